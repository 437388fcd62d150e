/*
 * Builds the networking objects for two HTTP setups: an API client with a disk response cache and
 * a request-header interceptor, and an external client that follows redirects. Retrofit adapters
 * and service interfaces are then created from whatever client and Retrofit are passed in. Both
 * clients add the shared logging interceptor only when AppSettings reports debug mode. The
 * settings are read each time a client is built. The context and app identity given to the
 * constructor are kept for the module's life and feed the cache directory and header interceptor.
 */
package de.calteto.android.data.inject;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.data.AppSettings;

import de.calteto.android.data.api.ApiRequestHeaderInterceptor;
import de.calteto.android.data.api.ExternalApi;
import de.calteto.android.data.api.RadioNetApi;

import logging.Logger2;
import logging.Logging;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule {

    private static final String NAMED_CLIENT_API = "NAMED_CLIENT_API";
    public static final String NAMED_CLIENT_EXTERNAL = "NAMED_CLIENT_EXTERNAL";

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the upper bound given to the OkHttp response cache.
     */
    private static final int CACHE_SIZE_IN_BYTES = 10 * 1024 * 1024;

    private final Context mContext;
    private final int mBuildCode;
    private final String mVersionName;
    private final String mAppName;

    /**
     * Argument order is versionName, appName, buildCode; swapping the two strings still compiles
     * but swaps them in the request headers.
     */
    public ApiModule(final Context context, final String versionName, final String appName, final int buildCode) {
        mContext = context;
        mAppName = appName;
        mVersionName = versionName;
        mBuildCode = buildCode;
    }

    public ExternalApi provideExternalApi(Retrofit externalRetrofit) {

        ExternalApi externalApi = externalRetrofit.create(ExternalApi.class);
        return externalApi;
    }

    public OkHttpClient provideExternalHttpClient(AppSettings preferences, Interceptor logInterceptor) {

        // These turn on following redirects, including those between HTTP and HTTPS, which OkHttp
        // also does by default.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true);

        if (preferences.isDebugMode()) {
            builder.addInterceptor(logInterceptor);
        }

        // Finally build up the client
        return builder.build();
    }

    public Gson provideGson() {

        // Build up Gson
        GsonBuilder gsonBuilder = new GsonBuilder();

        return gsonBuilder.create();
    }

    public Interceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            Logger2 logger = Logging.logger;
            logger.tag("OkHttp");
            logger.d(message);
        });
        // HEADERS level logs request and response lines with their headers but not bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return loggingInterceptor;
    }

    public Retrofit provideRadioDeApiRestAdapter(OkHttpClient httpClient, Gson gson, AppSettings preferences) {

        // Retrofit rejects a malformed base URL and one whose path does not end in a slash, so
        // this setting must be well formed.
        String apiBaseUrl = preferences.getApiBaseUrl();

        Retrofit.Builder builder = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(apiBaseUrl);

        return builder.build();
    }

    public OkHttpClient provideApiHttpClient(AppSettings preferences, Interceptor logInterceptor) {

        // Create a cache for the API responses
        Cache cache = new Cache(mContext.getCacheDir(), CACHE_SIZE_IN_BYTES);

        // Build up the HTTP Client
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);

        // Added before the logging interceptor, so the logged request already carries these
        // headers.
        builder.addInterceptor(new ApiRequestHeaderInterceptor(mAppName, mVersionName, mBuildCode));

        // If we're in debug mode, also log the API communication
        if (preferences.isDebugMode()) {
            builder.addInterceptor(logInterceptor);
        }

        // Finally build up the client
        return builder.build();

    }

    /**
     * The adapter passed in fixes the base URL, HTTP client and converter that this interface's
     * calls use.
     */
    public RadioNetApi provideRadioNetApi(Retrofit radioDeApiAdapter) {

        RadioNetApi radioDeApi = radioDeApiAdapter.create(RadioNetApi.class);
        return radioDeApi;
    }
}
