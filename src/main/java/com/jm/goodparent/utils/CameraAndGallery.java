/*
 * Decodes the picture behind a Uri into a reduced Bitmap through the activity's ContentResolver.
 * resizeBitmap runs decode twice: the first pass reads only the size, and the second decodes with
 * a sample size taken from ImageUtil.calculateInSampleSize.
 */
package com.jm.goodparent.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照/相册图片按Uri解码
 */
public class CameraAndGallery {

    private Activity activity;

    public CameraAndGallery(Activity activity) {
        this.activity = activity;
    }

    /**
     * 读取Uri对应的图片并按尺寸压缩，失败返回null
     */
    public Bitmap resizeBitmap(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            decode(uri, options); // 先只读尺寸
            // A size that is not positive means no image size was read, so null is returned and no
            // full decode is tried.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            options.inSampleSize = ImageUtil.calculateInSampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            return decode(uri, options);
        } catch (IOException | SecurityException e) {
            LogUtil.e("resizeBitmap failed: " + e);
            return null;
        }
    }

    // 每次重新打开流解码
    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // A fresh stream is opened on each call because the bounds pass has already consumed the
        // first one; a null stream gives a null bitmap.
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
