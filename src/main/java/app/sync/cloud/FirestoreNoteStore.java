/*
 * Wraps Firestore access for the signed-in user: the user record lives at usersProd/{documentKey},
 * and each note is a document in that record's userData subcollection. deleteNote, getUserData and
 * saveNote read the current user from MainApplication on every call. When there is no user they
 * return null instead of a task, so callers must null-check the result. Write and delete tasks get
 * a shared listener that only logs cancellation; failures are left to callers.
 */
package app.sync.cloud;

import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.models.MyNoteEntity;
import com.altanix.mynote.models.UserInfoModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;

import h.x.AppUtils;

public final class FirestoreNoteStore implements NoteStore {
    public final FirebaseFirestore firestore;
    public static FirestoreNoteStore instance;
    public static final Companion Companion = new Companion();

    private FirestoreNoteStore() {
        this.firestore = FirebaseFirestore.getInstance();
    }

    /**
     * Writes the whole model with set, replacing any existing user document. Unlike the note
     * methods, it needs no signed-in user, only the model's own key.
     */
    public final synchronized Task<Void> saveUserInfo( UserInfoModel userInfoModel) {

            DocumentReference document = this.firestore.collection("usersProd").document(userInfoModel.getDocumentKey());
            Task<Void> task = document.set(userInfoModel);
            task.addOnCanceledListener(UserDataWriteCancelListener.instance);
            return task;

    }

    public final synchronized Task<Void> deleteNote(long createdTimeInMillis) {
        Task<Void> task = null;
        UserInfoModel userInfoModel = MainApplication.companion.getInstance().getUserInfo();
        if (userInfoModel != null) {
            // The delete reaches the document saveNote wrote only if AppUtils.documentKey of the
            // creation time equals that note's getDocumentKey().
            DocumentReference document = this.firestore.collection("usersProd").document(userInfoModel.getDocumentKey()).collection("userData").document(AppUtils.documentKey(String.valueOf(createdTimeInMillis)));
            task = document.delete();
            task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, DeleteCancelListener.instance);
        }

        return task;
    }

    public final Task<QuerySnapshot> getUserData() {
        Task<QuerySnapshot> task = null;
        UserInfoModel userInfoModel = MainApplication.companion.getInstance().getUserInfo();
        if (userInfoModel != null) {
            CollectionReference collection = this.firestore.collection("usersProd").document(userInfoModel.getDocumentKey()).collection("userData");
            // Source.DEFAULT reads from the server and falls back to the local cache when offline.
            task = collection.get(Source.DEFAULT);
        }

        return task;
    }

    public final synchronized Task<Void> saveNote(MyNoteEntity myNoteEntity) {

        Task<Void> task = null;
        UserInfoModel userInfoModel = MainApplication.companion.getInstance().getUserInfo();
        if (userInfoModel != null) {
            // set replaces the note document wholesale, so creating and updating a note take the
            // same path.
            DocumentReference document = this.firestore.collection("usersProd").document(userInfoModel.getDocumentKey()).collection("userData").document(myNoteEntity.getDocumentKey());
            task = document.set(myNoteEntity);
            task.addOnCanceledListener(NoteWriteCancelListener.instance);
            return task;
        } else {
            return null;
        }
    }

    /** Companion.getInstance() as Kotlin callers reach it. */
    public static FirestoreNoteStore getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        /**
         * Synchronized lazy creation keeps a single store, and with it one FirebaseFirestore
         * handle, in the static field.
         */
        public final synchronized FirestoreNoteStore getInstance() {
            if (FirestoreNoteStore.instance == null) {
                FirestoreNoteStore.instance = new FirestoreNoteStore();
            }

            return FirestoreNoteStore.instance;
        }
    }
}
