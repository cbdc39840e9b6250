/*
 * Copies each switch change into the bound SettingItem's checked field, so the item keeps the
 * user's choice when the row is rebound or recycled.
 */
package app.remainder.adapter;

import app.activeevents.AppSettings;

import android.widget.CompoundButton;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AppSettings.SettingItem item;

    public SwitchCheckListener(AppSettings.SettingItem settingItem) {
        this.item = settingItem;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.item.checked = isChecked;
    }
}
