// Stand-in for Firestore's UserData (Firebase is not served): only ParseContext.createError, which StringHelper calls.
package com.google.firebase.firestore.core;

public final class UserData {
    public static final class ParseContext {
        /** The error for data that cannot be parsed. */
        public RuntimeException createError(String reason) {
            return new IllegalArgumentException("Invalid data. " + reason);
        }
    }
}
