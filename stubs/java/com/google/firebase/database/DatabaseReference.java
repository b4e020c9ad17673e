package com.google.firebase.database;

import java.util.Map;

/**
 * Stand-in for a Firebase Realtime Database reference: a path in the in-memory tree of
 * FirebaseDatabase.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** A child with a new chronologically ordered key. */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Sets each given child (a key or a relative path) at once; a null value removes it. */
    public void updateChildren(Map<String, Object> update) {
        database.update(path, update);
    }
}
