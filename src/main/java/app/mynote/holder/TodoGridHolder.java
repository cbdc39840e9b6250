package app.mynote.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.TodoModel;

public final class TodoGridHolder extends NoteHolder {
    public TodoGridHolder(View view) {
        super(view);
    }

    @Override
    public void bind(MyNoteEntity myNoteEntity) {
        super.bind(myNoteEntity);
        // Shown on every bind, because a recycled holder may have it hidden.
        if (this.footerCount != null)
            this.footerCount.setVisibility(View.VISIBLE);
        // Closed over total, e.g. 2 done of 5 shows "2 / 5".
        if (this.footerCount != null)
            this.footerCount.setText(myNoteEntity.getClosedTodoCount() + " / " + myNoteEntity.getTodos().size());
        // Bulleted HTML list, checked items struck through
        StringBuilder sb = new StringBuilder();
        for (TodoModel todoModel : myNoteEntity.getTodos()) {
            sb.append("&#8226 ");
            String text = TextUtils.htmlEncode(String.valueOf(todoModel.getText()));
            if (todoModel.isChecked()) {
                sb.append("<strike>");
                sb.append(text);
                sb.append("</strike>");
            } else {
                sb.append(text);
            }
            sb.append("<br/>");
        }
        if (this.description != null) {
            this.description.setText(Html.fromHtml(sb.toString()));
        }
    }
}
