/*
 * Supplies ApplicationBase with fixed values: the application id, the version name and
 * GetPodcastActivity as the activity class.
 */
package de.calteto.getpodcast;

import de.calteto.getpodcast.ui.GetPodcastActivity;

import app.di.ApplicationBase;

public class GetPodcastApplication extends ApplicationBase {

    @Override
    public final String getApplicationId() {
        return "de.calteto.getpodcast";
    }

    @Override
    public final String getVersionName() {
        // The same version literal is shown on the settings screen and in its build summary, so a
        // version change must touch all three.
        return "5.13.7.0-gp";
    }

    @Override
    public final Class getActivityClass() {
        return GetPodcastActivity.class;
    }
}
