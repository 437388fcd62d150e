package subscription;

/**
 * The podcast subscriptions that push notifications are sent for: sends the current set to the
 * push service.
 */
public interface SubscriptionDomain {
    void sendSubscriberUpdate();
}
