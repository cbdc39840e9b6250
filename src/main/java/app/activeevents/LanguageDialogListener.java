/*
 * Handles a language choice from the settings dialog. It logs and toasts the choice, stores the
 * chosen index, restarts MainActivity in a fresh task and dismisses the dialog.
 */
package app.activeevents;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.altanix.mynote.R;
import com.altanix.mynote.ui.MainActivity;

public final class LanguageDialogListener implements DialogInterface.OnClickListener {
    public final AppSettings fragment;
    public final String[] languages;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped row, and the row labels come from the same languages
        // array shown in the dialog.
        String selected = "Selected language : " + this.languages[which];
        h.x.AppUtils.logDebug(selected);
        FragmentActivity context = this.fragment.getActivity();
        if (context != null) {
            String message = this.fragment.getString(R.string.selected_language) + " " + this.languages[which];
            h.x.AppUtils.showToast(context, message);
        }

        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            // The index is stored as a string under the LANGUAGE key name; for example, row 2
            // stores "2", which matches what getLanguageIndex supplies as the checked row.
            h.x.AppUtils.setPreference(activity, AppSettings.ConfigKey.LANGUAGE.name(), "" + which);
        }

        // A detached fragment has no activity to restart from, so the relaunch is skipped too.
        if (activity != null) {
            Intent relaunchIntent = new Intent(activity, MainActivity.class);
            // Clearing the task rebuilds every screen from MainActivity.
            relaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.fragment.startActivity(relaunchIntent);
        }
        dialog.dismiss();
    }

    public LanguageDialogListener(AppSettings fragment, String[] languages) {

        this.fragment = fragment;
        this.languages = languages;
    }

}
