/*
 * Configures Glide for the whole app. It caps the memory cache at 20 MiB (20 × 1024 × 1024 =
 * 20,971,520 bytes) and the internal disk cache at 50 MiB, then sets default request options that
 * each load starts from. Manifest parsing is off, so settings come from this annotated module.
 */
package com.valterel.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.golden8k.iptv.R;

@GlideModule
public class VortexGlideModule extends AppGlideModule {

    private static final long MEMORY_CACHE_BYTES = 20L * 1024 * 1024;
    private static final long DISK_CACHE_BYTES = 50L * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_BYTES));

        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_BYTES));

        // Epoch milliseconds divided by 86,400,000 give a whole day count, so the signature key
        // changes once per UTC day. For example, 172,800,000 ms gives key 2. A new key makes older
        // cached entries miss, so images are fetched again on the first load of a new day.
        RequestOptions defaultRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_RGB_565)
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .encodeQuality(85)
                .signature(new ObjectKey(System.currentTimeMillis() / (24 * 60 * 60 * 1000)))
                .placeholder(R.drawable.movie)
                .error(R.drawable.movie);

        builder.setDefaultRequestOptions(defaultRequestOptions);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
