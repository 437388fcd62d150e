package navigation;

import android.os.Bundle;

/** One destination of a deep link being built: its id and the arguments it opens with. */
public final class DeepLinkTarget {
    public final int destinationId;
    public final Bundle arguments;

    public DeepLinkTarget(int destinationId, Bundle arguments) {
        this.destinationId = destinationId;
        this.arguments = arguments;
    }
}
