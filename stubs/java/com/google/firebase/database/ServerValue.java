package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database server values: the placeholder a write replaces with
 * the time of writing in milliseconds (see FirebaseDatabase).
 */
public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
