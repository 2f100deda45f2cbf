/*
 * Configures Glide's caches and bitmap decode format before Glide is built; registerComponents
 * adds nothing to the defaults.
 */
package com.talrodor.ade_bug.diary.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 40 * 1024 * 1024 is 40 MB of decoded resources held in memory; the disk cache, a
        // glide_cache folder inside the app's internal cache, is capped at 200 MB.
        builder.setMemoryCache(new LruResourceCache(40 * 1024 * 1024));   //使用LRU高速缓存，意思就是：如果缓存内存不足，则最近使用频次较小的缓存内存将被释放
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_cache", 200 * 1024 * 1024));
        //设置图片的解码格式
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            //获取当前系统是否处于低内存状态  如果内存不足则使用RGB_565这种占用内存小的格式来加载图片，彩色质量低，但是色彩还是基本够用的
            builder.setDecodeFormat(memoryInfo.lowMemory ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        }

    }
    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
