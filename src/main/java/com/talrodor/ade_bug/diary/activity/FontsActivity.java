/*
 * Screen where the user picks a text-size level and a typeface for the diary. onCreate reads the
 * cached size level and applies its theme before inflating. It then applies the cached typeface,
 * binds views, asks the "User/member" endpoint for membership status and sets up the size radio
 * group, font previews and back row. A size change writes a level from "1" to "5" to the cache and
 * resizes only the preview text. A font-row click stores the font's asset path, broadcasts it and
 * re-fonts the lineChange subtree; most rows first require is_Vip.
 */
package com.talrodor.ade_bug.diary.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.LoadProgressDialog;
import com.talrodor.ade_bug.diary.bean.VipData;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.ConstantValue;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.TypefaceUtil;

import java.util.HashMap;

/**
 * Fields are bound by ButterKnife in onCreate, so none of the view fields may be touched before
 * ButterKnife.bind runs.
 */
public class FontsActivity extends FragmentActivity {

    @BindView(R.id.line_back)
    LinearLayout lineBack;
    @BindView(R.id.line_font_change)
    LinearLayout lineChange;
    @BindView(R.id.line_font_zheng)
    LinearLayout lineFontZheng;
    @BindView(R.id.line_font_hei)
    LinearLayout lineFontHei;
    @BindView(R.id.line_font_xi)
    LinearLayout lineFontXi;
    @BindView(R.id.line_font_yuan)
    LinearLayout lineFontYuan;
    @BindView(R.id.line_font_weimi)
    LinearLayout lineFontWeimi;
    @BindView(R.id.line_font_kai)
    LinearLayout lineFontKai;
    @BindView(R.id.line_font_wawa)
    LinearLayout lineFontWawa;
    @BindView(R.id.line_font_wei)
    LinearLayout lineFontWei;
    @BindView(R.id.line_font_jian)
    LinearLayout lineFontJian;
    @BindView(R.id.line_font_zhuan)
    LinearLayout lineFontZhuan;
    @BindView(R.id.line_font_xing)
    LinearLayout lineFontXing;
    @BindView(R.id.line_font_you)
    LinearLayout lineFontYou;
    @BindView(R.id.rg_font)
    RadioGroup rgFont;
    @BindView(R.id.rb_font_zc)
    RadioButton rbFontZc;
    @BindView(R.id.rb_font_small2)
    RadioButton rbFontSmall2;
    @BindView(R.id.rb_font_small)
    RadioButton rbFontSmall;
    @BindView(R.id.rb_font_big)
    RadioButton rbFontBig;
    @BindView(R.id.rb_font_big2)
    RadioButton rbFontBig2;
    @BindView(R.id.text_font_zheng)
    TextView textZheng;
    @BindView(R.id.text_font_hei)
    TextView textHei;
    @BindView(R.id.text_font_xi)
    TextView textXi;
    @BindView(R.id.text_font_yuan)
    TextView textYuan;
    @BindView(R.id.text_font_weimi)
    TextView textWeimi;
    @BindView(R.id.text_font_kai)
    TextView textKai;
    @BindView(R.id.text_font_wawa)
    TextView textWawa;
    @BindView(R.id.text_font_wei)
    TextView textWei;
    @BindView(R.id.text_font_jian)
    TextView textJian;
    @BindView(R.id.text_font_zhuan)
    TextView textZhuan;
    @BindView(R.id.text_font_xing)
    TextView textXing;
    @BindView(R.id.text_font_you)
    TextView textYou;
    @BindView(R.id.text_font_display)
    TextView textDisplay;
    /**
     * Created lazily on the first showProgress call and reused afterwards.
     */
    protected LoadProgressDialog mLoadProgressDialog;
    /**
     * A single Intent reused by every skipActivity call; its target class is overwritten on each
     * call.
     */
    private Intent mIntent;
    private Window window;
    private BaseHttp http;
    private HashMap<String, String> map;
    private VipData vdata;
    /**
     * Starts false and is changed only in onSuccess. Until a response with a nonzero member value
     * arrives, premium rows redirect instead of applying a font.
     */
    private boolean is_Vip;
    /**
     * Size level from 1 (smallest) to 5 (largest), defaulting to 3 when the cache holds no value.
     * A cached value outside 1..5 selects no theme and checks no radio button.
     */
    private int states = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache stores the level as a string, for example "4", which parseInt turns into 4.
        if (MyApp.getACache().getAsString(ACConstant.TEXTSIZE) != null) {
            states = Integer.parseInt(MyApp.getACache().getAsString(ACConstant.TEXTSIZE));
        }
        // setTheme has to run before setContentView so the inflated views pick up the size style.
        // For example, a cached "2" selects Default_TextSize_Small, and initFontSize later checks
        // rbFontSmall.
        if (1 == states) {
            setTheme(R.style.Default_TextSize_Small2);
        } else if (2 == states) {
            setTheme(R.style.Default_TextSize_Small);
        } else if (3 == states) {
            setTheme(R.style.Default_TextSize_Middle);
        } else if (4 == states) {
            setTheme(R.style.Default_TextSize_Big);
        } else if (5 == states) {
            setTheme(R.style.Default_TextSize_Big2);
        }
        setContentView(R.layout.activity_fonts);
        window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mIntent = new Intent();
        // Applies the stored typeface to the whole activity, whereas setFont later only touches
        // lineChange.
        TypefaceUtil.replaceFont(this, MyApp.getACache().getAsString(ACConstant.TYPEFACE));
        // Must precede the init methods, which all use bound views. It also wires the @OnClick
        // handler onViewClicked.
        ButterKnife.bind(this);
        initVip();
        // Checks the saved button before the listener is attached, so restoring the selection
        // neither rewrites the cache nor resizes the preview.
        initFontSize();
        initFonts();
        initBack();
    }

    private void initVip() {
        // The dialog is shown here and hidden in both callbacks.
        showProgress();
        http = new BaseHttp();
        map = new HashMap<>();
        map = new HashMap<>();
        // The request carries the cached user id and token as form values for the "User/member"
        // endpoint.
        map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
        map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
        http.postRequest(new HttpInterface() {
            @Override
            public void onSuccess(BaseData data) {
                // Converts the generic response into VipData. A member value of 0 means not a
                // member, and any other value means a member.
                vdata = GsonUtil.parseJsonWithGson(data, VipData.class);
                dismissProgress();
                if (vdata.getData().getMember() == 0) {
                    is_Vip = false;
                } else {
                    is_Vip = true;
                }
            }

            @Override
            public void onFailed(Throwable bugData) {
                // On failure is_Vip keeps its current value, which is false on first load, so
                // premium fonts stay locked.
                dismissProgress();
            }
        }, "User/member", map);
    }

    private void initBack() {
        lineBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden finish, so leaving by the back row also plays the
                // left slide animation.
                finish();
            }
        });
    }

    private void initFontSize() {
        if (1 == states) {
            rbFontSmall2.setChecked(true);
        } else if (2 == states) {
            rbFontSmall.setChecked(true);
        } else if (3 == states) {
            rbFontZc.setChecked(true);
        } else if (4 == states) {
            rbFontBig.setChecked(true);
        } else if (5 == states) {
            rbFontBig2.setChecked(true);
        }
        // Each case pairs a radio button with a dimension and the level string that onCreate maps
        // back to a theme. For example, rb_font_big uses text_size4 and stores "4", which selects
        // Default_TextSize_Big next time.
        rgFont.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                float textSize;
                switch (checkedId) {
                    case R.id.rb_font_small2:
                        // getDimensionPixelSize already yields pixels, so passing COMPLEX_UNIT_PX
                        // keeps setTextSize from scaling the value again. Only textDisplay changes
                        // now; the rest of the screen follows the new theme on its next creation.
                        textSize = getResources().getDimensionPixelSize(R.dimen.text_size);
                        textDisplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        MyApp.getACache().put(ACConstant.TEXTSIZE, "1");
                        break;
                    case R.id.rb_font_small:
                        textSize = getResources().getDimensionPixelSize(R.dimen.text_size2);
                        textDisplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        MyApp.getACache().put(ACConstant.TEXTSIZE, "2");
                        break;
                    case R.id.rb_font_zc:
                        textSize = getResources().getDimensionPixelSize(R.dimen.text_size3);
                        textDisplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        MyApp.getACache().put(ACConstant.TEXTSIZE, "3");
                        break;
                    case R.id.rb_font_big:
                        textSize = getResources().getDimensionPixelSize(R.dimen.text_size4);
                        textDisplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        MyApp.getACache().put(ACConstant.TEXTSIZE, "4");
                        break;
                    case R.id.rb_font_big2:
                        textSize = getResources().getDimensionPixelSize(R.dimen.text_size5);
                        textDisplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        MyApp.getACache().put(ACConstant.TEXTSIZE, "5");
                        break;
                }
            }
        });
    }

    /**
     * Each row shows its font from the same ConstantValue path that onViewClicked stores. Asset
     * names are case-sensitive, so ".TTF" and ".ttf" are not interchangeable. A missing file makes
     * createFromAsset throw.
     */
    private void initFonts() {
        AssetManager mgr = getAssets();
        Typeface font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.ZHENG);
        textZheng.setTypeface(font);
        font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.BOLD);
        textHei.setTypeface(font);
        font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.XITI);
        textXi.setTypeface(font);
        font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.YUAN);
        textYuan.setTypeface(font);
        font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.WEIMI);
        textWeimi.setTypeface(font);
        font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.KAI);
        textKai.setTypeface(font);
        font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.WAWA);
        textWawa.setTypeface(font);
        font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.XWEI);
        textWei.setTypeface(font);
        font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.JIAN);
        textJian.setTypeface(font);
        font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.ZHUAN);
        textZhuan.setTypeface(font);
        font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.XING);
        textXing.setTypeface(font);
        // YYUAN feeds the textYou row, matching the line_font_you case in onViewClicked.
        font = Typeface.createFromAsset(mgr, ConstantValue.Typeface.YYUAN);
        textYou.setTypeface(font);
    }

    /**
     * Each of the twelve row ids is bound here. Every id has a case below that either assigns
     * typeface or returns.
     */
    @OnClick({R.id.line_font_zheng, R.id.line_font_hei, R.id.line_font_xi, R.id.line_font_yuan, R.id.line_font_weimi,
            R.id.line_font_kai, R.id.line_font_wawa, R.id.line_font_wei, R.id.line_font_jian, R.id.line_font_zhuan,
            R.id.line_font_xing, R.id.line_font_you})
    public void onViewClicked(View view) {
        Intent intentF = new Intent(ConstantValue.ReceiverAction.TYPEFACE_ACTION);
        // Stays null only for an id with no case, which none of the bound ids is.
        String typeface = null;
        // The first four cases (zheng, hei, xi, yuan) are free. Each later case checks is_Vip
        // first.
        switch (view.getId()) {
            case R.id.line_font_zheng:
                typeface = ConstantValue.Typeface.ZHENG;
                break;
            case R.id.line_font_hei:
                typeface = ConstantValue.Typeface.BOLD;
                break;
            case R.id.line_font_xi:
                typeface = ConstantValue.Typeface.XITI;
                break;
            case R.id.line_font_yuan:
                typeface = ConstantValue.Typeface.YUAN;
                break;
            case R.id.line_font_weimi:
                // A non-member is sent to AdvancedActivity and the method returns before anything
                // is cached, broadcast or applied.
                if (!is_Vip) {
                    skipActivity(AdvancedActivity.class);
                    return;
                }
                typeface = ConstantValue.Typeface.WEIMI;
                break;
            case R.id.line_font_kai:
                if (!is_Vip) {
                    skipActivity(AdvancedActivity.class);
                    return;
                }
                typeface = ConstantValue.Typeface.KAI;
                break;
            case R.id.line_font_wawa:
                if (!is_Vip) {
                    skipActivity(AdvancedActivity.class);
                    return;
                }
                typeface = ConstantValue.Typeface.WAWA;
                break;
            case R.id.line_font_wei:
                if (!is_Vip) {
                    skipActivity(AdvancedActivity.class);
                    return;
                }
                typeface = ConstantValue.Typeface.XWEI;
                break;
            case R.id.line_font_jian:
                if (!is_Vip) {
                    skipActivity(AdvancedActivity.class);
                    return;
                }
                typeface = ConstantValue.Typeface.JIAN;
                break;
            case R.id.line_font_zhuan:
                if (!is_Vip) {
                    skipActivity(AdvancedActivity.class);
                    return;
                }
                typeface = ConstantValue.Typeface.ZHUAN;
                break;
            case R.id.line_font_xing:
                if (!is_Vip) {
                    skipActivity(AdvancedActivity.class);
                    return;
                }
                typeface = ConstantValue.Typeface.XING;
                break;
            case R.id.line_font_you:
                if (!is_Vip) {
                    skipActivity(AdvancedActivity.class);
                    return;
                }
                typeface = ConstantValue.Typeface.YYUAN;
                break;
        }
        // Persists the choice for the next onCreate. The broadcast carries the same asset path
        // under the "typeface" extra to anything registered for TYPEFACE_ACTION.
        MyApp.getACache().put(ACConstant.TYPEFACE, typeface);
        intentF.putExtra("typeface", typeface);
        sendBroadcast(intentF);

        // Re-fonts only the lineChange view tree of this screen, while onCreate applied the cached
        // font to the whole activity.
        setFont(typeface);
    }

    /**
     * Passes the container view instead of the activity, which limits the change to that subtree.
     */
    private void setFont(String typeface) {
        TypefaceUtil.replaceFont(lineChange, typeface);
    }

    /**
     * Reuses mIntent, so any extras put on it would carry over between calls. It is created in
     * onCreate and must not be used before then.
     */
    protected void skipActivity(Class cls) {
        mIntent.setClass(this, cls);
        startActivity(mIntent);
        // Plays the right-slide pair when the premium screen opens. finish uses the left pair for
        // leaving.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the left-slide pair replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Idempotent: it creates the dialog once and does nothing if the dialog is already showing, so
     * repeated calls never stack dialogs.
     */
    protected void showProgress() {
        if (this.mLoadProgressDialog == null) {
            this.mLoadProgressDialog = new LoadProgressDialog(this);
        }

        if (this.mLoadProgressDialog.isShowing()) {
            return;
        }

        this.mLoadProgressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so both request callbacks
     * can call it unconditionally.
     */
    protected void dismissProgress() {
        if (this.mLoadProgressDialog == null) {
            return;
        }

        if (this.mLoadProgressDialog.isShowing()) {
            this.mLoadProgressDialog.dismiss();
        }
    }
}
