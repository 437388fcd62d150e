/*
 * An OkHttp interceptor that adds three headers to every request passing through it, then hands
 * the rebuilt request on down the chain. Accept-Language is the first locale of the device's
 * default locale list. X-User-Agent is a fixed value. User-Agent is built from the app name,
 * version name and build code given at construction, plus the Android SDK level and the default
 * language.
 */
package de.calteto.android.data.api;

import android.os.Build;

import androidx.core.os.LocaleListCompat;

import java.io.IOException;
import java.util.Locale;

import logging.Logger2;
import logging.Logging;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiRequestHeaderInterceptor implements Interceptor
{
    private static final String TAG = "ApiRequestHeaderInterceptor";

    private final String mAppName;
    private final String mVersionName;
    private final int mBuildCode;

    /**
     * These three values are used only in the User-Agent header; for example "App", "1.2" and 34
     * on SDK 33 with language "de" give "App 1.2(34) (Android 33; de)", with Locale.ROOT keeping
     * the digits unlocalised.
     */
    public ApiRequestHeaderInterceptor( String appName, String versionName, int buildCode )
    {
        mAppName     = appName;
        mVersionName = versionName;
        mBuildCode   = buildCode;
    }

    private static String getLanguageTag()
    {
        // The locale list is read fresh on every request, so a change of system language shows up
        // on the next call without rebuilding the interceptor.
        String tag = LocaleListCompat.getDefault().get( 0 ).toLanguageTag();

        Logger2 logger = Logging.logger;
        logger.tag( TAG );
        logger.log( "Exiting getLanguageTag() with: [%s]", tag );
        return tag;
    }

    @Override
    public Response intercept( Chain chain ) throws IOException
    {
        Request original = chain.request();

        // header value is a language tag such as "de-DE"
        String languageTag = getLanguageTag();

        // addHeader appends rather than replaces, so if the original request already has one of
        // these headers, the request goes out with both values.
        Request request = original
                .newBuilder()
                .addHeader( "Accept-Language", languageTag )
                .addHeader( "X-User-Agent",  "calteto.de" )
                .addHeader( "User-Agent",
                            String.format( Locale.ROOT, "%s %s(%d) (Android %s; %s)",
                                           mAppName,
                                           mVersionName,
                                           mBuildCode,
                                           Build.VERSION.SDK_INT,
                                           Locale.getDefault().getLanguage() ) )
                .build();

        // The rebuilt request is what proceeds, not original; that is why later interceptors and
        // the network see the added headers.
        return chain.proceed( request );
    }
}
