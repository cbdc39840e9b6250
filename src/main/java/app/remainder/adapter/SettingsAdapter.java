/*
 * Binds settings rows: each SettingItem gets a title, a subtitle and, when hasSwitch is set, a
 * visible switch whose changes a SwitchCheckListener writes back into the item. For the ringtone
 * setting, the stored subtitle is a content URI, which is resolved through the ContentResolver to
 * the ringtone's display name. Any exception during binding is printed, and the subtitle is left
 * empty.
 */
package app.remainder.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.activeevents.AppSettings;
import app.fragments.BaseRecyclerAdapter;
import app.mynote.holder.SettingsHolder;
import app.mynote.holder.SwitchToggleListener;

public final class SettingsAdapter extends BaseRecyclerAdapter {
    @Override // app.fragments.BaseRecyclerAdapter
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        AppSettings.SettingItem settingItem = (AppSettings.SettingItem) item;
        if (holder instanceof SettingsHolder) {
            SettingsHolder settingsHolder = (SettingsHolder) holder;
            // A fresh listener on each bind ties the switch to the item shown now, not to the item
            // the recycled holder showed before.
            SwitchCheckListener switchCheckListener = new SwitchCheckListener(settingItem);
            try {
                if (settingItem.hasSwitch) {
                    // The old listener is removed before setChecked; otherwise restoring this
                    // item's state would fire the previous item's listener and change that item's
                    // checked value.
                    settingsHolder.switchView.setOnCheckedChangeListener(null);
                    SwitchCompat switchCompat = settingsHolder.switchView;
                    switchCompat.setChecked(settingItem.checked);
                    CompoundButton switchButton = settingsHolder.switchView;
                    switchButton.setVisibility(View.VISIBLE);
                    settingsHolder.switchView.setOnCheckedChangeListener(switchCheckListener);
                    // Clicks anywhere on the row go to a SwitchToggleListener built with this
                    // holder.
                    settingsHolder.itemView.setOnClickListener(new SwitchToggleListener(settingsHolder));
                } else {
                    // Clearing the listener here leaves the hidden switch tied to no item.
                    settingsHolder.switchView.setOnCheckedChangeListener(null);
                    CompoundButton switchButton = settingsHolder.switchView;
                    // View.INVISIBLE keeps the switch's space in the layout.
                    switchButton.setVisibility(View.INVISIBLE);
                }
                TextView titleView = settingsHolder.title;
                titleView.setText(settingItem.title);
                // Every setting other than CONFIG_RINGTONE shows its subtitle text as it is.
                if (!AppSettings.SettingItem.CONFIG_RINGTONE.equals(settingItem)) {
                    TextView subtitleView = settingsHolder.subtitle;
                    subtitleView.setText(settingItem.subTitle);
                    return;
                }
                // The ringtone subtitle holds a content URI; show the ringtone's display name instead.
                View view = settingsHolder.itemView;
                Context context = view.getContext();
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = Uri.parse(settingItem.subTitle);
                // A null projection asks for all columns of the URI's row; if the query throws or
                // returns null, control ends in the catch.
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        // getColumnIndex returns -1 when the column is absent, and that -1 is then
                        // passed to getString.
                        int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        // The result of moveToFirst is not checked. An empty cursor makes getString
                        // throw, and the catch below swallows it; the cursor is closed either way.
                        cursor.moveToFirst();
                        String displayName = cursor.getString(columnIndex);
                        TextView subtitleView = settingsHolder.subtitle;
                        subtitleView.setText(displayName);
                        return;
                    } finally {
                        cursor.close();
                    }
                }
                // A null cursor reaches this throw, so the catch clears the subtitle instead of
                // leaving stale text.
                throw new NullPointerException();
            } catch (Exception exception) {
                exception.printStackTrace();
                // No name found: a recycled row must not keep the previous row's subtitle.
                settingsHolder.subtitle.setText(null);
            }
        }
    }

    @Override // app.fragments.BaseRecyclerAdapter
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ListItemType.SETTINGS_LIST_ITEM.createHolder(parent);
    }
}
