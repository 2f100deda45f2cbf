/*
 * Lists the device's videos from the media store; a tap stores the chosen file path in the cache
 * and closes the screen. init fills paths through loadVideos, then attaches an ArrayAdapter backed
 * by that same list. Each row shows the file name on top and its parent folder below. If the query
 * fails or finds nothing, the list stays empty and the empty-state text is shown instead.
 */
package com.talrodor.ade_bug.diary.media;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 选择本机视频。点击一项后把文件路径存入ACache（RELEASE_TOPIC_VIDEO）并关闭，
 * 编辑页在onRestart里读取。
 */
public class VideoListActivity extends AdeBugActivity {
    private static final String TAG = "VideoListActivity";

    private ListView listVideo;
    private TextView textEmpty;
    /**
     * The adapter and the click handler share this list, so a position picks the same path in
     * both; being final, the adapter's reference never goes stale.
     */
    private final List<String> paths = new ArrayList<>();

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("选择视频");
        listVideo = findViewById(R.id.list_video);
        textEmpty = findViewById(R.id.text_video_empty);
        listVideo.setEmptyView(textEmpty);
        // Filled before the adapter is created, so the first layout already has every row and no
        // change notification is needed.
        loadVideos();
        // simple_list_item_2 has text1 and text2. The adapter first writes the path's toString
        // into text1, then getView overwrites both views.
        listVideo.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_2, android.R.id.text1, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                File file = new File(paths.get(position));
                ((TextView) view.findViewById(android.R.id.text1)).setText(file.getName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(file.getParent());
                return view;
            }
        });
        listVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApp.getACache().put(ACConstant.RELEASE_TOPIC_VIDEO, paths.get(position));
                finish();
            }
        });
    }

    /** 从媒体库读取视频文件，最新的在前 */
    private void loadVideos() {
        paths.clear();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA},
                    null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                int index = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                // If the DATA column is missing, index is -1 and the loop is skipped, leaving the
                // list empty.
                while (index >= 0 && cursor.moveToNext()) {
                    String path = cursor.getString(index);
                    // Null or empty paths are dropped, so no row is blank.
                    if (!TextUtils.isEmpty(path)) {
                        paths.add(path);
                    }
                }
            }
        } catch (Exception e) {
            // 没有读取存储的权限等情况，列表为空
            Logger.e(TAG, "query videos failed: " + e.getMessage());
        } finally {
            // Closed in finally so the cursor is released even when reading throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
