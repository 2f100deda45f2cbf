/*
 * Shows the signed-in user's profile and lets the user change the avatar and nickname. On init it
 * posts the cached user id and token to "User/user", parses the reply into sData and fills the
 * views; row clicks are ignored until sData is set. The avatar row opens a chooser that starts a
 * gallery or camera pick with crop and compression through TakePhoto. takeSuccess uploads the
 * compressed file to Host.SET_HEADER. The name row opens an edit popup whose text is posted to
 * Host.SET_NAME. Both update paths post FLASH_HEADER to the app handler, the avatar path only when
 * the reply code is 200.
 */
package com.talrodor.ade_bug.diary.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.SettingData;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.GlideCircleTransform;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.widget.EditPupopWindow;
import com.talrodor.ade_bug.diary.widget.HeaderChoosePop;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserCenterActivity extends AdeBugActivity {
    @BindView(R.id.img_center_avatar)
    ImageView imgAvatar;
    @BindView(R.id.line_center_header)
    LinearLayout lineCenterHeader;
    @BindView(R.id.text_center_id)
    TextView textCenterId;
    @BindView(R.id.text_center_name)
    TextView textCenterName;
    @BindView(R.id.line_center_name)
    LinearLayout lineCenterName;
    @BindView(R.id.text_center_qq)
    TextView textCenterQq;
    @BindView(R.id.line_center_qq)
    LinearLayout lineCenterQq;
    @BindView(R.id.text_center_wx)
    TextView textCenterWx;
    @BindView(R.id.line_center_wx)
    LinearLayout lineCenterWx;
    @BindView(R.id.text_center_vip)
    TextView textCenterVip;
    @BindView(R.id.line_center_vip)
    LinearLayout lineCenterVip;

    /**
     * Created lazily by getTakePhoto. camera() and dicm() read this field directly rather than
     * through getTakePhoto, so it must already be set when they run.
     */
    private TakePhoto takePhoto;
    /**
     * Each request method replaces http and map with new instances, so nothing carries over from
     * one call to the next.
     */
    private BaseHttp http;
    private HashMap<String, String> map;
    //存储图片路径
    private Uri imageUri;
    /**
     * First holds the crop target built by camera() or dicm(). takeSuccess then reassigns it to
     * the compressed file that is uploaded.
     */
    private File file;
    /**
     * Kept in a field so the upload success callback reloads the same compressed file into the
     * avatar view.
     */
    private String headerPath;
    /**
     * Null until the profile request succeeds. If the request fails it stays null, and
     * onViewClicked returns early, so every row stays inactive.
     */
    private SettingData sData;
    private HashMap<String, RequestBody> imgMap;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("用户中心");
        initData();
    }

    private void initData() {
        // The progress indicator is dismissed in both callbacks, so it closes whether or not the
        // request works.
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                dismissProgress();
                sData = GsonUtil.parseJsonWithGson(data, SettingData.class);
                dataToView();
            }

            @Override
            public void onFailed(Throwable e) {
                dismissProgress();
            }
        }, "User/user", map);
    }

    private void dataToView() {
        // Loads the server avatar URL with a circle transform. If the load fails, icon_main_edit
        // is shown instead.
        Glide.with(this)
                .load(sData.getData().getHeader_pic())
                .bitmapTransform(new GlideCircleTransform(this))
                .error(R.mipmap.icon_main_edit)
                .into(imgAvatar);
        textCenterName.setText(sData.getData().getNi_name());
        textCenterId.setText(sData.getData().getId());

        // A QQ flag of 0 shows the "not bound" text in color_Blue. Any other value shows "bound"
        // in color_text8. The WeChat flag below follows the same rule.
        if (sData.getData().getQq() == 0) {
            textCenterQq.setTextColor(ContextCompat.getColor(this, R.color.color_Blue));
            textCenterQq.setText("未绑定");
        } else {
            textCenterQq.setTextColor(ContextCompat.getColor(this, R.color.color_text8));
            textCenterQq.setText("已绑定");
        }

        if (sData.getData().getWx() == 0) {
            textCenterWx.setTextColor(ContextCompat.getColor(this, R.color.color_Blue));
            textCenterWx.setText("未绑定");
        } else {
            textCenterWx.setTextColor(ContextCompat.getColor(this, R.color.color_text8));
            textCenterWx.setText("已绑定");
        }
        // A member value of 0 shows the "not opened" text. Any other value shows one fixed
        // message, and no date is read from sData.
        if (sData.getData().getMember() == 0) {
            textCenterVip.setText("尚未开通");
        } else {
            textCenterVip.setText("没有时间字段");
        }


    }

    /**
     * Both popups are recreated on each row click. camera() and dicm() dismiss imgpop, so they
     * must only run from its listener after it was created.
     */
    private HeaderChoosePop imgpop;
    private EditPupopWindow editPop;


    /**
     * Builds a temp PNG path named by the current millisecond, for example /temp/1700000000000.png
     * under external storage, creating the folder if needed. The compression config caps the
     * result at 50 * 1024 = 51200 bytes and 1000 pixels.
     */
    private void camera() {
        file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);//设置使用自带图库进行选择
        builder.setCorrectImage(true);//设置显示角度自动纠正
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(50 * 1024)
                .setMaxPixel(1000)
                .create();
        takePhoto.setTakePhotoOptions(builder.create());
        //启用压缩配置
        takePhoto.onEnableCompress(config, false);
        // Captures a photo and crops it into imageUri. The result comes back through takeSuccess,
        // takeFail or takeCancel.
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
        imgpop.dismiss();
    }

    /**
     * 打开图库
     */
    private void dicm() {
        // Uses the same pick and compression settings as camera(); only the image source differs.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);//设置使用自带图库进行选择
        builder.setCorrectImage(true);//设置显示角度自动纠正
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(50 * 1024)
                .setMaxPixel(1000)
                .create();
        takePhoto.setTakePhotoOptions(builder.create());
        //启用压缩配置
        takePhoto.onEnableCompress(config, false);
        // The crop writes to a new file in the temp folder, as camera() does, so a gallery pick
        // has a target even before the camera was ever used.
        file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
        // Called without an exists() check. If the folder already exists, mkdirs simply returns
        // false and nothing changes.
        file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
        imgpop.dismiss();
    }

    @Override
    public TakePhoto getTakePhoto() {
        // Wraps TakePhotoImpl in the proxy returned by TakePhotoInvocationHandler, so every later
        // call on takePhoto passes through that handler first. The instance is built once and
        // reused.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).
                    bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // An aspect of 400 by 400 gives a 1:1 square crop. setWithOwnCrop makes the library use
        // its own crop screen.
        builder.setAspectX(400).setAspectY(400);
        builder.setWithOwnCrop(true);//设置是否使用自带裁剪效果
        return builder.create();
    }


    /**
     * No progress is shown before a pick starts, so nothing has to be dismissed on failure or on
     * cancel.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }


    @Override
    public void takeSuccess(TResult result) {
        showProgress();
        // Uploads the compressed output, not the uncompressed crop written to imageUri.
        headerPath = result.getImage().getCompressPath();
        imgMap = new HashMap<>();
        imgMap.put("token", RequestBody.create(MediaType.parse("text/plain"), MyApp.getACache().getAsString(ACConstant.USER_TOKEN)));
        imgMap.put("user_id", RequestBody.create(MediaType.parse("text/plain"), MyApp.getACache().getAsString(ACConstant.USER_ID)));
        file = new File(headerPath);
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        // The key closes the part name and adds a filename. If it is placed into a header as
        // name="…", a file named 1.png gives name="pic";filename="1.png".
        imgMap.put("pic\";filename=\"" + file.getName(), body);
        http = new BaseHttp();
        http.uploadImgText(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                dismissProgress();
                toast(data.getMsg());
                // The message is shown for any reply, but the avatar refresh and FLASH_HEADER
                // happen only for code 200.
                if (data.getCode() == 200) {
                    MyApp.getmHandler().sendEmptyMessage(ACConstant.FLASH_HEADER);
                    // Shows the local compressed file instead of fetching the new avatar from the
                    // server again.
                    Glide.with(UserCenterActivity.this)
                            .load(new File(headerPath))
                            .bitmapTransform(new GlideCircleTransform(UserCenterActivity.this))
                            .into(imgAvatar);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                dismissProgress();
            }
        }, Host.SET_HEADER, imgMap);
    }

    /**
     * The binding class attaches this method to five rows. The guard below makes every row do
     * nothing until the profile has loaded.
     */
    @SuppressLint("WrongConstant")
    @OnClick({R.id.line_center_header, R.id.line_center_name, R.id.line_center_qq, R.id.line_center_wx, R.id.line_center_vip})
    public void onViewClicked(View view) {
        if (sData == null)
            return;
        switch (view.getId()) {
            case R.id.line_center_header:

               imgpop= new HeaderChoosePop(this, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT
                        , new HeaderChoosePop.PopupWindowListener() {
                    @Override
                    public void onItemClick(int type) {
                        // A type of 1 opens the gallery and 2 opens the camera. Any other value
                        // just closes the chooser.
                        switch (type) {
                            case 1:
                                dicm();
                                break;
                            case 2:
                                camera();
                                break;
                            default:
                                imgpop.dismiss();
                        }
                    }
                });
                imgpop.show(view);
                break;
            case R.id.line_center_name:
                editPop = new EditPupopWindow(this, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT,
                        "修改昵称", sData.getData().getNi_name(), new EditPupopWindow.PopupWindowListener() {
                    @Override
                    public void onItemClick(String text) {
                        editPop.dismiss();
                        saveName(text);
                        Logger.e("输入内容", "   " + text);
                    }
                });
                editPop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
                editPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                editPop.show(view);
                break;
            case R.id.line_center_qq:
                if (sData.getData().getQq() != 0) {
                    return;
                }
                break;
            case R.id.line_center_wx:
                if (sData.getData().getWx() != 0) {
                    return;
                }
                break;
            case R.id.line_center_vip:
                break;
        }
    }


    /**
     * onSuccess sets the shown name to the submitted text and posts FLASH_HEADER without checking
     * data.getCode(), unlike the avatar upload.
     */
    private void saveName(final String name) {
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        map.put("name", name);
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                dismissProgress();
                MyApp.getmHandler().sendEmptyMessage(ACConstant.FLASH_HEADER);
                toast(data.getMsg());
                textCenterName.setText(name);
            }

            @Override
            public void onFailed(Throwable e) {
                dismissProgress();
            }
        }, Host.SET_NAME, map);
    }
}
