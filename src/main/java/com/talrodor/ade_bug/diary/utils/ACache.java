/*
 * Keeps each value in its own file inside an ACache folder under the app's cache directory, so
 * values last across restarts until they are removed. Strings are stored as UTF-8 bytes and
 * objects through Java serialization. Both kinds pass through write and come back through read.
 * The file name depends only on the key, so a string and an object stored under the same key
 * replace each other. Every public method is synchronized on its instance, but get builds a new
 * instance on each call, so separate instances do not share that lock.
 */
package com.talrodor.ade_bug.diary.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 简单的键值缓存：每个key一个文件，放在应用缓存目录下的 ACache 文件夹里，
 * 所以值在应用重启后仍然存在（登录信息、引导标记、PIN码、提醒、字体、字号等）。
 * 同一个key可以存字符串或者序列化对象，后写的覆盖先写的。
 */
public class ACache {
    private static final String TAG = "ACache";
    private static final String DIR_NAME = "ACache";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        // The folder is not created here; write creates it on the first put.
        return new ACache(new File(context.getCacheDir(), DIR_NAME));
    }

    /** 保存字符串 */
    public synchronized void put(String key, String value) {
        // Storing null deletes the key, so a later getAsString returns null rather than the text
        // "null".
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(UTF8));
    }

    /** 保存序列化对象 */
    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        // The object is serialized fully in memory before any file is opened, so a failed
        // serialization leaves the earlier value in place.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(baos)) {
            oos.writeObject(value);
        } catch (IOException e) {
            Logger.e(TAG, "put object failed: " + key + " " + e.getMessage());
            return;
        }
        write(key, baos.toByteArray());
    }

    /** 读取字符串，没有时返回null */
    public synchronized String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF8);
    }

    /** 读取序列化对象，没有或者读不出时返回null */
    public synchronized Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        // Any failure to deserialize, such as a missing class or corrupt bytes, is logged and
        // reported as an absent value.
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return ois.readObject();
        } catch (Exception e) {
            Logger.e(TAG, "getAsObject failed: " + key + " " + e.getMessage());
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        File file = fileOf(key);
        // Returns true when the key was already absent or its file was deleted, and false only
        // when the delete fails.
        return !file.exists() || file.delete();
    }

    private File fileOf(String key) {
        // The file name is the decimal key.hashCode(). For example, "ab" hashes to 97*31+98 = 3105
        // and is stored as file "3105"; a negative hash gives a name starting with "-".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private void write(String key, byte[] data) {
        // The result of mkdirs is ignored. If the folder cannot be made, opening the stream fails,
        // the IOException is only logged, and put returns normally.
        cacheDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(data);
        } catch (IOException e) {
            Logger.e(TAG, "put failed: " + key + " " + e.getMessage());
        }
    }

    private byte[] read(String key) {
        File file = fileOf(key);
        // isFile is used rather than exists, so a directory with the key's name reads as absent.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Logger.e(TAG, "read failed: " + key + " " + e.getMessage());
            return null;
        }
    }
}
