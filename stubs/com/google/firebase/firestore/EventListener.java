// Stand-in for Firestore's snapshot listener: gets a snapshot or the error that stopped the read.
package com.google.firebase.firestore;

public interface EventListener<T> {
    /**
     * Firestore passes a FirebaseFirestoreException here, while this stub takes any Exception.
     */
    void onEvent(T value, Exception error);
}
