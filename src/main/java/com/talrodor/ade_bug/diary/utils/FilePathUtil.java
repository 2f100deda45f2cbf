/*
 * Turns a Uri returned by a file picker into a local file path. File Uris, and Uris with no
 * scheme, give their path directly. For content Uris the provider's DATA column is tried first;
 * when that names no existing file, the stream is copied into a "picked" folder under the cache
 * dir and named from the provider's display name. Any other scheme gives null. The singleton holds
 * no state.
 */
package com.talrodor.ade_bug.diary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 由选择文件返回的Uri得到本地文件路径。
 */
public class FilePathUtil {
    private static final String TAG = "FilePathUtil";
    private static FilePathUtil instance;

    private FilePathUtil() {
    }

    public static synchronized FilePathUtil getInstance() {
        if (instance == null) {
            instance = new FilePathUtil();
        }
        return instance;
    }

    /**
     * file:// 返回其路径；content:// 返回提供者给出的文件路径，没有时复制一份到缓存目录；
     * 都不行时返回null。
     */
    public String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path; for example, "/sdcard/a.png" parsed as
        // a Uri returns "/sdcard/a.png".
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return null;
        }
        String path = column(context, uri, MediaStore.MediaColumns.DATA);
        // The provider's path is used only if it points at an existing file; an empty or stale
        // path falls through to the copy.
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private String column(Context context, Uri uri, String name) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{name}, null, null, null)) {
            // The column index is checked first because a provider may leave out the requested
            // column. Only the first row is read.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(name) >= 0) {
                return cursor.getString(cursor.getColumnIndex(name));
            }
        } catch (Exception e) {
            Logger.e(TAG, "query failed: " + e.getMessage());
        }
        return null;
    }

    private String copyToCache(Context context, Uri uri) {
        String name = column(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            // The name falls back to the last path segment, then to a time-stamped name, so the
            // copy always has a non-empty name.
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        // 只保留文件名部分
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        // A copy with the same file name replaces any earlier copy in the picked folder.
        File target = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            Logger.e(TAG, "copy failed: " + e.getMessage());
            // A partly written copy is deleted so no truncated file is left behind.
            target.delete();
            return null;
        }
    }
}
