/*
 * Shows one diary entry fetched from the server and lets the user read, delete, edit and re-save
 * it. The screen has two modes that share one flag: it starts read-only, where tapping a media
 * thumbnail offers a download and opens the result. After the modify icon is tapped, the media
 * buttons can attach a video, recording, gallery picture or any file, and tapping a thumbnail
 * clears that slot. Each of the four media slots is a String field where the empty string means
 * "none"; it starts as the server value and becomes a local path when the user picks new media.
 * saveDiary turns all four into multipart parts. Tag id and name, background position and a
 * pending video path travel through the app-wide ACache shared with other screens.
 */
package com.talrodor.ade_bug.diary.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.adapter.BGChooseAdapter;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.baseActivity.LoadProgressDialog;
import com.talrodor.ade_bug.diary.bean.DiaryModifyData;
import com.talrodor.ade_bug.diary.bean.VipData;
import com.talrodor.ade_bug.diary.media.FirstFrame;
import com.talrodor.ade_bug.diary.media.UpdetaUIListener;
import com.talrodor.ade_bug.diary.media.VideoListActivity;
import com.talrodor.ade_bug.diary.media.VideoPlayActivity;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.base.DownloadUtil;
import com.talrodor.ade_bug.diary.net.httpCallBack.DownloadListener;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.net.httpUtils.MyFileProvider;
import com.talrodor.ade_bug.diary.song.RecordAudioDialogFragment;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.ChineseDateUtil;
import com.talrodor.ade_bug.diary.utils.FilePathUtil;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.ZZutils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Relies on AdeBugActivity for init, setContentLayoutId, hideHeaderView,
 * showProgress/dismissProgress, toast, skipActivity and the mLoadProgressDialog field; takeSuccess
 * and getTakePhoto override hooks tied to the TakePhoto library.
 */
public class RedactActivity extends AdeBugActivity {

    /**
     * Request code for the system sound-recorder intent. onActivityResult checks it alongside 2019
     * (file picker) and forwards any other code to TakePhoto.
     */
    private static final int Code_Aud = 5233;

    @BindView(R.id.line_edit_delete)
    LinearLayout lineDelete;
    @BindView(R.id.line_bg)
    LinearLayout lineBg;
    @BindView(R.id.line_edit_redact)
    LinearLayout lineRedact;
    @BindView(R.id.edit_edit_content)
    EditText editContent;
    @BindView(R.id.line_edit_media)
    LinearLayout lineMedia;
    @BindView(R.id.rel_edit_video)
    RelativeLayout relVideo;
    @BindView(R.id.pic_edit_video)
    ImageView picVideo;
    @BindView(R.id.rel_edit_auto)
    RelativeLayout relAuto;
    @BindView(R.id.pic_edit_auto)
    ImageView picAuto;
    @BindView(R.id.rel_edit_pic)
    RelativeLayout relPic;
    @BindView(R.id.pic_edit_pic)
    ImageView picPic;
    @BindView(R.id.rel_edit_file)
    RelativeLayout relFile;
    @BindView(R.id.pic_edit_file)
    ImageView picFile;
    @BindView(R.id.img_edit_file)
    ImageView imgFile;
    @BindView(R.id.img_edit_pic)
    ImageView imgPic;
    @BindView(R.id.img_edit_auto)
    ImageView imgAuto;
    @BindView(R.id.img_edit_video)
    ImageView imgVideo;
    @BindView(R.id.img_edit_delete)
    ImageView imgDelete;
    @BindView(R.id.img_edit_edit)
    ImageView imgEdit;
    @BindView(R.id.img_edit_modify)
    ImageView imgModify;
    @BindView(R.id.img_edit_save)
    ImageView imgSave;
    @BindView(R.id.img_edit_bg)
    ImageView imgBg;
    @BindView(R.id.text_edit_title)
    TextView textTitle;
    @BindView(R.id.text_edit_flag)
    TextView textFlag;

    /**
     * Plain form parameters for the non-multipart posts. initData, initVip and deleteDiary each
     * assign a new map before posting, so a request already sent keeps the map object it was
     * given.
     */
    private HashMap<String, String> map;
    /**
     * Multipart parts for saveDiary, keyed by form field name; file parts also carry their
     * filename inside the key.
     */
    private HashMap<String, RequestBody> maps;
    private BaseHttp http;
    /**
     * Comes from the "Flag" intent extra and stays null if the extra is absent; sent as "id" in
     * the inquire, delete and modify requests.
     */
    private String diary_id;
    /**
     * Set only when the inquire request succeeds; dataToView reads it immediately afterwards.
     */
    private DiaryModifyData dmData;
    private List<Integer> bgList;
    private BGChooseAdapter BGAdater;
    private RecordAudioDialogFragment recordfragment;
    /**
     * False until the modify icon is tapped, and no code here sets it back. It gates the add-media
     * buttons and the tag label, and it decides whether a thumbnail tap deletes or downloads.
     */
    private boolean isModify = false;
    /**
     * Stays null until the member request succeeds; background taps of type 1 do nothing while it
     * is null.
     */
    private VipData vdata;
    /**
     * Created lazily by getTakePhoto and reused for every gallery pick.
     */
    private TakePhoto takePhoto;
    /**
     * Scratch reference that saveDiary reassigns in each media branch before building a file part.
     */
    private File file;
    private DownloadUtil downloadUtil;
    private long elpased;
    /**
     * Media slots: the empty string means none, otherwise a server URL or a local path. The
     * thumbnail taps in showDia reset them to empty, and saveDiary sends them.
     */
    private String video_url = "";
    private String pic_url = "";
    private String auto_url = "";
    private String file_url = "";
    @BindView(R.id.recycle_bg)
    RecyclerView recycle;

    /**
     * Runs whenever the user comes back from another activity, such as the video list or tag
     * screen, so values left in the cache are applied.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        flashUI();
    }

    /**
     * Reads the RELEASE_TOPIC_VIDEO cache key and consumes it, showing the video tile and
     * thumbnail. It also refreshes the tag label from FLAG_NAME, which is read but not removed.
     */
    private void flashUI() {
        if (MyApp.getACache().getAsString(ACConstant.RELEASE_TOPIC_VIDEO) != null) {
            lineMedia.setVisibility(View.VISIBLE);
            relVideo.setVisibility(View.VISIBLE);
            video_url = MyApp.getACache().getAsString(ACConstant.RELEASE_TOPIC_VIDEO);
            Glide.with(RedactActivity.this)
                    .load(video_url)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(picVideo);
            Logger.e("vieo_url", "            " + video_url);
            // Removing the key makes the video path apply once; a later restart without a new
            // value leaves video_url unchanged.
            MyApp.getACache().remove(ACConstant.RELEASE_TOPIC_VIDEO);
        }
        if (MyApp.getACache().getAsString(ACConstant.FLAG_NAME) != null) {
            textFlag.setText(MyApp.getACache().getAsString(ACConstant.FLAG_NAME));
        }
    }

    @Override
    protected void init(Bundle saveInstanceState) {
        hideHeaderView();
        Intent intent = getIntent();
        if (intent != null) {
            diary_id = intent.getStringExtra("Flag");
        }
        lineDelete.setVisibility(View.VISIBLE);
        lineRedact.setVisibility(View.GONE);
        // Read mode needs all three switches off; the modify branch in onViewClicked turns the
        // same three back on.
        editContent.setFocusable(false);
        editContent.setEnabled(false);
        editContent.setFocusableInTouchMode(false);
        initData();
        initVip();
        initBG();
    }

    /**
     * Fills the horizontal picker with twelve drawables whose list index is the position saved
     * under BG_POSITION, wires taps, and restores the saved background.
     */
    private void initBG() {
        bgList = new ArrayList<>();
        bgList.add(R.drawable.img_diary_bg1);
        bgList.add(R.drawable.img_diary_bg2);
        bgList.add(R.drawable.img_diary_bg3);
        bgList.add(R.drawable.img_diary_bg4);
        bgList.add(R.drawable.img_diary_bg5);
        bgList.add(R.drawable.img_diary_bg6);
        bgList.add(R.drawable.img_diary_bg7);
        bgList.add(R.drawable.img_diary_bg8);
        bgList.add(R.drawable.img_diary_bg9);
        bgList.add(R.drawable.img_diary_bg10);
        bgList.add(R.drawable.img_diary_bg11);
        bgList.add(R.drawable.img_diary_bg12);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(manager);
        BGAdater = new BGChooseAdapter(RedactActivity.this, bgList);
        recycle.setAdapter(BGAdater);
        BGAdater.setOnRecycleItemClick(new BGChooseAdapter.OnRecycleItemClick() {
            @Override
            public void onRecycleItemClick(int position, int res, int types) {
                if (types == 1) {
                    if (vdata != null) {
                        if (vdata.getData().getMember() == 1) {
                            Glide.with(RedactActivity.this)
                                    .load(res)
                                    .into(imgBg);
                            BGAdater.itemChange(position);
                            // Stored as a decimal string so initBG can restore it with
                            // Integer.parseInt on a later visit.
                            MyApp.getACache().put(ACConstant.BG_POSITION, String.valueOf(position));
                        } else {
                            skipActivity(AdvancedActivity.class);//开通会员
                        }
                    }
                } else {
                    BGAdater.itemChange(position);
                    Glide.with(RedactActivity.this)
                            .load(res)
                            .into(imgBg);
                    MyApp.getACache().put(ACConstant.BG_POSITION, String.valueOf(position));
                }
            }

        });
        // Example: a cached "3" loads bgList.get(3), which is img_diary_bg4. parseInt and get
        // assume the cached text is an index from 0 to 11.
        if (MyApp.getACache().getAsString(ACConstant.BG_POSITION) != null) {
            Glide.with(RedactActivity.this)
                    .load(bgList.get(Integer.parseInt(MyApp.getACache().getAsString(ACConstant.BG_POSITION))))
                    .into(imgBg);
        }
    }

    /**
     * Posts user_id, token and id to DIARY_INQUIRE. On success the body is parsed into
     * DiaryModifyData and pushed into the views; on failure only the progress dialog closes,
     * leaving the screen empty.
     */
    private void initData() {
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        map.put("id", diary_id);
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                dmData = GsonUtil.parseJsonWithGson(baseData, DiaryModifyData.class);
                dataToView();
            }

            @Override
            public void onFailed(Throwable error) {
                dismissProgress();
            }
        }, Host.DIARY_INQUIRE, map);
    }

    /**
     * Posts user_id and token to "User/member" and keeps the parsed VipData for the background
     * picker's check.
     */
    private void initVip() {
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                vdata = GsonUtil.parseJsonWithGson(baseData, VipData.class);
            }

            @Override
            public void onFailed(Throwable error) {
                dismissProgress();
            }
        }, "User/member", map);
    }

    /**
     * Copies the fetched diary into the views and cache and shows a tile for each non-empty media
     * slot, also storing the server values into the four slot fields.
     */
    private void dataToView() {
        textFlag.setText(dmData.getData().getType());
        // The month is passed minus one, so a server month of 5 reaches getCurrentCNDate as 4.
        textTitle.setText(ChineseDateUtil.getInstance().getCurrentCNDate(dmData.getData().getYear(), dmData.getData().getMonth() - 1, dmData.getData().getDate()));
        editContent.setText(dmData.getData().getCont());
        // Seeds the cache with the diary's current tag. saveDiary later sends FLAG_ID as type_id
        // and flashUI shows FLAG_NAME, so a tag written to the cache elsewhere replaces these on
        // save.
        MyApp.getACache().put(ACConstant.FLAG_ID, dmData.getData().getType_id());
        MyApp.getACache().put(ACConstant.FLAG_NAME, dmData.getData().getType());
        video_url = dmData.getData().getVideo();
        if (!"".equals(video_url)) {
            lineMedia.setVisibility(View.VISIBLE);
            relVideo.setVisibility(View.VISIBLE);
            // FirstFrame builds a bitmap from the remote video. Its callback is posted back with
            // runOnUiThread before touching the view, and a null bitmap leaves the tile without a
            // picture.
            FirstFrame.getNetVideoBitmap(new UpdetaUIListener() {
                @Override
                public void updetaUI(final Bitmap bitmap) {
                    if (bitmap != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                                // Skips the update if the view reference is gone by the time the
                                // frame arrives.
                                if (picVideo != null) {
                                    picVideo.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }
            }, video_url);
        }
        auto_url = dmData.getData().getVoice();
        // The voice tile has no preview; only its visibility changes.
        if (!"".equals(auto_url)) {
            lineMedia.setVisibility(View.VISIBLE);
            relAuto.setVisibility(View.VISIBLE);
        }
        pic_url = dmData.getData().getPic();
        if (!"".equals(pic_url)) {
            lineMedia.setVisibility(View.VISIBLE);
            relPic.setVisibility(View.VISIBLE);
            Glide.with(RedactActivity.this)
                    .load(dmData.getData().getPic())
                    .into(picPic);
        }
        file_url = dmData.getData().getFile();
        if (!"".equals(file_url)) {
            lineMedia.setVisibility(View.VISIBLE);
            relFile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles every bound click. In read mode the delete, background and modify icons act, and
     * thumbnails offer downloads. Once isModify is true, the add-media buttons and tag label act,
     * and thumbnails offer removal.
     */
    @OnClick({R.id.img_edit_file, R.id.img_edit_pic, R.id.img_edit_auto, R.id.img_edit_video, R.id.img_edit_delete, R.id.img_edit_edit, R.id.img_edit_modify, R.id.img_edit_save, R.id.pic_edit_video, R.id.pic_edit_auto, R.id.pic_edit_pic, R.id.pic_edit_file, R.id.text_edit_flag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_edit_delete:
                deleteDiary();
                break;
            case R.id.img_edit_edit:
                // Toggles the background picker row between shown and gone.
                if (lineBg.getVisibility() == View.GONE) {
                    lineBg.setVisibility(View.VISIBLE);
                } else {
                    lineBg.setVisibility(View.GONE);
                }
                break;
            case R.id.img_edit_modify:
                // Switches to edit mode: swaps the icon rows and makes the content editable.
                isModify = true;
                lineDelete.setVisibility(View.GONE);
                lineRedact.setVisibility(View.VISIBLE);
                editContent.setFocusable(true);
                editContent.setEnabled(true);
                editContent.setFocusableInTouchMode(true);
                break;
            case R.id.img_edit_save:
                // Content that is empty after trimming blocks the save with a toast, and no
                // request is sent.
                if ("".equals(editContent.getText().toString().trim())) {
                    toast("您还没写日记哦");
                } else {
                    saveDiary();
                }
                break;
            case R.id.img_edit_video:
                // Outside edit mode the add buttons return without effect. Each slot holds one
                // item, so an existing one must be cleared through its thumbnail first.
                if (!isModify) {
                    return;
                }
                if (!"".equals(video_url)) {
                    toast("已有视频");
                } else {
                    // The chosen video is not returned as a result; flashUI picks up a path from
                    // the cache on restart.
                    skipActivity(VideoListActivity.class);
                }
                break;
            case R.id.img_edit_auto:
                if (!isModify) {
                    return;
                }
                if (!"".equals(auto_url)) {
                    toast("已有录音");
                    return;
                }
                // Only an empty slot reaches this point, so the system recorder opens and its
                // result comes back to onActivityResult under Code_Aud.
                if ("".equals(auto_url)) {
                    Intent recordmp3 = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                    RedactActivity.this.startActivityForResult(recordmp3, Code_Aud);
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra( "oneshot", 0);
                    intent1.putExtra( "configchange", 0);
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = MyFileProvider.getUriForFile
                                (MyApp.getInstance(), "com.talrodor.ade_bug.diary.provider",new File(auto_url));
                    } else {
                        uri = Uri.fromFile(new File(auto_url));
                    }
                    intent1.setDataAndType(uri, "audio/*");
                    try {
                        startActivity(intent1);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.img_edit_pic:
                if (!isModify) {
                    return;
                }
                if (!"".equals(pic_url)) {
                    toast("已有图片");
                } else {
                    // The picked image arrives in takeSuccess.
                    dicm();
                }
                break;
            case R.id.img_edit_file:
                if (!isModify) {
                    return;
                }
                if (!"".equals(file_url)) {
                    toast("已有文件");
                } else {
                    // The picked file arrives in onActivityResult under request code 2019.
                    selectFile();
                }
                break;
            case R.id.text_edit_flag:
                // The tag can only be changed in edit mode.
                if (isModify) {
                    skipActivity(FlagActivity.class);
                }
                break;
            case R.id.pic_edit_video:
                // The number 1 to 4 selects video, voice, picture or file, and both showDia and
                // showDownload use the same mapping.
                if (isModify) {
                    showDia(1, "删除视频", "您确定要删除此视频吗？");
                } else {
                    showDownload(1, "下载视频", "您确定要下载此视频吗？");
                }
                break;
            case R.id.pic_edit_auto:
                if (isModify) {
                    showDia(2, "删除语音", "您确定要删除此语音吗？");
                } else {
                    showDownload(2, "下载语音", "您确定要下载此语音吗？");
                }
                break;
            case R.id.pic_edit_pic:
                if (isModify) {
                    showDia(3, "删除图片", "您确定要删除此图片吗？");
                } else {
                    showDownload(3, "下载图片", "您确定要下载此图片吗？");
                }
                break;
            case R.id.pic_edit_file:
                if (isModify) {
                    showDia(4, "删除文件", "您确定要删除此文件吗？");
                } else {
                    showDownload(4, "下载文件", "您确定要下载此文件吗？");
                }
                break;
        }
    }


    /**
     * Posts user_id, token and id to DIARY_DELETE without a confirmation step. On success it shows
     * the server message and closes the screen; on failure it only hides the progress dialog.
     */
    private void deleteDiary() {
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        map.put("id", diary_id);
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                toast(baseData.getMsg());
                finish();
            }

            @Override
            public void onFailed(Throwable error) {
                dismissProgress();
            }
        }, Host.DIARY_DELETE, map);
    }

    /**
     * Opens a picker for any MIME type; CATEGORY_OPENABLE restricts it to items whose content can
     * be opened.
     */
    private void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 2019);
    }

    /**
     * Configures a gallery pick through TakePhoto with its own gallery and image correction. It
     * compresses to at most 500 * 1024 = 512000 bytes and 2000 pixels. It reads the takePhoto
     * field directly, so the field must already have been created through getTakePhoto.
     */
    private void dicm() {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);

        CompressConfig config = new CompressConfig.Builder().setMaxSize(500 * 1024)
                .setMaxPixel(2000)
                .create();
        takePhoto.setTakePhotoOptions(builder.create());
        takePhoto.onEnableCompress(config, false);
        takePhoto.onPickFromGallery();
    }

    @Override
    public void takeSuccess(TResult result) {
        lineMedia.setVisibility(View.VISIBLE);
        relPic.setVisibility(View.VISIBLE);
        pic_url = result.getImage().getCompressPath();
        Logger.e("pic_url", "            " + pic_url);
        Glide.with(RedactActivity.this)
                .load(pic_url)
                .into(picPic);
    }

    @Override
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Confirm dialog for clearing one media slot. Confirming empties the field and hides its tile,
     * which changes only local state until saveDiary sends the empty value; cancelling does
     * nothing.
     */
    private void showDia(final int flag, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RedactActivity.this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (flag == 1) {
                    video_url = "";
                    relVideo.setVisibility(View.GONE);
                } else if (flag == 2) {
                    auto_url = "";
                    relAuto.setVisibility(View.GONE);
                } else if (flag == 3) {
                    pic_url = "";
                    relPic.setVisibility(View.GONE);
                } else if (flag == 4) {
                    file_url = "";
                    relFile.setVisibility(View.GONE);
                }
                // Example: clearing the video while voice, picture and file are already empty
                // hides the whole media row.
                if ("".equals(video_url) && "".equals(auto_url) && "".equals(pic_url) && "".equals(file_url)) {
                    lineMedia.setVisibility(View.GONE);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Recolors the message text by reading the support AlertDialog's private mAlert controller
        // and its mMessageView by reflection. If either field is not found, the exception is
        // printed and the default color stays.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            //修改消息文字颜色
            mMessageView.setTextColor(ContextCompat.getColor(RedactActivity.this, R.color.color_text8));
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm dialog whose positive button starts the download for the chosen slot, using the same
     * 1 to 4 mapping as showDia.
     */
    private void showDownload(final int flag, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RedactActivity.this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (flag == 1) {
                    downloadVideo();
                } else if (flag == 2) {
                    downloadAudio();
                } else if (flag == 3) {
                    downloadPic();
                } else if (flag == 4) {
                    downloadFileFromUrl();
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            //修改消息文字颜色
            mMessageView.setTextColor(ContextCompat.getColor(RedactActivity.this, R.color.color_text8));
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }


    /**
     * Downloads the video slot's URL through DownloadUtil. Every callback is posted with
     * runOnUiThread because each one touches the dialog or starts an activity. On finish the file
     * plays in VideoPlayActivity.
     */
    private void downloadVideo() {
        downloadUtil = new DownloadUtil();
        downloadUtil.downloadFile(video_url, new DownloadListener() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Creates the shared progress dialog on first use and returns early if it
                        // is already showing, so overlapping starts show one dialog.
                        if (mLoadProgressDialog == null) {
                            mLoadProgressDialog = new LoadProgressDialog(RedactActivity.this);
                        }
                        if (mLoadProgressDialog.isShowing()) {
                            return;
                        }
                        mLoadProgressDialog.setText("正在加载...");
                        mLoadProgressDialog.show();
                    }
                });
            }

            @Override
            public void onProgress(final int currentLength) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("onProgress()", "   下载进度" + currentLength);
                        // Example: a value of 42 shows "正在加载...42%". It assumes onStart already
                        // created mLoadProgressDialog.
                        mLoadProgressDialog.setText("正在加载..." + currentLength + "%");
                    }
                });
            }

            @Override
            public void onFinish(final String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadProgressDialog != null) {
                            mLoadProgressDialog.dismiss();
                            Logger.e("onProgress()", "   下载完成");
                        }
                        toast("加载完成");
                        Intent in = new Intent(RedactActivity.this, VideoPlayActivity.class);
                        // The local path is handed over as a file Uri in the "video" extra.
                        in.putExtra("video", Uri.fromFile(new File(path)));
                        startActivity(in);
                    }
                });
            }

            @Override
            public void onFailure(String errorInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadProgressDialog != null) {
                            mLoadProgressDialog.dismiss();
                        }
                        toast("加载失败");
                    }
                });
            }
        });
    }

    /**
     * Downloads the picture URL and, when finished, shows the saved file in the full-screen
     * viewer.
     */
    private void downloadPic() {
        downloadUtil = new DownloadUtil();
        downloadUtil.downloadFile(pic_url, new DownloadListener() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadProgressDialog == null) {
                            mLoadProgressDialog = new LoadProgressDialog(RedactActivity.this);
                        }
                        if (mLoadProgressDialog.isShowing()) {
                            return;
                        }
                        mLoadProgressDialog.setText("正在加载...");
                        mLoadProgressDialog.show();
                    }
                });
            }

            @Override
            public void onProgress(final int currentLength) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadProgressDialog.setText("正在加载..." + currentLength + "%");
                    }
                });
            }

            @Override
            public void onFinish(final String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadProgressDialog != null) {
                            mLoadProgressDialog.dismiss();
                            Logger.e("onProgress()", "   下载完成");
                        }
                        toast("加载完成");
                        List<String> urlss = new ArrayList<>();
                        urlss.add("file://" + path);
                        showImg(urlss, 0);
                    }
                });
            }

            @Override
            public void onFailure(String errorInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadProgressDialog != null) {
                            mLoadProgressDialog.dismiss();
                        }
                        toast("加载失败");
                    }
                });
            }
        });
    }

    private void downloadAudio() {
        downloadUtil = new DownloadUtil();
        downloadUtil.downloadFile(auto_url, new DownloadListener() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadProgressDialog == null) {
                            mLoadProgressDialog = new LoadProgressDialog(RedactActivity.this);
                        }
                        if (mLoadProgressDialog.isShowing()) {
                            return;
                        }
                        mLoadProgressDialog.setText("正在加载...");
                        mLoadProgressDialog.show();
                    }
                });
            }

            @Override
            public void onProgress(final int currentLength) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadProgressDialog.setText("正在加载..." + currentLength + "%");
                    }
                });
            }

            @Override
            public void onFinish(final String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadProgressDialog != null) {
                            mLoadProgressDialog.dismiss();
                            Logger.e("onProgress()", "   下载完成");
                        }
                        toast("加载完成");
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra( "oneshot", 0);
                        intent1.putExtra( "configchange", 0);
                        Uri uri = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = MyFileProvider.getUriForFile
                                    (MyApp.getInstance(), "com.talrodor.ade_bug.diary.provider",new File(path));
                        } else {
                            uri = Uri.fromFile(new File(path));
                        }
                        intent1.setDataAndType(uri, "audio/*");
                        try {
                            // If no app handles audio, the ActivityNotFoundException is printed
                            // and nothing opens.
                            RedactActivity.this.startActivity(intent1);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadProgressDialog != null) {
                            mLoadProgressDialog.dismiss();
                        }
                        toast("加载失败");
                    }
                });
            }
        });
    }

    /**
     * Downloads the file URL and then tries to open the folder that contains the saved file.
     */
    private void downloadFileFromUrl() {
        downloadUtil = new DownloadUtil();
        downloadUtil.downloadFile(file_url, new DownloadListener() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("onStart()", "   开始下载");
                        if (mLoadProgressDialog == null) {
                            mLoadProgressDialog = new LoadProgressDialog(RedactActivity.this);
                        }
                        if (mLoadProgressDialog.isShowing()) {
                            return;
                        }
                        mLoadProgressDialog.setText("正在加载...");
                        mLoadProgressDialog.show();
                    }
                });
            }

            @Override
            public void onProgress(final int currentLength) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("onProgress()", "   下载进度" + currentLength);
                        mLoadProgressDialog.setText("正在加载..." + currentLength + "%");
                    }
                });
            }

            @Override
            public void onFinish(final String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadProgressDialog != null) {
                            mLoadProgressDialog.dismiss();
                        }
                        toast("加载完成");
                        openAssignFolder(path);
                    }
                });
            }

            @Override
            public void onFailure(String errorInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadProgressDialog != null) {
                            mLoadProgressDialog.dismiss();
                        }
                        toast("加载失败");
                    }
                });
            }
        });
    }

    /**
     * Opens a full-screen, zoomable, swipe-to-dismiss viewer over the URL list, starting at the
     * given index.
     */
    private void showImg(List<String> urls, int position) {
        new ImageViewer.Builder<String>(RedactActivity.this, urls)
                .allowZooming(true)//是否缩放
                .allowSwipeToDismiss(true)//下拉是否缩小动画
                .setStartPosition(position)
                .show();
    }

    /**
     * Sends every field as a multipart part. Text values are text/plain, and type_id comes from
     * whatever FLAG_ID holds at save time. Each media field is sent either as a plain-text value
     * or as a file part, depending on ZZutils.isNotURL.
     */
    private void saveDiary() {
        // Builds every part fresh on each save; success shows the server message and closes the
        // screen, and failure only hides the progress dialog so the edits remain.
        showProgress();
        http = new BaseHttp();
        maps = new HashMap<>();
        maps.put("user_id", RequestBody.create(MediaType.parse("text/plain"), MyApp.getACache().getAsString(ACConstant.USER_ID)));
        maps.put("token", RequestBody.create(MediaType.parse("text/plain"), MyApp.getACache().getAsString(ACConstant.USER_TOKEN)));
        maps.put("id", RequestBody.create(MediaType.parse("text/plain"), diary_id));
        maps.put("type_id", RequestBody.create(MediaType.parse("text/plain"), MyApp.getACache().getAsString(ACConstant.FLAG_ID)));
        maps.put("cont", RequestBody.create(MediaType.parse("text/plain"), editContent.getText().toString()));
        // Either branch sends an empty slot as an empty text part, which is how a removal from
        // showDia reaches the server.
        if(!ZZutils.getInstance().isNotURL(video_url)){//判断是url还是一个file
            maps.put("video", RequestBody.create(MediaType.parse("text/plain"), video_url));
        }else {
            if("".equals(video_url)){
                maps.put("video", RequestBody.create(MediaType.parse("text/plain"), ""));
            }else {
                file = new File(video_url);
                RequestBody video_post = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The key carries the quote and filename text, so a header built as name="key"
                // comes out as name="video";filename="clip.mp4" for a local path ending in
                // clip.mp4.
                maps.put("video\";filename=\"" + file.getName(), video_post);
            }
        }
        if(!ZZutils.getInstance().isNotURL(auto_url)){//判断是url还是一个file
            maps.put("voice", RequestBody.create(MediaType.parse("text/plain"), auto_url));
        }else {
            if("".equals(auto_url)){
                maps.put("voice", RequestBody.create(MediaType.parse("text/plain"), ""));
            }else {
                file = new File(auto_url);
                RequestBody voice_post = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                maps.put("voice\";filename=\"" + file.getName(), voice_post);
            }
        }
        // The picture branch follows the same text-or-file rule, with a log line for each case.
        if(!ZZutils.getInstance().isNotURL(pic_url)){//判断是url还是一个file
                Logger.e("图片地址", pic_url + "           是URL");
            maps.put("pic", RequestBody.create(MediaType.parse("text/plain"), pic_url));
        }else {
            if("".equals(pic_url)){
                Logger.e("图片地址", pic_url + "           是 空");
                maps.put("pic", RequestBody.create(MediaType.parse("text/plain"), ""));
            }else {
                Logger.e("图片地址", pic_url + "           是 本地文件");
                file = new File(pic_url);
                RequestBody pic_post = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                maps.put("pic\";filename=\"" + file.getName(), pic_post);
            }
        }
        if(!ZZutils.getInstance().isNotURL(file_url)){//判断是url还是一个file
            maps.put("file", RequestBody.create(MediaType.parse("text/plain"), file_url));
        }else {
            if("".equals(file_url)){
                maps.put("file", RequestBody.create(MediaType.parse("text/plain"), ""));
            }else {
                file = new File(file_url);
                RequestBody file_post = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                maps.put("file\";filename=\"" + file.getName(), file_post);
            }
        }

        // Sends the parts to DIARY_MODIFY through BaseHttp's multipart upload.
        http.uploadImgText(new HttpInterface() {
            @Override
            public void onSuccess(BaseData baseData) {
                dismissProgress();
                toast(baseData.getMsg());
                finish();
            }

            @Override
            public void onFailed(Throwable error) {
                dismissProgress();
            }
        }, Host.DIARY_MODIFY, maps);
    }

    private void openAssignFolder(String path) {
        Logger.e("文件路径", "" + path);
        File file = new File(path);
        if (!file.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Uri uri;
        // Uses the same provider rule as audio playback: a content Uri with a read grant from API
        // 24, and a file Uri before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = MyFileProvider.getUriForFile
                    (MyApp.getInstance(), "com.talrodor.ade_bug.diary.provider",file.getParentFile());
        } else {
            uri = Uri.fromFile(file.getParentFile());
        }
        intent.setDataAndType(uri, "file/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地音频的时长
     *
     * @param strPath 音频文件的路径，可以是本地路径，也可以是网络路径。
     * @return 音频的时长，单位为 毫秒（ms）
     */
    public int getDurationFromPath(String strPath) {
        // setDataSource and prepare run synchronously on the calling thread; on an IOException the
        // trace is printed and getDuration is still read from the player.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(strPath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mediaPlayer.getDuration();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 2019) {
                Uri uri = data.getData();
                FilePathUtil fpu = FilePathUtil.getInstance();
                // FilePathUtil turns the returned content Uri into a filesystem path, which
                // becomes a local path that saveDiary uploads.
                file_url = fpu.getPathFromUri(RedactActivity.this, uri);
                Logger.e("file_url", "               " + file_url);
                // A null path means the URI could not be resolved to a file; the slot stays empty.
                if (file_url == null) {
                    file_url = "";
                    toast("文件选取失败，请重试！");
                } else {
                    lineMedia.setVisibility(View.VISIBLE);
                    relFile.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == Code_Aud) {
                Uri uri = data.getData();
                FilePathUtil fpu = FilePathUtil.getInstance();
                auto_url = fpu.getPathFromUri(RedactActivity.this, uri);
                Logger.e("录音", " " + auto_url);
                // A null path means the recording's URI could not be resolved; the slot stays empty.
                if (auto_url == null) {
                    auto_url = "";
                    toast("文件选取失败，请重试！");
                } else {
                    lineMedia.setVisibility(View.VISIBLE);
                    relAuto.setVisibility(View.VISIBLE);
                }
            } else {
                // Hands the result to TakePhoto so the gallery pick started in dicm can complete.
                getTakePhoto().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_redcat;
    }
}
