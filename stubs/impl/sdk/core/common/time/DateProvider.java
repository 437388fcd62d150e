// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. The SDK's clock.
package impl.sdk.core.common.time;

import java.util.Date;

public final class DateProvider {

    private DateProvider() {
    }

    public static Date now() {
        return new Date();
    }
}
