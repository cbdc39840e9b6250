// Stand-in for Firestore's Source (Firebase is not served): where a read is served from; the in-memory store has one.
package com.google.firebase.firestore;

/**
 * Firestore's Source also has SERVER and CACHE.
 */
public enum Source {
    DEFAULT
}
