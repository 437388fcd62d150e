package app.events;

import app.di.Preconditions;
import billing.BillingHolder;
import kotlin.Lazy;

/**
 * Both colors are lazy, resolved on first access rather than at construction.
 */
public final class ThemeHolder {
    public final Lazy primaryColor = Preconditions.lazy(BillingHolder.PRIMARY);
    public final Lazy secondaryColor = Preconditions.lazy(BillingHolder.SECONDARY);
}
