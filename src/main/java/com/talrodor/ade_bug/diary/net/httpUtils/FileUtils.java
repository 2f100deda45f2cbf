/*
 * Static helpers that make sure a directory or a file exists, reporting the outcome as a boolean
 * instead of throwing.
 */
package com.talrodor.ade_bug.diary.net.httpUtils;

import java.io.File;
import java.io.IOException;

/**
 * 下载用到的文件工具。
 */
public class FileUtils {

    /** 目录存在或者创建成功时返回true */
    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null || dirPath.trim().length() == 0) {
            return false;
        }
        File dir = new File(dirPath);
        // An existing path counts only if it is a directory; otherwise mkdirs creates it along
        // with any missing parents.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** 文件存在或者创建成功时返回true */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        // The parent is created first because createNewFile fails when it is missing; a bare name
        // with no parent skips this step.
        if (parent != null && !createOrExistsDir(parent.getAbsolutePath())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
