// Stand-in for the Firebase Realtime Database reference (not served here): a path in the
// in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
    private static long lastPushTime;
    private static int pushCount;

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    // A new child whose key sorts by the time it was made, and stays unique within a millisecond.
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        synchronized (DatabaseReference.class) {
            pushCount = now == lastPushTime ? pushCount + 1 : 0;
            lastPushTime = now;
            return new DatabaseReference(database, path + "/" + String.format("%013d%04d", now, pushCount));
        }
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    // The value is kept at once; the listener hears of it when the server has it.
    public void setValue(Object value, CompletionListener listener) {
        setValue(value);
        database.whenOnline(() -> listener.onComplete(null, this));
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        String[] keys = path.split("/");
        synchronized (database.root) {
            Map<String, Object> node = database.root;
            for (int i = 0; i < keys.length - 1; i++) {
                node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new HashMap<String, Object>());
            }
            node.put(keys[keys.length - 1], value);
        }
        Log.i("FirebaseDatabase", "set " + path + " = " + value);
    }
}
