package app.cast.media;

import com.google.android.gms.cast.framework.media.internal.zzf;
import com.google.android.gms.cast.framework.media.internal.zzj;

/** Forwards the two values passed to {@link zzj#zzb} to a {@link zzf}. */
public final class PositionCallback extends zzj {
  public final zzf listener;

  public PositionCallback(zzf listener) {
    this.listener = listener;
  }

  @Override
  public final void zzb(long position, long duration) {
    // Packs both values into one Long array, position first and duration second.
    zzf.zza(listener, new Long[] {position, duration});
  }
}
