/*
 * Stand-in for the ExoPlayer OkHttp extension (com.google.android.exoplayer2:extension-okhttp), which the
 * registry does not serve. Only the factory members the app calls. The HTTP work is handed to the served
 * DefaultHttpDataSource, with the timeouts and redirect setting of the OkHttpClient given.
 */
package com.google.android.exoplayer2.ext.okhttp;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpDataSource {

    private OkHttpDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {

        private final DefaultHttpDataSource.Factory delegate = new DefaultHttpDataSource.Factory();

        public Factory(Call.Factory callFactory) {
            // A call factory that is not an OkHttpClient is ignored; of a client, only its
            // timeouts and SSL redirect flag are kept, and its interceptors, cache and cookies
            // never take part in requests, as they would with the library.
            if (callFactory instanceof OkHttpClient) {
                OkHttpClient client = (OkHttpClient) callFactory;
                // An OkHttp timeout of 0 means no timeout, but here it leaves the delegate's
                // default timeout in place.
                if (client.connectTimeoutMillis() > 0) {
                    delegate.setConnectTimeoutMs(client.connectTimeoutMillis());
                }
                if (client.readTimeoutMillis() > 0) {
                    delegate.setReadTimeoutMs(client.readTimeoutMillis());
                }
                delegate.setAllowCrossProtocolRedirects(client.followSslRedirects());
            }
        }

        public Factory setUserAgent(@Nullable String userAgent) {
            delegate.setUserAgent(userAgent);
            return this;
        }

        public Factory setTransferListener(@Nullable TransferListener transferListener) {
            delegate.setTransferListener(transferListener);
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
