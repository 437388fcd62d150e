/*
 * Captures the Context that download providers read through module.context, and logs once per
 * construction.
 */
package app.download2;

import android.content.Context;

import logging.Logger2;

public final class DownloadModule
{
  public final Context context;

  public DownloadModule( Context context )
  {
    Logger2.instance.tag( "c" );
    Logger2.instance.log( "DownloadModule:init" );

    this.context = context;
  }
}
