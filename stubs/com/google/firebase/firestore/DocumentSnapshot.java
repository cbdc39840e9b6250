// Part of the in-memory Firestore replacement (Firebase is not served): a read document, mapped back to an object.
package com.google.firebase.firestore;

import com.google.gson.Gson;

public class DocumentSnapshot {
    private final String json;

    DocumentSnapshot(String json) {
        this.json = json;
    }

    /** The document as an object of the class, or null where it cannot be mapped. */
    public <T> T toObject(Class<T> valueType) {
        try {
            return new Gson().fromJson(json, valueType);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
