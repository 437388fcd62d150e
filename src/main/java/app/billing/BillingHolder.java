package app.billing;

import kotlin.jvm.functions.Function0;

/**
 * The initializer of AppStateHolder.lazyHolder (a merged lambda under this name). Nothing in the
 * program reads that lazy value and nothing tells what it held, so reading it fails loudly instead
 * of handing out a made-up value.
 */
public final class BillingHolder implements Function0<Object> {
    public static final BillingHolder INITIALIZER = new BillingHolder();

    @Override
    public Object invoke() {
        throw new UnsupportedOperationException("AppStateHolder.lazyHolder has no known value");
    }
}
