/*
 * Runs the action for one settings entry, picked by its position in AppSettings.configItems. The
 * ringtone entry opens the system ringtone picker, and its result returns to the settings
 * fragment. The language entry opens a single-choice dialog whose clicks LanguageDialogListener
 * handles. Every other key does nothing.
 */
package app.activeevents;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.altanix.mynote.R;

public final class ConfigItemRunnable implements Runnable {
    public final int index;
    public final AppSettings fragment;

    @Override
    public final void run() {
        // index must be a valid position in configItems, or get throws.
        AppSettings.ConfigKey key = AppSettings.configItems.get(this.index);
        switch (key) {
            case CONFIG_RINGTONE: {
                // The picker opens on the current default ringtone.
                Uri existingUri = RingtoneManager.getActualDefaultRingtoneUri(this.fragment.getActivity(), RingtoneManager.TYPE_RINGTONE);
                Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                intent.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_RINGTONE);
                intent.putExtra("android.intent.extra.ringtone.TITLE", this.fragment.getString(R.string.select_sound));
                intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", existingUri);
                // Silent is hidden and a default entry is shown, so the user always picks a sound
                // or the default.
                intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", false);
                intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                // The pick comes back to the settings fragment under its ringtoneRequestCode.
                this.fragment.startActivityForResult(intent, this.fragment.ringtoneRequestCode);
                break;
            }
            case LANGUAGE: {
                String[] languages = this.fragment.getResources().getStringArray(R.array.languages);
                FragmentActivity activity = this.fragment.getActivity();
                if (activity == null) {
                    // The dialog builder needs an attached activity as its context.
                    throw new NullPointerException();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.language);
                // The stored language index becomes the checked row, so the dialog opens on the
                // current choice.
                int selectedIndex = AppSettings.companion.getLanguageIndex();
                LanguageDialogListener listener = new LanguageDialogListener(this.fragment, languages);
                builder.setSingleChoiceItems(languages, selectedIndex, listener);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            }
            default:
                break;
        }
    }

    public ConfigItemRunnable(AppSettings fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

}
