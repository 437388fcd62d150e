package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance's URL connection wrapper (the registry does not serve
 * Firebase Performance): the connection is used as it is, without network traces.
 */
public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
