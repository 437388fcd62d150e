/*
 * Configures Glide for the whole app: logging is limited to errors, and every request by default
 * prefers decoding images as RGB_565.
 */
package de.calteto.getpodcast;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class GetPodcastGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(final Context context, final GlideBuilder builder) {
        // 6 == android.util.Log.ERROR
        builder.setLogLevel(6);
        final DecodeFormat defaultFormat = DecodeFormat.PREFER_RGB_565;
        BaseRequestOptions baseRequestOptions = new RequestOptions();
        // Both the bitmap downsampler and the GIF decoder get the same format, so still images and
        // GIF frames prefer 16-bit RGB_565, which needs half the memory per pixel of ARGB_8888 but
        // has no alpha.
        final RequestOptions options = (RequestOptions) baseRequestOptions.set(Downsampler.DECODE_FORMAT, defaultFormat).set(GifOptions.DECODE_FORMAT, defaultFormat);
        builder.setDefaultRequestOptions(options);
    }
}
