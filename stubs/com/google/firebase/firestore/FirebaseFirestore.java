// Small working in-memory replacement for Cloud Firestore (Firebase is not served): documents are kept per
// collection path as JSON (Gson maps objects to fields and back, where Firestore maps bean properties),
// and every call answers through a completed Play services Task.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    /** Collection path to its documents (id to JSON), ordered by id as Firestore orders them. */
    final Map<String, TreeMap<String, String>> collections = new HashMap<>();

    /**
     * Needs no setup, unlike Firestore, which throws when no default FirebaseApp has been
     * initialized.
     */
    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized TreeMap<String, String> documents(String collectionPath) {
        TreeMap<String, String> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new TreeMap<>();
            collections.put(collectionPath, documents);
        }
        return documents;
    }
}
