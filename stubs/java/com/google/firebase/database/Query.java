package com.google.firebase.database;

/**
 * Stand-in for a Firebase Realtime Database query: the children of a location, optionally only
 * those whose child {@code orderBy} equals a value.
 */
public class Query {
    final FirebaseDatabase database;
    final String path;
    final String orderBy;
    final Object equalTo;

    Query(FirebaseDatabase database, String path, String orderBy, Object equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String childKey) {
        return new Query(database, path, childKey, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    /** Reports the matching children there are now, then every later change to them. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.stopListening(path, listener);
    }
}
