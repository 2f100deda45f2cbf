package com.talrodor.ade_bug.diary.net.httpUtils;

import android.support.v4.content.FileProvider;

/**
 * 应用自己的FileProvider（authority：com.talrodor.ade_bug.diary.provider，路径见 xml/file_paths）。
 */
public class MyFileProvider extends FileProvider {
}
