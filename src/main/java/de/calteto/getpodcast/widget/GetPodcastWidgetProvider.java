/*
 * App widget provider that inherits all behavior from BaseWidgetProvider unchanged.
 */
package de.calteto.getpodcast.widget;

import widget.BaseWidgetProvider;

public class GetPodcastWidgetProvider extends BaseWidgetProvider {
}
