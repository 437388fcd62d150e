package app.events;

import app.di.Preconditions;
import billing.BillingHolder;
import kotlin.Lazy;

/**
 * The platform infos of the client info (os version, platform name); both are lazy, resolved on first access rather than at construction.
 */
public final class ThemeHolder {
    public final Lazy osVersion = Preconditions.lazy(BillingHolder.PRIMARY);
    public final Lazy platform = Preconditions.lazy(BillingHolder.SECONDARY);
}
