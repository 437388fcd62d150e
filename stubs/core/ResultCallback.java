package core;

/**
 * Stands in for the Airship SDK's result callback (the SDK is not served): called once with the
 * result of an operation.
 */
public interface ResultCallback {

    void onResult(Object result);
}
