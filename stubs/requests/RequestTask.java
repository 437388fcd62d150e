// Stand-in for a library's pending request (the library is not served by the registry), under the
// name the app's code uses; written from its caller (DispatchRunnable kind 3): sends the request.
package requests;

public interface RequestTask {
    void send();
}
