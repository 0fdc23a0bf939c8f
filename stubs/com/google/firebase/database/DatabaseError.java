// Stand-in for the Firebase Realtime Database error (not served here): why the server
// refused a write. This in-memory stand-in refuses none.
package com.google.firebase.database;

public class DatabaseError {
}
