package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database (the library is not served here): one in-memory JSON
 * tree for the app's process. Branches are maps in Firebase key order (integer keys first, then
 * the others as strings), leaves are strings, longs, doubles and booleans. Child listeners hear
 * about the children present when they are added and every later change, on the main thread.
 */
public class FirebaseDatabase {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static FirebaseDatabase instance;

    private final TreeMap<String, Object> root = new TreeMap<>(FirebaseDatabase::compareKeys);
    private final List<Listening> listenings = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final int[] lastPushRandom = new int[12];
    private long lastPushTime;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** 8 characters of the time, then 12 random ones (counted up within one millisecond). */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = lastPushRandom.length - 1;
            while (lastPushRandom[i] == 63) {
                lastPushRandom[i--] = 0;
            }
            lastPushRandom[i]++;
        } else {
            lastPushTime = now;
            for (int i = 0; i < lastPushRandom.length; i++) {
                lastPushRandom[i] = random.nextInt(64);
            }
        }
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
        }
        for (int i = 0; i < lastPushRandom.length; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        }
        return new String(key);
    }

    synchronized void update(String path, Map<String, Object> update) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            set(path.isEmpty() ? entry.getKey() : path + "/" + entry.getKey(), toNode(entry.getValue(), now));
        }
        for (Listening listening : listenings) {
            listening.refresh();
        }
    }

    synchronized void listen(Query query, ChildEventListener listener) {
        Listening listening = new Listening(query, listener);
        listenings.add(listening);
        listening.refresh();
    }

    synchronized void stopListening(String path, ChildEventListener listener) {
        listenings.removeIf(listening -> listening.listener == listener && listening.query.path.equals(path));
    }

    private void set(String path, Object node) {
        String[] keys = path.split("/");
        List<TreeMap<String, Object>> branches = new ArrayList<>();
        TreeMap<String, Object> branch = root;
        for (int i = 0; i < keys.length - 1; i++) {
            branches.add(branch);
            Object next = branch.get(keys[i]);
            if (!(next instanceof TreeMap)) {
                next = new TreeMap<String, Object>(FirebaseDatabase::compareKeys);
                branch.put(keys[i], next);
            }
            branch = castBranch(next);
        }
        if (node == null) {
            branch.remove(keys[keys.length - 1]);
        } else {
            branch.put(keys[keys.length - 1], node);
        }
        // A branch left without children no longer exists.
        for (int i = branches.size() - 1; i >= 0 && branch.isEmpty(); i--) {
            branches.get(i).remove(keys[i]);
            branch = branches.get(i);
        }
    }

    /** The stored form of a written value: maps become branches, null or empty ones nothing. */
    private static Object toNode(Object value, long now) {
        if (ServerValue.TIMESTAMP.equals(value)) {
            return now;
        }
        if (value instanceof Map) {
            TreeMap<String, Object> branch = new TreeMap<>(FirebaseDatabase::compareKeys);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue(), now);
                if (child != null) {
                    branch.put(String.valueOf(entry.getKey()), child);
                }
            }
            return branch.isEmpty() ? null : branch;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    private static Object copy(Object node) {
        if (node instanceof TreeMap) {
            TreeMap<String, Object> copy = new TreeMap<>(FirebaseDatabase::compareKeys);
            for (Map.Entry<String, Object> entry : castBranch(node).entrySet()) {
                copy.put(entry.getKey(), copy(entry.getValue()));
            }
            return copy;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> castBranch(Object node) {
        return (TreeMap<String, Object>) node;
    }

    private static int compareKeys(String a, String b) {
        Long ia = asIntKey(a), ib = asIntKey(b);
        if (ia != null && ib != null) {
            return Long.compare(ia, ib);
        }
        if (ia != null || ib != null) {
            return ia != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Long asIntKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? value : null;
    }

    /** One listener on one query, with the children it has been told about. */
    private class Listening {
        final Query query;
        final ChildEventListener listener;
        TreeMap<String, Object> known = new TreeMap<>(FirebaseDatabase::compareKeys);

        Listening(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        /** Compares the matching children with the known ones and posts the differences. */
        void refresh() {
            TreeMap<String, Object> now = new TreeMap<>(FirebaseDatabase::compareKeys);
            Object node = root;
            for (String key : query.path.isEmpty() ? new String[0] : query.path.split("/")) {
                node = node instanceof TreeMap ? castBranch(node).get(key) : null;
            }
            if (node instanceof TreeMap) {
                for (Map.Entry<String, Object> child : castBranch(node).entrySet()) {
                    Object value = child.getValue();
                    if (query.orderBy == null || query.equalTo == null
                            || (value instanceof TreeMap && Objects.equals(castBranch(value).get(query.orderBy), query.equalTo))) {
                        now.put(child.getKey(), copy(value));
                    }
                }
            }
            for (Map.Entry<String, Object> gone : known.entrySet()) {
                if (!now.containsKey(gone.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(gone.getValue());
                    mainHandler.post(() -> listener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> child : now.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(child.getValue());
                String previousKey = previous;
                if (!known.containsKey(child.getKey())) {
                    mainHandler.post(() -> listener.onChildAdded(snapshot, previousKey));
                } else if (!known.get(child.getKey()).equals(child.getValue())) {
                    mainHandler.post(() -> listener.onChildChanged(snapshot, previousKey));
                }
                previous = child.getKey();
            }
            known = now;
        }
    }
}
