/*
 * A LiveData observer that writes one counter into DrawerFragment's drawer and redraws it. One
 * class serves four drawer entries, chosen by type at construction. Each case casts the value,
 * logs it, stores it on the matching item's model and refreshes the whole drawer adapter.
 */
package unnamed;

import app.activeevents.DrawerFragment;

import androidx.lifecycle.Observer;
import h.x.AppUtils;

public final class DrawerCountObserver<T> implements Observer {
    // Selects which drawer counter this instance updates.
    public final int type;
    /**
     * Supplies drawerItems and drawerAdapter.
     */
    public final DrawerFragment fragment;

    public DrawerCountObserver(int type, DrawerFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object t) {
        // t must be an Integer. Types 0 to 3 update ACTIVE_EVENTS, TRASH, ALERTS and HOME. Any
        // other type throws NullPointerException.
        switch (this.type) {
            default: {
                throw null;
            }
            case 3: {
                // A value of any other type throws ClassCastException.
                final Integer n = (Integer) t;
                AppUtils.logDebug("Home count :" + n);
                // drawerItems is indexed by DrawerItem ordinal, so the list must follow the enum
                // order; e.g. HOME's ordinal picks HOME's row.
                this.fragment.drawerItems.get(DrawerFragment.DrawerItem.HOME.ordinal()).model.setCount(n);
                // Rebinds every drawer row, not just the one that changed.
                this.fragment.drawerAdapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                final Integer n2 = (Integer) t;
                AppUtils.logDebug("Notification count :" + n2);
                this.fragment.drawerItems.get(DrawerFragment.DrawerItem.ALERTS.ordinal()).model.setCount(n2);
                this.fragment.drawerAdapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                final Integer n3 = (Integer) t;
                AppUtils.logDebug("Thrash count :" + n3);
                this.fragment.drawerItems.get(DrawerFragment.DrawerItem.TRASH.ordinal()).model.setCount(n3);
                this.fragment.drawerAdapter.notifyDataSetChanged();
                return;
            }
            case 0: {
                final Integer n4 = (Integer) t;
                AppUtils.logDebug("Active count :" + n4);
                this.fragment.drawerItems.get(DrawerFragment.DrawerItem.ACTIVE_EVENTS.ordinal()).model.setCount(n4);
                this.fragment.drawerAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
