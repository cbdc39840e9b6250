package app.activeevents;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * After each description edit, mirrors the description into the title field while the event has
 * no title.
 */
public final class TitleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){ }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {

        // Tests the model's title, not the edited text s. The title field is cleared, then filled,
        // so the text is replaced rather than appended.
        if (TextUtils.isEmpty(editor.getEventModel().getTitle())){
            EditText titleEditText = editor.getTitleEditText();
            if (titleEditText != null){
                Editable editable = titleEditText.getText();
                if (editable != null){
                    editable.clear();
                }
            }
            // Read again and null-checked on its own, matching the clear step above.
            titleEditText = editor.getTitleEditText();
            if (titleEditText != null){
                titleEditText.append(editor.getDescriptionText());
            }
        }

    }

    public final EventFragment editor;
    public TitleTextWatcher(EventFragment editor) {
        this.editor = editor;
    }
}
