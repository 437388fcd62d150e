/*
 * Fills in the app-specific parts of the shared settings screen: a plain header, a title from a
 * string resource, a hidden first text setting, a Wi-Fi stream description and a version line.
 * getAppName builds a multi-line build summary.
 */
package de.calteto.getpodcast.ui;

import android.view.View;

import de.calteto.getpodcast.R;

import header.HeaderFragment;

import ui.binding.SettingsBinding;

import app.di.Preconditions;

import java.util.Locale;

import app.settings.AbstractSettingsFragment;

public class GetPodcastSettingsFragment extends AbstractSettingsFragment {
    @Override
    public final HeaderFragment createHeaderFragment() {
        return new HeaderFragment();
    }

    @Override
    public final String getScreenTitle() {
        return this.getString(R.string.web_support_email_getpodcast);
    }

    @Override
    public final void setupPreferences() {
        final SettingsBinding settingsBinding2 = this.binding;
        // Each step reads this.binding again and checks it before touching a view, so this only
        // works after the binding is set.
        Preconditions.checkNotNull(settingsBinding2);
        // 8 == View.GONE
        settingsBinding2.textSetting1.setVisibility(View.GONE);
        final SettingsBinding settingsBinding3 = this.binding;
        Preconditions.checkNotNull(settingsBinding3);
        final String string = this.getString(R.string.settings_wifistream_description_getpodcast);
        settingsBinding3.switchSetting14.setDescription(string);
        final SettingsBinding settingsBinding4 = this.binding;
        Preconditions.checkNotNull(settingsBinding4);
        // The version name and 25723 are literals, and getAppName repeats them.
        final String string2 = this.getString(R.string.settings_information_text, new Object[] { this.getString(R.string.app_name_getpodcast), "5.13.7.0-gp", 25723 });
        settingsBinding4.versionText.setText(string2);
        super.setupPreferences();
    }

    @Override
    public final String getAppName() {
        return String.format("%s%nlocale: %s%nBuild: %s%nVersion: %s(%s)", this.getString(R.string.app_name_getpodcast), Locale.getDefault().getLanguage(), "freerelease", "5.13.7.0-gp", 25723);
    }
}
