/*
 * Retrofit GET calls to a URL given at call time, returning the raw body or the body parsed as a
 * Gson JSON object or array.
 */
package de.calteto.android.data.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ExternalApi
{
    @GET
    Call<ResponseBody> getFromUrl( @Url String url );

    @GET
    Call<JsonObject> getFromUrlJsonObject(@Url String url );

    @GET
    Call<JsonArray> getFromUrlJsonArray(@Url String url );
}
