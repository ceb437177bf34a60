// Stand-in for Firebase's FirebaseOptions: nothing is read, the options only travel to FirebaseApp.
package com.google.firebase;

import android.content.Context;

public class FirebaseOptions {

    public static FirebaseOptions fromResource(Context context) {
        return new FirebaseOptions();
    }
}
