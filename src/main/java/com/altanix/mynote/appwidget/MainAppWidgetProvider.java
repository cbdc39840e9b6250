/*
 * Drives the home-screen note widget. onUpdate fills each widget with a list served by
 * MainRemoteViewService, a title row that opens MainActivity, the current date and time as
 * heading, and a click template that opens RemainderActivity for list items. Updater.sendUpdate
 * broadcasts ACTION_APPWIDGET_UPDATE to this provider. onReceive then marks the list data of every
 * widget instance as changed before passing the intent to the base class.
 */
package com.altanix.mynote.appwidget;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.altanix.mynote.R;
import com.altanix.mynote.ui.MainActivity;
import com.altanix.mynote.ui.RemainderActivity;

import h.x.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainAppWidgetProvider extends AppWidgetProvider {
    public static final Updater updater;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            // The ids are looked up for this provider because sendUpdate puts none in the intent;
            // the data-changed call makes each list's factory reload.
            widgetManager.notifyAppWidgetViewDataChanged(widgetManager.getAppWidgetIds(new ComponentName(context, MainAppWidgetProvider.class)), R.id.appWidgetListView);
        }

        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for(int id : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.my_note_app_widget);
            Intent intent = new Intent(context, MainRemoteViewService.class);
            remoteViews.setRemoteAdapter(R.id.appWidgetListView, intent);
            Intent viewIntent = new Intent(context, MainActivity.class);
            // Request code 0 and no flags, so every widget shares one PendingIntent that opens
            // MainActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, viewIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.widgetTitleContainer, pendingIntent);
            remoteViews.setTextViewText(R.id.widgetHeading, AppUtils.formatDateTime(System.currentTimeMillis()));
            remoteViews.setTextViewText(R.id.widgetSubHeading, context.getString(R.string.app_name));
            Intent detailIntent = new Intent(context, RemainderActivity.class);
            // List items merge their own fill-in intents into this template. FLAG_UPDATE_CURRENT
            // updates the extras of a matching PendingIntent that already exists, and the parent
            // stack makes Back from RemainderActivity go to its declared parent.
            PendingIntent detailPendingIntent = TaskStackBuilder.create(context).addNextIntentWithParentStack(detailIntent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setPendingIntentTemplate(R.id.appWidgetListView, detailPendingIntent);
            appWidgetManager.updateAppWidget(id, remoteViews);
        }
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onEnabled(Context context) {
    }

    static {
        updater = new MainAppWidgetProvider.Updater(null);
    }

    public static final class Updater {
        public final void sendUpdate(Context context) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(new ComponentName(context, MainAppWidgetProvider.class));
            context.sendBroadcast(intent);
        }

        public Updater(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
