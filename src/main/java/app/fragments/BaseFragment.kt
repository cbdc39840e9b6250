/*
 * Base for the app's screens. On create it turns on the options menu and logs an analytics event
 * named by getScreenName. Once the activity exists it hides the soft keyboard, sets the activity
 * title from getTitle and rebuilds the menu from getMenuResId. The view is inflated from layoutId.
 * startVoiceInput and onActivityResult form a speech-to-text round trip that ends in
 * onVoiceResult. onDestroyView clears subscriptions and pending UI work, then calls
 * clearViewCache.
 */
package app.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.activeevents.AppSettings
import app.analytics.Analytics
import com.altanix.mynote.R
import com.altanix.mynote.core.MainApplication
import com.altanix.mynote.database.AppDatabase
import com.google.firebase.firestore.FirebaseFirestore
import h.x.AppUtils
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment(), TitledFragment, FragmentContract {

    /**
     * Holds subscriptions for subclasses. clear() disposes them but leaves the container usable,
     * so a recreated view can add to it again.
     */
    @JvmField var disposables: CompositeDisposable
    @JvmField var database: AppDatabase

    init {
        this.disposables = CompositeDisposable()
        // Fetched once per fragment instance from the application context; `!!` throws at
        // construction if no database instance is returned.
        this.database = AppDatabase.companion.getInstance(MainApplication.companion.getInstance())!!
        FirebaseFirestore.getInstance()


    }


    abstract fun clearViewCache()

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // view!! needs onCreateView to have returned a view, which layoutId inflation provides.
        val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
        (activity as AppCompatActivity).setTitle(getTitle())
        // Makes onCreateOptionsMenu run again so this fragment's title and menu replace the
        // previous screen's.
        activity?.invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for the fragment.
        setHasOptionsMenu(true)

        val bundle = Bundle()
        Analytics.logEvent(getScreenName(), bundle)
    }

    open fun onVoiceResult(text: String) {

    }

    override fun onDestroyView() {
        // Subscriptions and posted UI work are stopped before super tears the view down, so their
        // callbacks do not run against a destroyed view.
        disposables.clear()
        UiHandler.instance.cancelPending()
        super.onDestroyView()
        clearViewCache()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops items left by another screen. -1 from getMenuResId means the fragment shows no
        // menu.
        menu.clear()
        if (getMenuResId() != -1) {
            inflater.inflate(getMenuResId(), menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    open fun getScreenName(): String {
        return javaClass.simpleName
    }

    override fun getTitle(): String
        = getString(R.string.app_name)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }

    open fun getMenuResId(): Int {
        return -1
    }


    fun startVoiceInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        // The region is fixed to India. For example, language code "en" becomes "en_IN".
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppSettings.companion.getLanguageCode() + "_IN")
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak))
        try {
            // Request code 1000 is the one onActivityResult checks for.
            startActivityForResult(intent, 1000)
        } catch (e: ActivityNotFoundException) {
            activity?.let {
                val message = getString(R.string.err_not_supported)
                AppUtils.showError(it, message)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful recognizer results are used, and only the first entry of the results
        // list is passed to onVoiceResult.
        if (Activity.RESULT_OK == resultCode && requestCode == 1000 && data != null) {
            val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            AppUtils.logDebug("Voice to text : " + result[0])
            onVoiceResult(result[0])
        }
    }
}
