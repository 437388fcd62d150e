/*
 * Sets the handler map field on PushInAppReceiver. The receiver calls the static setter directly;
 * the instance path reads the map from the stored provider on each injectMembers call.
 */
package de.calteto.android.push.messaging.receivers;

import app.push.PushHandler;

import injection.FieldInjector;

import java.util.Map;

import model.PushCategory;

import inject.DependencyProvider;

public final class PushInAppReceiver_MembersInjector implements FieldInjector {
  private final DependencyProvider mPushMessagesHandlersProvider;

  public PushInAppReceiver_MembersInjector(DependencyProvider mPushMessagesHandlersProvider) {
    this.mPushMessagesHandlersProvider = mPushMessagesHandlersProvider;
  }

  public static void injectMPushMessagesHandlers(PushInAppReceiver instance,
      Map<PushCategory, PushHandler> mPushMessagesHandlers) {
    instance.mPushMessagesHandlers = mPushMessagesHandlers;
  }

  public void injectMembers(Object instance) {
    // Untyped entry point; any instance that is not a PushInAppReceiver fails with
    // ClassCastException.
    injectMembers((PushInAppReceiver) instance);
  }

  public void injectMembers(PushInAppReceiver instance) {
    // Unchecked cast of whatever the provider returns to the category-to-handler map.
    injectMPushMessagesHandlers(instance,
        (Map<PushCategory, PushHandler>) mPushMessagesHandlersProvider.get());
  }

  public static FieldInjector create(DependencyProvider mPushMessagesHandlersProvider) {
    return new PushInAppReceiver_MembersInjector(mPushMessagesHandlersProvider);
}
}
