/*
 * Immutable holder of seven media session settings, each assigned once by the constructor and read
 * directly through public final fields, with no other behavior.
 */
package app.cast.media;

import android.support.v4.media.session.MediaSessionCompat;

public final class MediaSessionConfig {
  public final boolean autoPlay;
  public final int sessionId;
  public final String title;
  public final String subtitle;
  public final MediaSessionCompat.Token token;
  public final boolean showControls;
  public final boolean compact;

  public MediaSessionConfig(
      boolean autoPlay,
      int sessionId,
      String title,
      String subtitle,
      MediaSessionCompat.Token token,
      boolean showControls,
      boolean compact) {
    // Values are stored as passed with no checks, so title, subtitle and token may be null.
    this.autoPlay = autoPlay;
    this.sessionId = sessionId;
    this.title = title;
    this.subtitle = subtitle;
    this.token = token;
    this.showControls = showControls;
    this.compact = compact;
  }
}
