package app.events;

import app.di.Preconditions;
import billing.BillingHolder;
import lang.LazyValue;

/**
 * Both colors are lazy, resolved on first access rather than at construction.
 */
public final class ThemeHolder {
    public final LazyValue primaryColor = Preconditions.lazy(BillingHolder.PRIMARY);
    public final LazyValue secondaryColor = Preconditions.lazy(BillingHolder.SECONDARY);
}
