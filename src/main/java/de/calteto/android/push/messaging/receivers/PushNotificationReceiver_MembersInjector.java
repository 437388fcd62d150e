/*
 * Sets the handler map and the settings fields on PushNotificationReceiver. The receiver calls the
 * two static setters directly in initInjection. The instance path instead reads both providers on
 * every injectMembers call and assigns the handler map before the settings.
 */
package de.calteto.android.push.messaging.receivers;

import app.data.AppSettings;

import app.push.PushHandler;

import injection.FieldInjector;

import java.util.Map;

import model.PushCategory;

import inject.DependencyProvider;

public final class PushNotificationReceiver_MembersInjector implements FieldInjector {
  /**
   * Supplies the category-to-handler map; its result is cast unchecked in injectMembers.
   */
  private final DependencyProvider mPushMessagesHandlersProvider;

  /**
   * Supplies the AppSettings that the receiver reads for debug mode.
   */
  private final DependencyProvider mPreferencesProvider;

  public PushNotificationReceiver_MembersInjector(
      DependencyProvider mPushMessagesHandlersProvider,
      DependencyProvider mPreferencesProvider) {
    this.mPushMessagesHandlersProvider = mPushMessagesHandlersProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  /**
   * Factory that only wraps the two providers; nothing is read from them until injectMembers runs.
   */
  public static FieldInjector create(DependencyProvider mPushMessagesHandlersProvider, DependencyProvider mPreferencesProvider) {
    return new PushNotificationReceiver_MembersInjector(mPushMessagesHandlersProvider, mPreferencesProvider);
  }

  public void injectMembers(Object instance) {
    // Any instance that is not a PushNotificationReceiver fails with ClassCastException.
    injectMembers((PushNotificationReceiver) instance);
  }

  public void injectMembers(PushNotificationReceiver instance) {
    injectMPushMessagesHandlers(instance,
        (Map<PushCategory, PushHandler>) mPushMessagesHandlersProvider.get());
    injectMPreferences(instance, (AppSettings) mPreferencesProvider.get());
  }

  public static void injectMPreferences(PushNotificationReceiver instance,
      AppSettings mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMPushMessagesHandlers(PushNotificationReceiver instance,
      Map<PushCategory, PushHandler> mPushMessagesHandlers) {
    instance.mPushMessagesHandlers = mPushMessagesHandlers;
  }
}
