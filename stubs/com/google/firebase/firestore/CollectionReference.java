// Part of the in-memory Firestore replacement (Firebase is not served): a collection; reads all its documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    final FirebaseFirestore firestore;
    final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }

    /**
     * Ignores source and answers at once, where Firestore reads from cache or server as asked and
     * completes later.
     */
    public Task<QuerySnapshot> get(Source source) {
        List<DocumentSnapshot> documents = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, String> entry : firestore.documents(path).entrySet()) {
                documents.add(new DocumentSnapshot(entry.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
