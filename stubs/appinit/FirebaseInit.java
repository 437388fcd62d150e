// Stand-in for the Firebase app check the performance SDK runs (Firebase Performance is not served
// by the registry), under the name the app's code uses: init() throws IllegalStateException while
// no Firebase app is set up, and none is set up here.
package appinit;

public final class FirebaseInit {

    private static volatile boolean initialized;

    private FirebaseInit() {
    }

    public static void init() {
        if (!initialized) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
    }

    public static void markInitialized() {
        initialized = true;
    }
}
