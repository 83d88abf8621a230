/*
 * Turns picker Uris into file paths and decodes image files at reduced size. A path comes either
 * from a file Uri itself or from the MediaStore DATA column through queryData. getimage and
 * CameraAndGallery both size their decode with calculateInSampleSize, which uses a power-of-two
 * sample so that the longer side ends at or below MAX_SIDE pixels.
 */
package com.jm.goodparent.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * 图片工具：Uri转文件路径、按尺寸压缩解码
 */
public class ImageUtil {

    // 压缩后长边的最大像素
    static final int MAX_SIDE = 800;

    /**
     * 4.4及以上选图返回的Uri转成文件路径
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getGreaterSDKVersionUriPath(Uri uri, Context context) {
        // Only media-provider document Uris are rewritten; every other Uri, including other
        // document providers, falls through to getImageRealPath.
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // 文档id形如 "image:123"
            String docId = DocumentsContract.getDocumentId(uri);
            // Keeps what follows the first colon as the row id; with no colon, indexOf gives -1
            // and the whole id is kept.
            String id = docId.substring(docId.indexOf(':') + 1);
            // Looks the id up in the external images table and binds it as a selection argument.
            return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{id});
        }
        return getImageRealPath(uri, context);
    }

    /**
     * Uri转文件路径，查不到返回null
     */
    public static String getImageRealPath(Uri uri, Context context) {
        // A file Uri already carries the path, so no query is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other Uris are queried as they are, with no selection, and the first row's DATA value is
        // used.
        return queryData(context, uri, null, null);
    }

    // 查询图片的DATA列
    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
            // A null or empty cursor falls through to the null result.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // 没有DATA列或无权限
            LogUtil.e("queryData failed: " + e);
        } finally {
            // The cursor is closed on every path, including a return from inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 按尺寸压缩解码图片文件，用于上传，失败返回null
     */
    public static Bitmap getimage(String path) {
        // A null or empty path returns null before any file access.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 先只读尺寸
        BitmapFactory.decodeFile(path, options);
        // Bounds that are not positive mean the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 拍照后的图片解码，同 getimage
     */
    public static Bitmap compressImageFromFile(String path) {
        // Shares all of getimage's checks and sampling.
        return getimage(path);
    }

    // 2的幂次采样率，使长边不超过 MAX_SIDE
    static int calculateInSampleSize(int width, int height) {
        int longer = Math.max(width, height);
        int sampleSize = 1;
        // Example: for 3000x2000 the longer side 3000 exceeds 800 and then 1600, so the size goes
        // 1, 2, 4; 3000 <= 3200 stops the loop, giving about 750 px. Sizes of 800 or less keep 1.
        while (longer > MAX_SIDE * sampleSize) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
