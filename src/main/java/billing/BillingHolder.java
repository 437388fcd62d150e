package billing;

import android.os.Build;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function0;

/**
 * The initializers of three lazies: the os version and the platform name of the measurement
 * client info (ThemeHolder), and a counter (Logger2).
 */
public final class BillingHolder implements Function0<Object> {

    public static final BillingHolder provider = new BillingHolder(0);
    public static final BillingHolder PRIMARY = new BillingHolder(1);
    public static final BillingHolder SECONDARY = new BillingHolder(2);

    public final int kind;

    public BillingHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return Build.VERSION.RELEASE;
            case 2:
                return "android";
            default:
                return new AtomicLong(0L);
        }
    }
}
