/*
 * Supplies the RemoteViewsFactory for the widget list: each call builds a new
 * ReminderWidgetFactory from the application context and the binding intent, which must not be
 * null.
 */
package com.altanix.mynote.appwidget;

import app.widget.ReminderWidgetFactory;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

public final class MainRemoteViewService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context context = this.getApplicationContext();
        if (intent == null) {
            throw new NullPointerException();
        }

        return new ReminderWidgetFactory(context, intent);
    }
}
