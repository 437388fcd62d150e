/*
 * Bridges SharedPreferences change callbacks to one of two targets, chosen by kind. With kind 0,
 * target must be a ConsentManager, and changes to four TCF keys schedule one delayed
 * ViewActionRunnable on its main handler. Any other kind casts target to UserConsentManager and
 * passes the change to its b method. A target that does not match kind throws ClassCastException.
 */
package iol.session;

import android.content.SharedPreferences;

import com.urbanairship.android.layout.view.ViewActionRunnable;

import org.prebid.mobile.rendering.sdk.deviceData.managers.UserConsentManager;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final Object target;
  public final int kind;

  public PreferenceChangeListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    Object target = this.target;

    switch (kind) {
      case 0:
        ConsentManager consentManager = (ConsentManager)target;

        // Changes to the TCF consent keys are debounced by one second.
        if (key != null && (key.equals("IABTCF_TCString") || key.equals("IABTCF_PurposeConsents") || key.equals("IABTCF_VendorConsents") || key.equals("IABTCF_PolicyVersion"))) {
          final SharedPreferences tcPrefs = sharedPreferences;
          // Removing the pending runnable before posting a new one makes several changes within
          // one second collapse into a single run, one second after the last change.
          if (consentManager.view != null) {
            consentManager.mainHandler.removeCallbacks(consentManager.view);
          }

          consentManager.mainHandler.postDelayed(consentManager.view = new ViewActionRunnable(6, consentManager, tcPrefs), 1000L);
        }

        return;
      default:
        UserConsentManager manager = (UserConsentManager)target;
        manager.b(sharedPreferences, key);
    }
  }
}
