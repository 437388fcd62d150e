/*
 * Stand-in for the ExoPlayer Cronet extension (com.google.android.exoplayer2:extension-cronet), which the
 * registry does not serve. Only the factory members the app calls. The HTTP work is handed to the served
 * DefaultHttpDataSource; the Cronet engine and executor are kept but not needed by it.
 */
package com.google.android.exoplayer2.ext.cronet;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;
import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;

public final class CronetDataSource {

    private CronetDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {

        public final CronetEngine cronetEngine;
        public final Executor executor;
        private final DefaultHttpDataSource.Factory delegate = new DefaultHttpDataSource.Factory();

        public Factory(CronetEngine cronetEngine, Executor executor) {
            this.cronetEngine = cronetEngine;
            this.executor = executor;
        }

        public Factory setUserAgent(@Nullable String userAgent) {
            delegate.setUserAgent(userAgent);
            return this;
        }

        public Factory setTransferListener(@Nullable TransferListener transferListener) {
            delegate.setTransferListener(transferListener);
            return this;
        }

        public Factory setConnectionTimeoutMs(int connectTimeoutMs) {
            delegate.setConnectTimeoutMs(connectTimeoutMs);
            return this;
        }

        public Factory setReadTimeoutMs(int readTimeoutMs) {
            delegate.setReadTimeoutMs(readTimeoutMs);
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            delegate.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            return delegate.createDataSource();
        }
    }
}
