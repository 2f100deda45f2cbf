/*
 * Lets the user write a diary entry for the date passed in the launching intent, attach at most
 * one picture, video, voice recording and file, pick a background, and upload everything as one
 * multipart request. init parses the date, starts an asynchronous membership lookup and builds the
 * background chooser. Clicks go through onViewClicked to pickers whose results come back through
 * onActivityResult, takeSuccess (via TakePhoto) or, for video, the shared cache read in flashUI
 * when the screen restarts. Each attachment path field doubles as the "attached" flag: pickers set
 * it, showDia clears it, and saveDiary turns every non-null one into a file part.
 */
package com.talrodor.ade_bug.diary.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.adapter.BGChooseAdapter;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.VipData;
import com.talrodor.ade_bug.diary.media.VideoListActivity;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.net.httpUtils.MyFileProvider;
import com.talrodor.ade_bug.diary.song.RecordAudioDialogFragment;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.ChineseDateUtil;
import com.talrodor.ade_bug.diary.utils.FilePathUtil;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Layout, view binding and the TakePhoto callback hooks come from the AdeBugActivity base; this
 * class overrides init, setContentLayoutId, getTakePhoto and takeSuccess.
 */
public class EditActivity extends AdeBugActivity {

    @BindView(R.id.text_edit_flag)
    TextView textFlag;
    @BindView(R.id.pic_edit_file)
    ImageView picFile;
    @BindView(R.id.pic_edit_video)
    ImageView picVideo;
    @BindView(R.id.img_edit_edit)
    ImageView imgEdit;
    @BindView(R.id.edit_edit_content)
    EditText editContent;
    @BindView(R.id.img_edit_delete)
    ImageView imgDelete;
    @BindView(R.id.img_edit_modify)
    ImageView imgModify;
    @BindView(R.id.img_edit_save)
    ImageView imgSave;
    @BindView(R.id.pic_edit_pic)
    ImageView picPic;
    @BindView(R.id.pic_edit_auto)
    ImageView picAuto;
    @BindView(R.id.img_edit_bg)
    ImageView imgBg;
    @BindView(R.id.recycle_bg)
    RecyclerView recycle;
    @BindView(R.id.text_edit_title)
    TextView textTitle;
    @BindView(R.id.line_bg)
    LinearLayout lineBg;
    @BindView(R.id.line_edit_delete)
    LinearLayout lineDelete;
    @BindView(R.id.line_edit_redact)
    LinearLayout lineRedact;
    @BindView(R.id.rel_edit_auto)
    RelativeLayout relAuto;
    @BindView(R.id.rel_edit_pic)
    RelativeLayout relPic;
    @BindView(R.id.rel_edit_file)
    RelativeLayout relFile;
    @BindView(R.id.rel_edit_video)
    RelativeLayout relVideo;
    @BindView(R.id.line_edit_media)
    LinearLayout lineMedia;
    @BindView(R.id.img_edit_pic)
    ImageView imgPic;
    @BindView(R.id.img_edit_video)
    ImageView imgVideo;
    @BindView(R.id.img_edit_file)
    ImageView imgFile;
    @BindView(R.id.img_edit_auto)
    ImageView imgAuto;


    private RecordAudioDialogFragment recordfragment;
    /**
     * Raw "year:month:day" string from the "Flag" extra, for example "2019:4:8"; split into times
     * once in init.
     */
    private String dates;
    private String[] times;
    /**
     * Label text from the "Flag2" extra, shown in textFlag until flashUI replaces it with a cached
     * label name.
     */
    private String diaryFlag;
    /**
     * Order matters: list positions are what BG_POSITION stores in the cache and what initBG reads
     * back into BGList.
     */
    private List<Integer> BGList;
    private BGChooseAdapter BGAdater;
    /**
     * Non-null means a picture is attached; the click handler then refuses a second pick and
     * saveDiary uploads it.
     */
    private String pic_url;
    private String vieo_url;
    private String auto_url;
    private String file_url;
    /**
     * Rebuilt on every request by initVip and saveDiary, so it holds nothing between calls.
     */
    private BaseHttp http;
    private HashMap<String, String> hmap;
    private HashMap<String, RequestBody> map;
    private VipData vdata;
    /**
     * Scratch reference reused by saveDiary for each attachment in turn; only the last one
     * assigned stays in it.
     */
    private File file;
    /**
     * Created lazily by getTakePhoto; dicm uses the field directly, so getTakePhoto must already
     * have run before a picture is picked.
     */
    private TakePhoto takePhoto;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Picks up cache entries that may have been written while this screen was stopped.
        flashUI();
    }

    private void flashUI() {
        // The video entry is removed after use, so a later restart does not apply the same video
        // again; vieo_url keeps it from then on.
        if (MyApp.getACache().getAsString(ACConstant.RELEASE_TOPIC_VIDEO) != null) {
            lineMedia.setVisibility(View.VISIBLE);
            relVideo.setVisibility(View.VISIBLE);
            vieo_url = MyApp.getACache().getAsString(ACConstant.RELEASE_TOPIC_VIDEO);
            Glide.with(this).load(vieo_url)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(picVideo);
            Logger.e("vieo_url", "            " + vieo_url);
            MyApp.getACache().remove(ACConstant.RELEASE_TOPIC_VIDEO);
        }

        // The label name is not removed, so it is reapplied on every restart.
        if (MyApp.getACache().getAsString(ACConstant.FLAG_NAME) != null) {
            textFlag.setText(MyApp.getACache().getAsString(ACConstant.FLAG_NAME));
        }

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        hideHeaderView();
        //获取日记的日期
        Intent intent = getIntent();
        if (intent != null) {
            dates = intent.getStringExtra("Flag");
            diaryFlag = intent.getStringExtra("Flag2");
        }
        // Needs at least three integer parts; a missing "Flag" extra leaves dates null and this
        // split throws. Example: "2019:4:8" gives times {"2019", "4", "8"}.
        times = dates.split(":");
        textTitle.setText(ChineseDateUtil.getInstance()
                .getCurrentCNDate(Integer.parseInt(times[0]),
                        Integer.parseInt(times[1]),
                        Integer.parseInt(times[2])));

        textFlag.setText(diaryFlag);

        // Opens directly in editing mode, the same state the modify button sets.
        lineDelete.setVisibility(View.GONE);
        lineRedact.setVisibility(View.VISIBLE);

        // Runs asynchronously; until it succeeds vdata stays null, and taps on backgrounds
        // reported with flag 1 do nothing.
        initVip();
        initBG();
    }

    private void initVip() {
        //加载中...
        showProgress();
        http = new BaseHttp();
        hmap = new HashMap<>();
        hmap = new HashMap<>();
        // User id and token come from the shared cache, not from the intent.
        hmap.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        hmap.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData bean) {
                // Only a successful response sets vdata; on failure it stays null, so members-only
                // backgrounds stay unresponsive for the life of this screen.
                vdata = GsonUtil.parseJsonWithGson(bean, VipData.class);
                dismissProgress();
            }

            @Override
            public void onFailed(Throwable e) {
                dismissProgress();
            }
        }, "User/member", hmap);
    }

    private void initBG() {
        BGList = new ArrayList<>();
        BGList.add(R.drawable.img_diary_bg1);
        BGList.add(R.drawable.img_diary_bg2);
        BGList.add(R.drawable.img_diary_bg3);
        BGList.add(R.drawable.img_diary_bg4);
        BGList.add(R.drawable.img_diary_bg5);
        BGList.add(R.drawable.img_diary_bg6);
        BGList.add(R.drawable.img_diary_bg7);
        BGList.add(R.drawable.img_diary_bg8);
        BGList.add(R.drawable.img_diary_bg9);
        BGList.add(R.drawable.img_diary_bg10);
        BGList.add(R.drawable.img_diary_bg11);
        BGList.add(R.drawable.img_diary_bg12);
        //修改recycler布局为横向
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(manager);
        BGAdater = new BGChooseAdapter(this, BGList);
        recycle.setAdapter(BGAdater);
        BGAdater.setOnRecycleItemClick(new BGChooseAdapter.OnRecycleItemClick() {
            @Override
            public void onRecycleItemClick(int position, int resour, int flag) {
                // Flag 1 is treated as a members-only background: members (member == 1) get it
                // applied, everyone else is sent to AdvancedActivity; any other flag applies it at
                // once.
                if (flag == 1){
                    if (vdata != null) {
                        if (vdata.getData().getMember() ==1){
                            Glide.with(EditActivity.this).load(resour).into(imgBg);
                            BGAdater.itemChange(position);
                            // Caching the position lets the next EditActivity restore the same
                            // background in initBG.
                            MyApp.getACache().put(ACConstant.BG_POSITION, String.valueOf(position));
                        }else {
                            skipActivity(AdvancedActivity.class);
                        }
                    }
                }else{
                    BGAdater.itemChange(position);
                    Glide.with(EditActivity.this).load(resour).into(imgBg);
                    MyApp.getACache().put(ACConstant.BG_POSITION, String.valueOf(position));
                }
            }

        });

        // The cached value must be a position within 0..11 of BGList, as written by the chooser
        // above.
        if (MyApp.getACache().getAsString(ACConstant.BG_POSITION) != null) {
            Glide.with(this).load(BGList.get(Integer.parseInt(MyApp.getACache().getAsString(ACConstant.BG_POSITION)))).into(imgBg);
        }
    }

    @OnClick({R.id.text_edit_flag, R.id.img_edit_video, R.id.img_edit_pic, R.id.img_edit_edit,
            R.id.img_edit_file, R.id.img_edit_auto, R.id.img_edit_save, R.id.img_edit_delete,
            R.id.img_edit_modify, R.id.pic_edit_video, R.id.pic_edit_pic, R.id.pic_edit_auto, R.id.pic_edit_file})
    public void onViewClicked(View view) {
        // Icon clicks (img_*) add or open an attachment; thumbnail clicks (pic_*) ask to remove
        // one, with the codes 1 to 4 that showDia understands.
        switch (view.getId()) {
            case R.id.text_edit_flag://点击选择日记标签
                skipActivity(FlagActivity.class);
                break;
            case R.id.img_edit_pic://点击编辑图片
                if (pic_url != null) {
                    toast("已有图片");
                } else {
                    dicm();
                }
                break;
            case R.id.img_edit_file: //点击编辑文件
                if (file_url != null) {
                    toast("已有文件");
                } else {
                    selectFile();
                }
                break;
            case R.id.img_edit_video://点击编辑视频
                if (vieo_url != null) {
                    toast("已有视频");
                } else {
                    skipActivity(VideoListActivity.class);
                }
                break;
            case R.id.img_edit_auto://点击编辑音频
                //录音
                if (auto_url == null) {
                    Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                    // Request code 5233 is matched in onActivityResult to read the recording's
                    // path.
                    startActivityForResult(intent, 5233);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("oneshot", 0);
                    intent.putExtra("configchange", 0);

                    //难点：设置Uri
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //android7.0后，使用MyFileprovider.getUriForFile获取Uri
                        //给目标应用一个临时授权
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = MyFileProvider.getUriForFile(MyApp.getInstance(), "com.talrodor.ade_bug.diary.provider", new File(auto_url));
                    } else {
                        uri = Uri.fromFile(new File(auto_url));
                    }

                    intent.setDataAndType(uri, "audio/*");
                    // If no app can play the audio, the exception is only logged and nothing is
                    // shown to the user.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.img_edit_save://点击保存日记
                // Content made only of whitespace counts as empty, so nothing is sent.
                if (!"".equals(editContent.getText().toString().trim())) {
                    saveDiary();
                } else {
                    toast("您还没写日记哦");
                }
                break;
            case R.id.img_edit_edit://点击编辑背景
                // Toggles the background chooser row.
                if (lineBg.getVisibility() == View.GONE) {
                    lineBg.setVisibility(View.VISIBLE);
                } else {
                    lineBg.setVisibility(View.GONE);
                }
                break;
            case R.id.img_edit_modify://点击编辑日记
                lineDelete.setVisibility(View.GONE);
                lineRedact.setVisibility(View.VISIBLE);
                break;
            case R.id.pic_edit_video:
                showDia(1, "删除视频", "您确定要删除此视频吗？");
                break;
            case R.id.pic_edit_auto:
                showDia(2, "删除语音", "您确定要删除此语音吗？");
                break;
            case R.id.pic_edit_pic:
                showDia(3, "删除图片", "您确定要删除此图片吗？");
                break;
            case R.id.pic_edit_file:
                showDia(4, "删除文件", "您确定要删除此文件吗？");
                break;
            case R.id.img_edit_delete://点击删除日记
                break;
        }
    }

    private void selectFile() {
        // Any MIME type is allowed; CATEGORY_OPENABLE limits results to content that can be opened
        // as a stream, and request code 2019 routes the result in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 2019);
    }


    private void dicm() {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        // Compression limits: at most 500 * 1024 = 512000 bytes and 2000 pixels; takeSuccess
        // relies on compression being enabled because it reads the compressed path.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(500 * 1024).setMaxPixel(2000).create();
        //压缩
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
        Glide.with(this).load(pic_url).into(picPic);
    }

    @Override
    public TakePhoto getTakePhoto() {
        // The returned proxy implements TakePhoto and forwards calls to TakePhotoImpl through
        // TakePhotoInvocationHandler; it is built once and reused.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void saveDiary() {
        //加载中...
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        // Plain fields are sent as text/plain parts; FLAG_ID must already be in the cache, since
        // its value is passed straight to RequestBody.create.
        map.put("user_id", RequestBody.create(MediaType.parse("text/plain"), MyApp.getACache().getAsString(ACConstant.USER_ID)));
        map.put("token", RequestBody.create(MediaType.parse("text/plain"), MyApp.getACache().getAsString(ACConstant.USER_TOKEN)));
        map.put("type_id", RequestBody.create(MediaType.parse("text/plain"), MyApp.getACache().getAsString(ACConstant.FLAG_ID)));
        map.put("year", RequestBody.create(MediaType.parse("text/plain"), times[0]));
        // Only the month sent to the server is shifted by one: times {"2019", "0", "15"} uploads
        // month "1", while getWeek and the title receive the unshifted "0".
        map.put("month", RequestBody.create(MediaType.parse("text/plain"), (Integer.parseInt(times[1]) + 1) + ""));
        map.put("date", RequestBody.create(MediaType.parse("text/plain"), times[2]));
        map.put("week", RequestBody.create(MediaType.parse("text/plain"), ChineseDateUtil.getInstance().getWeek(times[0], times[1], times[2])));
        map.put("cont", RequestBody.create(MediaType.parse("text/plain"), editContent.getText().toString()));

        if (vieo_url != null) {
            file = new File(vieo_url);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The key carries the filename: if it is inserted into a Content-Disposition header as
            // name="...", the embedded quote closes the name, so for "a.mp4" the header reads
            // name="video";filename="a.mp4".
            map.put("video\";filename=\"" + file.getName(), requestBody);
        }

        if (pic_url != null) {
            file = new File(pic_url);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            map.put("pic\";filename=\"" + file.getName(), requestBody);
        }

        // Voice and file names go through replaceChinese before becoming the part filename, while
        // picture and video names are used as they are.
        if (auto_url != null) {
            file = new File(auto_url);
            String path = file.getName().trim();
            //去除文件名中的中文字符
            path = replaceChinese(path);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            map.put("voice\";filename=\"" + path, requestBody);
        }

        if (file_url != null) {
            file = new File(file_url);
            String path = file.getName().trim();
            //去除文件名中的中文字符
            path = replaceChinese(path);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            map.put("file\";filename=\"" + path, requestBody);
        }

        // On success the server message is shown and the screen closes; on failure only the
        // progress indicator is dismissed and the entry stays for another try.
        http.uploadImgText(new HttpInterface() {
            @Override
            public void onSuccess(BaseData bean) {
                dismissProgress();
                toast(bean.getMsg());
                finish();
            }

            @Override
            public void onFailed(Throwable e) {
                dismissProgress();
            }
        }, Host.DIARY_INSERT, map);

    }

    /**
     * Flag 1 removes the video, 2 the voice, 3 the picture and 4 the file; any other value changes
     * nothing but still runs the empty-strip check.
     */
    private void showDia(final int flag, String string, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(string);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (flag == 1) {
                    // Clearing the path both drops the attachment from saveDiary and lets the
                    // matching icon pick a new one.
                    vieo_url = null;
                    relVideo.setVisibility(View.GONE);
                } else if (flag == 2) {
                    auto_url = null;
                    relAuto.setVisibility(View.GONE);
                } else if (flag == 3) {
                    pic_url = null;
                    relPic.setVisibility(View.GONE);
                } else if (flag == 4) {
                    file_url = null;
                    relFile.setVisibility(View.GONE);
                }
                // The media strip is hidden only once all four attachments are gone.
                if (vieo_url == null && auto_url == null && pic_url == null && file_url == null) {
                    lineMedia.setVisibility(View.GONE);
                }

            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        // 通过反射修改对话框消息文字颜色
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(ContextCompat.getColor(this, R.color.color_text8));
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so any attachment already set stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2019) {
                Uri uri_doc = data.getData();
                file_url = FilePathUtil.getInstance().getPathFromUri(EditActivity.this, uri_doc);
                Logger.e("file_url", "               " + file_url);
                // A URI that FilePathUtil cannot resolve leaves file_url null, so the attachment
                // is not shown and the user may pick again.
                if (file_url == null) {
                    toast("文件选取失败，请重试！");
                } else {
                    lineMedia.setVisibility(View.VISIBLE);
                    relFile.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 5233) {
                Uri uri_doc = data.getData();
                // The recorder's result URI goes through the same path resolution as a picked
                // file.
                auto_url = FilePathUtil.getInstance().getPathFromUri(EditActivity.this, uri_doc);
                Logger.e("录音", " " + auto_url);
                if (auto_url == null) {
                    toast("文件选取失败，请重试！");
                } else {
                    lineMedia.setVisibility(View.VISIBLE);
                    relAuto.setVisibility(View.VISIBLE);
                }
            } else {
                // Every other request code belongs to TakePhoto, which reports a picked picture
                // through takeSuccess.
                getTakePhoto().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_eidt;
    }

    /**
     * 去除文件名中的中文字符
     */
    private String replaceChinese(String str) {
        // Each character from U+4E00 to U+9FA5 becomes its own "-", so "录音1.amr" becomes
        // "--1.amr"; all other characters stay as they are.
        str = str.trim();
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(str);
        return mat.replaceAll("-");
    }
}
