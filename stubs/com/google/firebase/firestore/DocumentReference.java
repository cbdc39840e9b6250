// Part of the in-memory Firestore replacement (Firebase is not served): a document; writes, deletes, sub-collections.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

public class DocumentReference {
    final CollectionReference parent;
    final String id;

    DocumentReference(CollectionReference parent, String id) {
        this.parent = parent;
        this.id = id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(parent.firestore, parent.path + "/" + id + "/" + collectionPath);
    }

    /** Replaces the whole document with the object's fields. */
    public Task<Void> set(Object data) {
        String json = new Gson().toJson(data);
        synchronized (parent.firestore) {
            parent.firestore.documents(parent.path).put(id, json);
        }
        // Already complete on return, unlike Firestore, whose write task completes once the server
        // accepts the write.
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (parent.firestore) {
            parent.firestore.documents(parent.path).remove(id);
        }
        return Tasks.forResult(null);
    }
}
