// Stand-in for the Firebase Realtime Database client (not served here; the server is not
// rebuilt): one tree kept in memory for this process, each write logged. Offline, writes
// wait for the connection to come back before they are acknowledged.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new HashMap<>();
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean online = true;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    public synchronized void goOffline() {
        online = false;
    }

    public synchronized void goOnline() {
        online = true;
        waiting.forEach(Runnable::run);
        waiting.clear();
    }

    synchronized void whenOnline(Runnable acknowledge) {
        if (online) {
            acknowledge.run();
        } else {
            waiting.add(acknowledge);
        }
    }
}
