package app.activeevents;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.altanix.mynote.R;
import com.altanix.mynote.ui.MainActivity;

public final class LanguageDialogListener implements DialogInterface.OnClickListener {
    public final AppSettings fragment;
    public final String[] languages;

    /**
     * Stores the picked index under the LANGUAGE key name, then relaunches MainActivity.
     */
    @Override
    public final void onClick(DialogInterface dialog, int selectLanguage) {
        String selected = "Selected language : " + this.languages[selectLanguage];
        h.x.AppUtils.logDebug(selected);
        FragmentActivity appContext = this.fragment.getActivity();
        if (appContext != null) {
            String message = this.fragment.getString(R.string.selected_language) + " " + this.languages[selectLanguage];
            h.x.AppUtils.showToast(appContext, message);
        }

        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            // The index is stored as a string, for example position 2 becomes "2".
            h.x.AppUtils.setPreference(activity, AppSettings.ConfigKey.LANGUAGE.name(), "" + selectLanguage);
        }

        // A detached fragment has no activity to restart from, so the relaunch is skipped too.
        if (activity != null) {
            Intent exitIntent = new Intent(activity, MainActivity.class);
            exitIntent.addFlags(268468224);
            this.fragment.startActivity(exitIntent);
        }
        dialog.dismiss();
    }

    public LanguageDialogListener(AppSettings fragment, String[] languages) {

        this.fragment = fragment;
        this.languages = languages;
    }

}
