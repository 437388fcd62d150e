/*
 * Fetches any URI through the API's URL call and returns the raw response.
 */
package de.calteto.android.data.datasources;

import android.net.Uri;

import de.calteto.android.data.api.ExternalApi;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ExternalNetworkDataSource {

    /**
     * The API to get data from
     */
    private final ExternalApi mApi;

    public ExternalNetworkDataSource( ExternalApi api ) {
        this.mApi = api;
    }

    /**
     * execute blocks the calling thread until the response arrives, and a transport failure
     * surfaces as IOException.
     */
    public Response<ResponseBody> get( Uri uri ) throws IOException {
        return mApi.getFromUrl( uri.toString() ).execute();
    }
}
