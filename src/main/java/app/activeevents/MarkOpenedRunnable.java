/*
 * Background task for NotificationsFragment.onItemClick, which runs it through AsyncTask. It sets
 * the notification's open flag to false, then writes the entity back through the fragment's DAO
 * with insertNotification.
 */
package app.activeevents;

import com.altanix.mynote.models.NotificationEntity;

public final class MarkOpenedRunnable implements Runnable {
    public MarkOpenedRunnable(NotificationsFragment fragment, NotificationEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public final void run() {
        entity.setOpen(false);
        NotificationsFragment.getDatabase(fragment).noteDao().insertNotification(entity);
    }

    public final NotificationsFragment fragment;
    public final NotificationEntity entity;
}
