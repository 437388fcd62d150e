/*
 * Stand-in for Cronet's org.chromium.net.CronetEngine (the registry serves no Cronet). Only what the app calls:
 * new CronetEngine.Builder(context).build(). The network stack stays the platform's: the Cronet data source
 * stand-in hands its requests to ExoPlayer's DefaultHttpDataSource.
 */
package org.chromium.net;

import android.content.Context;

public class CronetEngine {

    protected CronetEngine() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CronetEngine build() {
            return new CronetEngine();
        }
    }
}
