/*
 * Caches the title, subtitle and switch of a settings row so an adapter can fill them on bind;
 * SwitchToggleListener reads switchView from this holder to flip it on a click.
 */
package app.mynote.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.altanix.mynote.R;

public final class SettingsHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final SwitchCompat switchView;

    public SettingsHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.settings_title);
        this.subtitle = (TextView) view.findViewById(R.id.settings_subtitle);
        this.switchView = (SwitchCompat) view.findViewById(R.id.settings_switch);
    }
}
