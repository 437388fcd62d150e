/*
 * A Kotlin no-argument function whose invoke builds a Retrofit implementation of DispatchApi. Each
 * call makes a new default OkHttp client and a new Retrofit instance, so nothing is shared between
 * calls except the Moshi passed to the constructor, which decodes every response.
 */
package app.events;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import kotlin.jvm.internal.Lambda;
import com.squareup.moshi.Moshi;
import kotlin.jvm.functions.Function0;

public final class ApiServiceCreator extends Lambda implements Function0 {
    public final Moshi moshi;

    public ApiServiceCreator(EventDispatcher dispatcher, Moshi moshi) {
        super(0);
        this.moshi = moshi;
    }

    @Override
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        int i = Constants.defaultVersion;
        OkHttpClient client = builder.build();
        Retrofit.Builder builder2 = new Retrofit.Builder();
        builder2.client(client);
        builder2.baseUrl("https://0.0.0.0");
        // asLenient lets the converter accept JSON that strict Moshi parsing would reject.
        builder2.addConverterFactory(MoshiConverterFactory.create(this.moshi).asLenient());
        return (DispatchApi) builder2.build().create(DispatchApi.class);
    }
}
