/*
 * Sets Glide's app-wide default request options. The disk cache keeps only the original fetched
 * data, bitmaps decode as ARGB_8888 where possible, and hardware bitmaps are disallowed. Every
 * load uses these unless overridden.
 */
package ralrorix.taala.android.singleton;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;

/**
 * Configuration applied by Glide.
 */
@GlideModule
public final class GlideApi extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .disallowHardwareConfig());
    }
}
