/*
 * Signs the user in with Facebook or Google through Firebase Auth, saves the resulting profile to
 * a Firestore note store, then starts a one-time sync and observes its progress. onActivityCreated
 * wires the views, the Facebook CallbackManager and the Google sign-in client, and activity
 * results come back through onActivityResult. Both sign-in paths end in saveUserInfo, which
 * records the user in the application and calls syncAndObserve only after the write succeeds.
 * Views are looked up on every access, so the view-backed members work only while the fragment's
 * view exists.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.work.WorkManager
import com.altanix.mynote.R
import com.altanix.mynote.core.MainApplication
import com.altanix.mynote.models.UserInfoModel
import com.altanix.mynote.sync.work.SyncWorker
import com.altanix.mynote.ui.widget.UnEditLoaderView
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import app.fragments.BaseFragment
import app.sync.cloud.FirestoreNoteStore
import app.sync.schedule.SyncScheduler
import androidx.work.WorkInfo
import com.facebook.login.widget.LoginButton
import com.google.firebase.auth.AuthResult

class LoginFragment : BaseFragment() {
    private var callbackManager: CallbackManager? = null
    /**
     * onActivityResult treats only this request code as a Google result, and every other code is
     * handed to the Facebook CallbackManager.
     */
    @JvmField val requestCodeSignIn = 200
    @JvmField val auth: FirebaseAuth = FirebaseAuth.getInstance()
    private val noteStore = FirestoreNoteStore.getInstance()

    // Views of fragment_login, looked up by id (Kotlin Android extensions' synthetic views need Gradle).
    fun findCachedView(id: Int): View = view!!.findViewById(id)
    /**
     * Each of these getters runs findViewById again on every access, and view!! throws if the view
     * has not been created yet or has already been destroyed.
     */
    private val unedit_loader get() = findCachedView(R.id.unedit_loader) as UnEditLoaderView
    private val facebook_signin get() = findCachedView(R.id.facebook_signin) as LoginButton
    private val wrapper_facebook get() = findCachedView(R.id.wrapper_facebook)
    private val wrapper_google get() = findCachedView(R.id.wrapper_google)
    private val back_iview get() = findCachedView(R.id.back_iview)
    /**
     * Nothing is cached because every lookup goes straight to findViewById, so there is nothing to
     * clear.
     */
    override fun clearViewCache() {}

    /**
     * The default message is resolved with getString when the call is made, so it needs the
     * fragment to be attached.
     */
    fun showError(msg: String = getString(R.string.err_login)) {
        unedit_loader.showViewType(UnEditLoaderView.ViewType.ERROR, msg)
    }

    fun showLoader(msg: String) {
        unedit_loader.showViewType(UnEditLoaderView.ViewType.LOADER, msg)
    }

    /**
     * Shows the loader, exchanges the Facebook access token for a Firebase credential, and on
     * success builds the user profile from the signed-in provider data.
     */
    fun handleFacebookToken(token: AccessToken) {
        showLoader(getString(R.string.loading))
        val credential = FacebookAuthProvider.getCredential((token.token))
        auth.signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Sign in success, save the signed-in user's information
                val authUser = auth.currentUser!!
                // Reads the second entry of providerData. The !! on displayName, email and
                // photoUrl below throws if the provider returned any of them as null.
                val provider = authUser.providerData[1]
                saveUserInfo(
                    UserInfoModel(
                        name = provider.displayName!!,
                        email = provider.email!!,
                        prefix = "facebook",
                        id = provider.uid,
                        profile = provider.photoUrl!!.toString()
                    )
                )
            } else {
                // Falls back to the generic err_login message when the exception has no localized
                // message.
                if (task.exception?.localizedMessage != null) showError(task.exception?.localizedMessage!!)
                else showError()

            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Starts with the loader and error views hidden until a sign-in attempt begins.
        unedit_loader.hideAllViews()

        // Must be created before registerCallback. Otherwise the safe call in onActivityResult
        // forwards nothing.
        callbackManager = CallbackManager.Factory.create()

        val permissions = listOf(
            "public_profile",
            "email"
        )

        // The email permission matters because handleFacebookToken dereferences the provider email
        // with !!.
        facebook_signin.setPermissions(permissions)
        // Callback registration
        facebook_signin.registerCallback(callbackManager, FacebookLoginCallback(this))
        val facebookLoginWrapperListener = FacebookLoginClickListener(this)
        wrapper_facebook.setOnClickListener(facebookLoginWrapperListener)

        // config google with builder pattern
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
            requestIdToken(getString(R.string.default_web_client_id)).
            requestEmail().
            build()
        // Google account sign in manager client
        val googleSignInClient = GoogleSignIn.getClient(activity as Activity, options)
        val googleLoginWrapperClickListener = GoogleSignInClickListener(this, googleSignInClient)
        wrapper_google.setOnClickListener(googleLoginWrapperClickListener)
        wrapper_facebook.setOnClickListener(FacebookLoginTapListener(this))
        // The back control finishes the host activity instead of only popping this fragment.
        back_iview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })
    }

    companion object {
        /**
         * Shows the syncing message, schedules a one-time sync if the scheduler instance exists,
         * and observes the unique work by name. Because the fragment is the LifecycleOwner,
         * observation stops when the fragment is destroyed.
         */
        private fun syncAndObserve(fragment : LoginFragment)
        {
            fragment.showLoader(fragment.getString(R.string.info_syncing))
            SyncScheduler.instance?.scheduleOneTimeSync()
            // Follow the sync work and react to its state changes
            WorkManager.getInstance(MainApplication.companion.getInstance())
                .getWorkInfosForUniqueWorkLiveData(SyncWorker.WORK_NAME)
                .observe(fragment, SyncResultObserver(fragment))
        }
        // Facebook login success handler
        fun handleFacebookSuccess(fragment: LoginFragment, accessToken: AccessToken) {
            fragment.handleFacebookToken(accessToken)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Google sign in
        if (requestCode == requestCodeSignIn) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                showLoader(getString(R.string.loading))
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                // sign in with firebase
                val credential = GoogleAuthProvider.getCredential(account.idToken,null)
                // Binding the listener to the activity removes it automatically when the activity
                // stops.
                auth.signInWithCredential(credential)
                    .addOnCompleteListener(activity!!, AuthTaskListener(this))
            } catch (e: ApiException) {
                showError(e.localizedMessage)
            }
        } else {
            // Pass the activity result back to the Facebook SDK
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
        // super is called after either branch, so the base class also sees every result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun saveUserInfo(user: UserInfoModel) {
        // Prints the whole model, including name and email, to standard output.
        println("User info :$user")
        // If getInstance returned null, nothing is written and neither listener runs, so the
        // loader stays visible.
        noteStore?.saveUserInfo(user)?.addOnSuccessListener { aVoid ->
            println("WRITE Data Success:$aVoid")
            // Runs only after the Firestore write succeeded, so the application keeps a user only
            // once they are stored remotely.
            MainApplication.companion.getInstance().setUserInfo(user)
            syncAndObserve(this@LoginFragment)
        }?.addOnFailureListener {
            println("WRITE Data Failure :" + it.localizedMessage)
            showError(it.localizedMessage)
        }
    }

}
