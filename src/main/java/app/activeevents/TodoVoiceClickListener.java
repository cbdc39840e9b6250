package app.activeevents;

import android.view.View;

import app.fragments.UiHandler;

public final class TodoVoiceClickListener implements View.OnClickListener {
    public final TodoFragment owner;

    @Override
    public final void onClick(View view) {
        // Voice input is started from the main thread rather than straight from the click.
        UiHandler.instance.postOnMainThread(new Runnable() {
            @Override
            public final void run() {
                TodoVoiceClickListener.this.owner.startVoiceInput();
            }
        });
    }

    /**
     * The fragment whose startVoiceInput is called.
     */
    public TodoVoiceClickListener(TodoFragment owner) {
        this.owner = owner;
    }
}
