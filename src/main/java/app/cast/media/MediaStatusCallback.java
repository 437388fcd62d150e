/*
 * Bridges remote media client events to a single sink: each of the five overridden callbacks makes
 * the same call on it, always passing false, so the sink cannot tell which kind of update fired.
 */
package app.cast.media;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.internal.zzv;

/** A {@link RemoteMediaClient.Callback} that notifies a {@link zzv} on every media status update. */
public final class MediaStatusCallback extends RemoteMediaClient.Callback {
  /**
   * Set once in the constructor and dereferenced by every override, so a null sink throws on the
   * first update.
   */
  public final zzv statusSink;

  public MediaStatusCallback(zzv statusSink) {
    this.statusSink = statusSink;
  }

  @Override
  public final void onStatusUpdated() {
    statusSink.zzl(false);
  }

  @Override
  public final void onMetadataUpdated() {
    statusSink.zzl(false);
  }

  @Override
  public final void onQueueStatusUpdated() {
    statusSink.zzl(false);
  }

  @Override
  public final void onPreloadStatusUpdated() {
    statusSink.zzl(false);
  }

  @Override
  public final void onAdBreakStatusUpdated() {
    statusSink.zzl(false);
  }
}
