package app.mynote.holder;

import android.graphics.Paint;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.altanix.mynote.models.TodoModel;

public final class TodoCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TodoHolder holder;
    public final TodoModel todo;

    public TodoCheckListener(TodoHolder todoHolder, TodoModel todoModel) {
        this.holder = todoHolder;
        this.todo = todoModel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.todo.setChecked(isChecked);
        CheckBox checkBox = this.holder.checkBox;
        // Strike-through text for checked todos
        if (checkBox.isChecked()) {
            CheckBox checkBox2 = this.holder.checkBox;
            CheckBox checkBox3 = this.holder.checkBox;
            // OR sets only the strike-through bit and keeps the other paint flags.
            checkBox2.setPaintFlags(checkBox3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            return;
        }
        CheckBox checkBox4 = this.holder.checkBox;
        // AND with the flag's complement clears only the strike-through bit.
        checkBox4.setPaintFlags(checkBox4.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
