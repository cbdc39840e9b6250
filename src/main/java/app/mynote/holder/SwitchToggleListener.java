/*
 * Click handler that flips the switch of a settings row, so a click on whatever view it is
 * attached to toggles the setting.
 */
package app.mynote.holder;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchToggleListener implements View.OnClickListener {
    public final SettingsHolder holder;

    public SwitchToggleListener(SettingsHolder settingsHolder) {
        this.holder = settingsHolder;
    }

    @Override
    public final void onClick(View view) {
        SwitchCompat switchCompat = this.holder.switchView;
        CompoundButton current = this.holder.switchView;
        // XOR with true negates the current state; switchView must not be null here.
        switchCompat.setChecked(true ^ current.isChecked());
    }
}
