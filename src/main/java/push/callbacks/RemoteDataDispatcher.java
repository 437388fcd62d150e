package push.callbacks;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands requests to refresh the remote data to the listeners that fetch it; the source says what
 * asked for the refresh (2: a push that signalled an update).
 */
public final class RemoteDataDispatcher {

    /** Fetches the remote data when a refresh is requested. */
    public interface RefreshListener {
        void onRefreshRequested(int source);
    }

    private final List<RefreshListener> listeners = new CopyOnWriteArrayList<>();

    public void addRefreshListener(@NonNull RefreshListener listener) {
        listeners.add(listener);
    }

    public void removeRefreshListener(@NonNull RefreshListener listener) {
        listeners.remove(listener);
    }

    public void requestRefresh(int source) {
        for (RefreshListener listener : listeners) {
            listener.onRefreshRequested(source);
        }
    }
}
