package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database listener (the library is not served here): events
 * for the children of a location or query, delivered on the main thread.
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
