/*
 * Builds the Universal Image Loader configuration. Each getInstance call wraps the given context
 * in a new helper, and getImageLoaderConfiguration sets an unlimited disk cache in the named cache
 * directory. It also sets default display options that cache images both in memory and on disk.
 */
package com.jm.goodparent.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * 图片加载框架配置
 */
public class ImageLoaderHelper {

    private Context mContext;

    private ImageLoaderHelper(Context context) {
        mContext = context;
    }

    public static ImageLoaderHelper getInstance(Context context) {
        return new ImageLoaderHelper(context);
    }

    /**
     * @param filePath 磁盘缓存目录
     */
    public ImageLoaderConfiguration getImageLoaderConfiguration(String filePath) {
        // StorageUtils.getOwnCacheDirectory resolves filePath to a directory, and the unlimited
        // disk cache applies no size limit there.
        return new ImageLoaderConfiguration.Builder(mContext)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(mContext, filePath)))
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build())
                .build();
    }
}
