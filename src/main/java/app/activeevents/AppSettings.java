/*
 * Builds the settings list from the SettingItem constants and keeps their values as preferences.
 * onActivityCreated loads each row's state from the Companion getters into the enum constants and
 * gives those constants to the adapter. A click passes the row position to ConfigItemRunnable, the
 * ringtone picker's answer comes back through onActivityResult, and onPause stores the switch
 * state. The Companion reads the same preferences through the application context, so any code can
 * query them without a fragment.
 */
package app.activeevents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseFragment;
import app.fragments.RecyclerItemListener;
import app.remainder.adapter.SettingsAdapter;

import com.altanix.mynote.R;
import com.altanix.mynote.core.MainApplication;

import h.x.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The settings screen: a list of rows (reminder notifications on/off, ringtone, language). The
 * values live in the default preferences under the ConfigKey names.
 */
public final class AppSettings extends BaseFragment implements RecyclerItemListener<AppSettings.SettingItem> {
    public static final Companion companion = new Companion();
    /** The key of each row, in row order. */
    public static final List<ConfigKey> configItems = Arrays.asList(ConfigKey.values());
    /** Language codes of R.array.languages, in the same order. */
    public static final String[] LANGUAGE_CODES = {"en", "de", "es", "fr"};

    /** The ringtone picker's result comes back under this code. */
    public final int ringtoneRequestCode = 1001;
    public final SettingsAdapter adapter = new SettingsAdapter();

    /**
     * Each constant's name is the preference key, so renaming a constant loses the value stored
     * under the old name.
     */
    public enum ConfigKey { NOTIFICATION, CONFIG_RINGTONE, LANGUAGE }

    /** The rows, in the order of configItems. */
    public enum SettingItem {
        NOTIFICATION(R.string.notifications, true),
        CONFIG_RINGTONE(R.string.select_sound, false),
        LANGUAGE(R.string.language, false);

        public final int title;
        /**
         * Mutable state on an enum constant: subTitle and checked are shared by every AppSettings
         * instance and outlive it, so onActivityCreated overwrites them each time the screen is
         * built.
         */
        public String subTitle = "";
        public final boolean hasSwitch;
        public boolean checked;

        SettingItem(int title, boolean hasSwitch) {
            this.title = title;
            this.hasSwitch = hasSwitch;
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.settings);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void clearViewCache() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The language subtitle is the R.array.languages entry at the stored index; for example,
        // index 2 shows that array's third entry.
        SettingItem.NOTIFICATION.checked = companion.isEnabled();
        SettingItem.CONFIG_RINGTONE.subTitle = companion.getRingtone();
        SettingItem.LANGUAGE.subTitle = getResources().getStringArray(R.array.languages)[companion.getLanguageIndex()];
        RecyclerView list = requireView().findViewById(R.id.settings_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.itemListener = this;
        // The adapter gets the enum constants themselves, so a later change to a constant's
        // subTitle or checked shows up once the adapter is notified.
        adapter.setItems(new ArrayList<>(Arrays.asList(SettingItem.values())));
        list.setAdapter(adapter);
    }

    /** The switch rows keep their state once the screen is left. */
    @Override
    public void onPause() {
        super.onPause();
        // Stored as the text "true" or "false", which isEnabled compares against "false".
        AppUtils.setPreference(requireContext(), ConfigKey.NOTIFICATION.name(), String.valueOf(SettingItem.NOTIFICATION.checked));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own request counts. A cancelled pick, a missing result Intent or a
        // null picked URI leaves the stored value and the row unchanged.
        if (requestCode == ringtoneRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (uri != null) {
                AppUtils.setPreference(requireContext(), ConfigKey.CONFIG_RINGTONE.name(), uri.toString());
                SettingItem.CONFIG_RINGTONE.subTitle = uri.toString();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(View view, SettingItem item, int position) {
        // The runnable runs at once on the calling thread rather than being posted.
        new ConfigItemRunnable(this, position).run();
    }

    @Override
    public void onItemLongClick(View view, SettingItem item, int position) {
    }

    @Override
    public void onItemSelected(View view, SettingItem item, int position) {
    }

    public static final class Companion {
        private Companion() {
        }

        private static Context context() {
            return MainApplication.companion.getInstance();
        }

        /** The stored position in R.array.languages; 0 (English) until one is picked. */
        public int getLanguageIndex() {
            // The stored text must be a decimal index. Nothing stored gives 0, and getLanguageCode
            // needs a result from 0 to 3 to index LANGUAGE_CODES.
            String index = AppUtils.getPreference(context(), ConfigKey.LANGUAGE.name());
            return index == null ? 0 : Integer.parseInt(index);
        }

        public String getLanguageCode() {
            return LANGUAGE_CODES[getLanguageIndex()];
        }

        /** The locale every activity wraps its context in. */
        public Locale getLocale() {
            // Built from the bare language code: for example, index 1 gives "de" and a Locale with
            // no country.
            return new Locale(getLanguageCode());
        }

        /** Whether reminders post notifications; on until switched off. */
        public boolean isEnabled() {
            // Only the exact text "false" turns it off. When nothing is stored the preference is
            // null, which is not "false", so the result is true.
            return !"false".equals(AppUtils.getPreference(context(), ConfigKey.NOTIFICATION.name()));
        }

        /** The picked ringtone's URI, or the default ringtone's. */
        public String getRingtone() {
            String ringtone = AppUtils.getPreference(context(), ConfigKey.CONFIG_RINGTONE.name());
            // With nothing stored, the system's default ringtone URI is returned but not saved.
            return ringtone != null ? ringtone : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString();
        }
    }
}
