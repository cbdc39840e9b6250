package app.mynote.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.altanix.mynote.R;

public final class TodoHolder extends RecyclerView.ViewHolder {
    public final AppCompatCheckBox checkBox;
    public final AppCompatImageView optionsButton;

    public TodoHolder(View view) {
        super(view);
        this.checkBox = (AppCompatCheckBox) view.findViewById(R.id.todo_text);
        this.optionsButton = (AppCompatImageView) view.findViewById(R.id.todo_list_options);
    }

    public final AppCompatImageView getOptionsButton() {
        return this.optionsButton;
    }
}
