// Stand-in for Firebase Realtime Database's DatabaseReference, which is not served here:
// App only declares a field of this type.
package com.google.firebase.database;

public class DatabaseReference {
}
