/*
 * Stand-in for Firebase's FirebaseInstanceId (not usable here: the real one needs an initialised
 * FirebaseApp and Play services). Its token is the stand-in FirebaseMessaging's token of this
 * install, as the real instance-id and messaging tokens are one.
 */
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {
    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    public String getToken() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }
}
