/*
 * Drives the app end to end under Robolectric: Google sign-in started from the drawer, notes
 * synced both ways with Firestore, sign-out, and a sign-in whose picker returns no account.
 * startDevice marks the active network validated before each test. MainActivity's drawer then
 * starts LoginActivity for a result, and signInWithGoogle answers the account picker. The test
 * waits on conditions instead of fixed times. Local changes go through the DAO plus an enqueued
 * sync entry and a requested one-time sync, while remote changes are written straight to
 * Firestore.
 */
package com.altanix.mynote;

import static com.altanix.mynote.ListUi.idle;
import static com.altanix.mynote.ListUi.off;
import static com.altanix.mynote.ListUi.row;
import static com.altanix.mynote.ListUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.converter.NoteDaoImpl;
import app.mynote.holder.IconTitleHolder;
import app.sync.NoteSyncManager;
import app.sync.schedule.SyncScheduler;

import com.altanix.mynote.access.LoginActivity;
import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.SyncEntity;
import com.altanix.mynote.models.UserInfoModel;
import com.altanix.mynote.sync.work.SyncWorker;
import com.altanix.mynote.ui.MainActivity;
import com.altanix.mynote.ui.widget.UnEditLoaderView;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Source;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class SignInSyncTest {
    /**
     * Cast to MainApplication so the test can read the stored user through getUserInfo.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * Read here to check what the app's sync wrote to the cloud.
     */
    private final FirebaseFirestore cloud = FirebaseFirestore.getInstance();

    /** Android runs the manifest's content providers at process start, the Facebook SDK's initialiser among them; the device is online. */
    @Before
    public void startDevice() {
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        // Only VALIDATED is added, so a check that asks for any other capability still sees it
        // missing.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Tied to the active network, so a lookup of the current network's capabilities returns
        // this set.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
    }

    @Test
    public void googleSignInSyncsNotesBothWaysThenSignsOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        // Row 0 is the drawer header; while signed out, a click on it starts Login for a result.
        row(drawer, 0).itemView.performClick();
        idle();
        ShadowActivity.IntentForResult loginStart = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, loginStart.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginStart.intent).setup().get();
        // The picker's reply carries a GoogleSignInAccount made by GoogleSignInAccount.zaa from
        // the string that account() returns.
        signInWithGoogle(login, new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account())));
        // profile written to the cloud and kept; the one-time sync ends and finishes the screen
        until(login::isFinishing);
        UnEditLoaderView loader = login.findViewById(R.id.unedit_loader);
        // After finishing, the loader's text is still the syncing message set for the one-time
        // sync.
        assertEquals(login.getString(R.string.info_syncing), loader.progressBarText.getText().toString());
        UserInfoModel user = app.getUserInfo();
        assertEquals("Ada Lovelace", user.getName());
        // Compares the app's stored user with the first document in usersProd, so the stored
        // profile must come back through toObject as an equal model.
        assertEquals(user, docs(cloud.collection("usersProd")).get(0).toObject(UserInfoModel.class));
        // receiveResult is given the same intent that was started, which lets Robolectric deliver
        // RESULT_OK under request code 1000 to MainActivity.
        shadowOf(main).receiveResult(loginStart.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("Ada Lovelace", ((IconTitleHolder) row(drawer, 0)).title.getText().toString());

        // saves and a delete follow to usersProd/{user}/userData after sync runs
        CollectionReference userData = cloud.collection("usersProd").document(user.getDocumentKey()).collection("userData");
        // The test writes through the DAO off the main thread and enqueues each sync entry itself,
        // bypassing the editor screens.
        NoteDaoImpl dao = (NoteDaoImpl) AppDatabase.companion.getInstance(app).noteDao();
        // Created times 10 and 11 tell the notes apart; in the cloud they are found again by
        // title.
        MyNoteEntity kept = note(10L, "Keep"), gone = note(11L, "Gone");
        save(dao, kept);
        save(dao, gone);
        // Upload order is not fixed, so both orders of the two titles are accepted.
        until(() -> titles(userData).equals(List.of("Keep", "Gone")) || titles(userData).equals(List.of("Gone", "Keep")));
        settleSync();
        // The local delete and its STATUS_DELETE entry happen together off the main thread; off
        // expects a returned value, hence null.
        off(() -> { dao.deleteNote(gone); NoteSyncManager.Companion.getInstance().enqueueSync(gone, SyncEntity.Companion.getSTATUS_DELETE()); return null; });
        syncSoon();
        until(() -> titles(userData).equals(List.of("Keep")));

        // a note added remotely is pulled into the Home list
        MyNoteEntity remote = note(12L, "From the web");
        // Written straight into userData under the note's own document key with no local row, so
        // only a pull can bring it to the Home list.
        userData.document(remote.getDocumentKey()).set(remote);
        syncSoon();
        RecyclerView home = main.findViewById(R.id.remainders_listview);
        // Two cards are expected, Keep and the pulled note; Gone must stay deleted.
        until(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 2);

        // sign out: confirm in the drawer header, header back to Login
        row(drawer, 0).itemView.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(app.getUserInfo());
        assertEquals(main.getString(R.string.login), ((IconTitleHolder) row(drawer, 0)).title.getText().toString());
    }

    @Test
    public void failedGoogleSignInShowsItsMessage() {
        // Built without MainActivity's start intent, since only LoginActivity's handling of the
        // picker reply is checked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the account picker came back without an account
        signInWithGoogle(login, null);
        UnEditLoaderView loader = login.findViewById(R.id.unedit_loader);
        assertEquals("8: ", loader.errorText.getText().toString());
        assertNull(app.getUserInfo());
    }

    /**
     * Clicks the Google button, answers the picker the activity started with RESULT_OK and the
     * given data (null means no account), and lets posted main-thread work run after each step.
     */
    private static void signInWithGoogle(LoginActivity login, Intent result) {
        login.findViewById(R.id.wrapper_google).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, result);
        idle();
    }

    /**
     * Inserts the note and enqueues its STATUS_CREATE entry off the main thread, then asks for a
     * sync run.
     */
    private void save(NoteDaoImpl dao, MyNoteEntity note) {
        off(() -> { dao.insertNote(note); NoteSyncManager.Companion.getInstance().enqueueSync(note, SyncEntity.Companion.getSTATUS_CREATE()); return null; });
        syncSoon();
    }

    /** Lets the sync run end, its pull of the remote notes included, so that the pull can't bring back a note deleted next. */
    private void settleSync() throws Exception {
        // Polls the sync's unique work until every run is finished; the work-info future's get()
        // is called off the main thread. An empty list also passes, because allMatch is true when
        // there are no elements.
        until(() -> off(() -> WorkManager.getInstance(app).getWorkInfosForUniqueWork(SyncWorker.WORK_NAME).get())
                .stream().allMatch(info -> info.getState().isFinished()));
        idle();
        CountDownLatch pulled = new CountDownLatch(1);
        // AsyncTask.execute queues on the serial executor, so the countdown runs only after tasks
        // queued there before it; the 9-second limit fails the test instead of hanging it.
        AsyncTask.execute(pulled::countDown);
        assertTrue(pulled.await(9, TimeUnit.SECONDS));
    }

    /** Lets the queued change land, then asks for the on-demand sync run. */
    private static void syncSoon() {
        // An interruption is rethrown unchecked so that callers need not declare it.
        try { Thread.sleep(200); } catch (InterruptedException e) { throw new RuntimeException(e); }
        SyncScheduler.Companion.getInstance().scheduleOneTimeSync();
    }

    private static List<DocumentSnapshot> docs(CollectionReference collection) {
        // getResult is read at once with no wait, so the query task must already be complete; a
        // Task that is not yet complete throws IllegalStateException from getResult.
        return collection.get(Source.DEFAULT).getResult().getDocuments();
    }

    private static List<String> titles(CollectionReference collection) {
        List<String> titles = new ArrayList<>();
        // Titles come out in the query's document order, so callers compare against every order
        // they accept.
        for (DocumentSnapshot doc : docs(collection)) titles.add(doc.toObject(MyNoteEntity.class).getTitle());
        return titles;
    }

    /**
     * Builds an unsaved note of type TYPE_MYNOTE; its created time is the only number that sets it
     * apart.
     */
    private static MyNoteEntity note(long created, String title) {
        MyNoteEntity note = new MyNoteEntity();
        note.setCreatedTimeInMillis(created);
        note.setModifiedTimeInMillis(created);
        note.setTitle(title);
        note.setNoteType("TYPE_MYNOTE");
        return note;
    }

    /** A signed-in Google account whose ID token names the user. */
    private static String account() {
        // Payload claims of an ID token: sub is the user id, and the other claims give the name,
        // email and photo.
        String claims = "{\"sub\":\"g-42\",\"name\":\"Ada Lovelace\",\"email\":\"ada@example.com\",\"picture\":\"https://example.com/ada.png\"}";
        // The three dot-separated segments follow the JWT shape; only the middle one holds the
        // claims, encoded as URL-safe Base64 with no padding or line breaks, and the outer two are
        // fixed text.
        String idToken = "e30." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
        return "{\"id\":\"g-42\",\"tokenId\":\"" + idToken + "\",\"email\":\"ada@example.com\",\"displayName\":\"Ada Lovelace\","
                + "\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"ada\",\"grantedScopes\":[]}";
    }
}
