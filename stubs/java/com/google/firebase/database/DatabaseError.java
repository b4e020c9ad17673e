package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database error type. The in-memory tree of this stand-in
 * never cancels a listener, so no instance is ever made.
 */
public class DatabaseError {
    private DatabaseError() {
    }
}
