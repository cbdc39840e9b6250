/*
 * Activity extensions that show a text in an alert dialog with a single done button; showError
 * adds the alert title, while showMessage shows no title.
 */
package common.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.ui.callback.DismissClickListener
import com.altanix.mynote.R

/** Shows an error in a dialog that its button dismisses. */
fun Activity.showError(message: String) {
    AlertDialog.Builder(this).setTitle(R.string.alert).setMessage(message)
        .setPositiveButton(R.string.done, DismissClickListener(null)).show()
}

/** Shows a message in a dialog that its button dismisses. */
fun Activity.showMessage(message: String) {
    AlertDialog.Builder(this).setMessage(message)
        .setPositiveButton(R.string.done, DismissClickListener(null)).show()
}
