/*
 * Gives subclassed screens a shared shell. onCreate picks a text-size theme from the cached level
 * and wraps the layout from setContentLayoutId inside a frame under a header bar. It then applies
 * the cached typeface, listens for typeface broadcasts, and hands off to init. The class also
 * builds a TakePhoto proxy on first use and routes its lifecycle callbacks, permission answers and
 * paused InvokeParam through itself. Subclasses and AdeBugFragment use the protected helpers for
 * the header, one reused progress dialog, fragment transactions on the support manager, and
 * launches that reuse the single mIntent with slide transitions.
 */
package com.talrodor.ade_bug.diary.baseActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.ConstantValue;
import com.talrodor.ade_bug.diary.utils.MyApp;
import com.talrodor.ade_bug.diary.utils.TypefaceUtil;

import java.util.List;

public abstract class AdeBugActivity extends FragmentActivity implements TakePhoto.TakeResultListener, InvokeListener,View.OnClickListener {

	private RightOnClickListener rightOnClickListener;
	/**
	 * Created by the first getTakePhoto call; onCreate makes that call before anything else, so it
	 * exists before subclass code runs.
	 */
	private TakePhoto takePhoto;
	/**
	 * Holds the TakePhoto call that is paused while the user answers a permission request; invoke
	 * sets it only for WAIT, and onRequestPermissionsResult hands it back.
	 */
	private InvokeParam invokeParam;
	/**
	 * Set in initHeader for the subclass content and released in onDestroy.
	 */
	protected Unbinder unbinder;
	protected RelativeLayout view_header;
	protected LinearLayout line_back,line_right,view_sub;
	protected TextView text_title,text_right;
	/**
	 * One Intent reused by the skip methods, so its target class is overwritten on each launch.
	 */
	protected Intent mIntent;
	protected FragmentManager manager;
	protected Window window;
	protected LoadProgressDialog mLoadProgressDialog;

	private static final String TAG = AdeBugActivity.class.getName();
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private TypefaceChangeReceiver typefaceChangeReceiver;

	//文字大小等级
	private int states = 3;

	static {
		// Sets process-wide defaults for SmartRefreshLayouts created afterwards; AdeBugFragment's
		// static block sets them too, so whichever class is initialised later decides the header
		// colours.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
			@NonNull
			@Override
			public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
				layout.setPrimaryColorsId(R.color.color_241, R.color.color_Blue);//全局设置主题颜色
				return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind);//指定为经典Header，默认是 贝塞尔雷达Header
			}
		});
		SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
			@NonNull
			@Override
			public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
				//指定为经典Footer，默认是 BallPulseFooter
				return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Lets TakePhoto restore its saved state first, ahead of super and the subclass init.
		getTakePhoto().onCreate(savedInstanceState);
		super.onCreate(savedInstanceState);

		//获取文字大小计算大小并计算
		if (MyApp.getACache().getAsString(ACConstant.TEXTSIZE) != null) {
			// The cached string is parsed as the level, e.g. "4" gives states 4 and the
			// Default_TextSize_Big theme.
			states = Integer.parseInt(MyApp.getACache().getAsString(ACConstant.TEXTSIZE));
		}
		// The theme must be set before setContentView so the inflated views take its text sizes; a
		// level outside 1 to 5 leaves the theme unchanged.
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
		// The shell layout holds the header and view_body, which initHeader looks up next.
		setContentView(R.layout.activity_ade_bug_sub);
		window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mIntent = new Intent();
		manager = getSupportFragmentManager();
		// Registered here and removed again in onDestroy.
		ActivityManagement.getInstance().addActivity(this);
		initHeader();
		//字体修改
		if (MyApp.getACache().getAsString(ACConstant.TYPEFACE) == null) {
			// On first run the cache has no typeface, so ZHENG is stored and then applied like any
			// stored value.
			MyApp.getACache().put(ACConstant.TYPEFACE,ConstantValue.Typeface.ZHENG);
		}
		onTypefaceChange(MyApp.getACache().getAsString(ACConstant.TYPEFACE));
		typefaceChangeReceiver = new TypefaceChangeReceiver();
		IntentFilter typefaceIntentFilter = new IntentFilter(ConstantValue.ReceiverAction.TYPEFACE_ACTION);
		// From here until onDestroy, a typeface broadcast reapplies the font to this activity.
		registerReceiver(typefaceChangeReceiver, typefaceIntentFilter);

		// Runs last, so subclasses can already use the header views, mIntent, manager and their
		// bound views.
		init(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		getTakePhoto().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		getTakePhoto().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Maps the answer to a permission type; handlePermissionsResult uses the invokeParam saved
		// by invoke to resume or report the paused call.
		PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
	}

	/**获取TakePhoto实例*/
	public TakePhoto getTakePhoto() {
		if (takePhoto==null){
			// The handler wraps TakePhotoImpl, with this activity as both result listener and
			// InvokeListener, so calls on the returned TakePhoto pass through invoke for
			// permission checks.
			takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this)
					.bind(new TakePhotoImpl(this,this));
		}
		return takePhoto;
	}
	/**
	 * 获取TakePhoto图片成功
	 */
	@Override
	public void takeSuccess(TResult result) {
		// The default result handlers only log; subclasses override them to use the picture.
		Log.i(TAG, "takeSuccess："+result.getImage().getCompressPath());
	}
	/**
	 * 获取TakePhoto图片失败
	 */
	@Override
	public void takeFail(TResult result, String msg) {
		Log.i(TAG, "takeFail:" + msg);
	}

	/**获取TakePhoto操作取消*/
	@Override
	public void takeCancel() {
		Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
	}

	@Override
	public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
		PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
		// Only WAIT keeps the call, because only then does a permission answer arrive later in
		// onRequestPermissionsResult.
		if (PermissionManager.TPermissionType.WAIT.equals(type)) {
			this.invokeParam = invokeParam;
		}
		return type;
	}

	/**初始化*/
	private void initHeader() {
		// Inflating with no parent drops the root's XML layout params, so the view is given
		// MATCH_PARENT size explicitly below.
		View view = LayoutInflater.from(this).inflate(setContentLayoutId(),null,false);
		// Binding targets this activity, so the subclass's bound fields are filled from its own
		// content view.
		unbinder = ButterKnife.bind(this,view);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout fl_body = findViewById(R.id.view_body);
		fl_body.addView(view);
		// The header views come from the shell layout set in onCreate, so this must run after
		// setContentView.
		view_header = findViewById(R.id.view_header);
		line_back = findViewById(R.id.line_back);
		line_right = findViewById(R.id.line_right);
		text_title = findViewById(R.id.text_title);
		text_right = findViewById(R.id.text_right);
		view_sub = findViewById(R.id.view_sub);

		// Only the back area is wired to this activity's onClick.
		line_back.setOnClickListener(this);
	}
	/**点击事件*/
	@Override
	public void onClick(View v) {
		// Back pops one back-stack entry when any exist, e.g. after replaceFragmentToBackStack;
		// with none it finishes the activity.
		if (manager.getBackStackEntryCount() > 0) {
			manager.popBackStackImmediate();
		}else {
			finish();
		}
	}
	/**显示Toast*/
	protected void toast(String toast){
		if(toast!=null)
			Toast.makeText(this,toast,Toast.LENGTH_SHORT).show();
	}

	/**设置状态栏颜色*/
	protected void setStatusBarColor(int id){
		// Takes a colour resource id and resolves it to a colour, not a raw colour value.
		window.setStatusBarColor(ContextCompat.getColor(this,id));
	}
	/**设置Title背景颜色*/
	protected void setTitleBackgroundColor(int id){
		view_header.setBackgroundColor(ContextCompat.getColor(this,id));
	}
	/**设置Title*/
	protected void setTitle(String title){
		text_title.setText(title);
	}
	/**隐藏返回按钮*/
	protected void hideBackView(){
		line_back.setVisibility(View.GONE);
	}

	protected void hideHeaderView() {
		view_header.setVisibility(View.GONE);
	}

	/**
	 *隐藏右侧文本
	 */
	protected void hideRightText() {
		line_right.setVisibility(View.GONE);
		// Also drops the click handler that visibleRightText set.
		line_right.setOnClickListener(null);
	}
	/**
	 *显示右侧文本，及其设置点击事件
	 */
	protected void visibleRightText(String text,final RightOnClickListener rightOnClickListener){
		text_right.setText(text);
		this.rightOnClickListener = rightOnClickListener;
		line_right.setVisibility(View.VISIBLE);
		// The handler calls the listener passed to this method and ignores a null one.
		line_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightOnClickListener!=null){
					rightOnClickListener.OnClickListener(v);
				}
			}
		});
	}
	/**
	 *显示进度DialogProgress
	 */
	protected void showProgress(){
		// One dialog per activity, created on first use.
		if (mLoadProgressDialog==null){
			mLoadProgressDialog = new LoadProgressDialog(this);
		}
		if (mLoadProgressDialog.isShowing()){
			return;
		}
		mLoadProgressDialog.show();
	}
	/**
	 *显示传入参数的进度DialogProgress
	 */
	protected void showProgress(String text){
		if (mLoadProgressDialog==null){
			mLoadProgressDialog = new LoadProgressDialog(this);
		}
		// When the dialog is already showing, this returns early and the new text is not applied.
		if (mLoadProgressDialog.isShowing()){
			return;
		}
		mLoadProgressDialog.setText(text);
		mLoadProgressDialog.show();
	}
	/**
	 * DismissDialog
	 */
	protected void dismissProgress(){
		// Does nothing if no progress dialog was ever shown.
		if (mLoadProgressDialog == null){
			return;
		}
		if (mLoadProgressDialog.isShowing()){
			mLoadProgressDialog.dismiss();
		}
	}

	/**
	 *跳转Activity，并接受返回值
	 */
	protected void skipActivity(Class c,int requestCode){
		// mIntent is shared by all skip methods; each drops the extras of earlier calls, such as Flag
		// or Flag2, so a launch carries only its own.
		mIntent.replaceExtras((Bundle) null);
		mIntent.setClass(this,c);
		// Unlike the other launches, this one sets no custom transition.
		startActivityForResult(mIntent,requestCode);
	}

	/**
	 *跳转Activity
	 */
	protected void skipActivity(Class c){
		mIntent.replaceExtras((Bundle) null);
		mIntent.setClass(this,c);
		startActivity(mIntent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	/**
	 * 根据id替换当前fragment
	 */
	protected void replaceFragment(int id,Fragment fragment){
		manager.beginTransaction().replace(id,fragment).commit();
	}
	/**
	 * 根据id替换当前fragment并加入到回退栈
	 */
	protected void replaceFragmentToBackStack(int id,Fragment fragment){
		// Entries added here are popped one at a time by onClick when the back area is tapped.
		manager.beginTransaction().replace(id, fragment).addToBackStack(null).commit();
	}
	/**
	 * 根据id添加当前fragment
	 */
	protected void addFragment(int id,Fragment fragment){
		manager.beginTransaction().add(id, fragment).commit();
	}
	/**
	 * 根据id添加当前fragment并加入到回退栈
	 */
	protected void addFragmentToBackStack(int id,Fragment fragment){
		manager.beginTransaction().add(id, fragment).addToBackStack(null).commit();
	}

	/**
	 *跳转Activity，并传递参数1个String
	 */
	protected void skipActivity(Class c,String flag){
		mIntent.replaceExtras((Bundle) null);
		mIntent.setClass(this,c);
		mIntent.putExtra("Flag",flag);
		startActivity(mIntent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	/**
	 * 跳转Activity，传递2个参数的值
	 */
	protected void skipActivity(Class c,String flag,String flag2){
		mIntent.setClass(this,c);
		mIntent.putExtra("Flag",flag);
		mIntent.putExtra("Flag2",flag2);
		startActivity(mIntent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}


	/**
	 *销毁当前Activity后，跳转Activity
	 */
	protected void skipActivityFinish(Class c){
		// finish() runs first and sets the slide-left transition; the overridePendingTransition
		// after startActivity then sets the slide-right pair for this change.
		finish();
		mIntent.replaceExtras((Bundle) null);
		mIntent.setClass(this,c);
		startActivity(mIntent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	/**
	 *销毁当前Activity后，跳转Activity,并传递1个String
	 */
	protected void skipActivityFinish(Class c,String flag){
		finish();
		mIntent.replaceExtras((Bundle) null);
		mIntent.setClass(this,c);
		mIntent.putExtra("Flag",flag);
		startActivity(mIntent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	/**
	 *销毁当前Activity后，跳转Activity，并接受返回值
	 */
	protected void skipActivityFinish(Class c,int requestCode){
		finish();
		mIntent.replaceExtras((Bundle) null);
		mIntent.setClass(this, c);
		startActivityForResult(mIntent, requestCode);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}


	/*** 隐藏软键盘 ***/
	public void hideSoftKeyboard(Context context , List<View> viewList ) {
		// A null list is ignored; otherwise the keyboard is hidden for each view's window.
		if (viewList == null)return;
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		for (View view :viewList )
			imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void finish() {
		super.finish();

		// Every finish, including from the back area and skipActivityFinish, sets this reverse
		// slide.
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
	}

	protected void onTypefaceChange(String typeface) {
		// Both onCreate and the receiver route here, so subclasses can override it to react to a
		// font change.
		TypefaceUtil.replaceFont(this, typeface);
	}

	/**
	 * An inner class, so onReceive can call this activity's onTypefaceChange.
	 */
	public class TypefaceChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConstantValue.ReceiverAction.TYPEFACE_ACTION.equals(action)) {
				// A missing extra yields null, which is passed on as it is.
				String typeface = intent.getStringExtra("typeface");
				onTypefaceChange(typeface);
			}
		}
	}
	/**
	 * Called at the end of onCreate, after the header and typeface setup.
	 */
	protected abstract void init(Bundle savedInstanceState);
	/**
	 * The layout resource that initHeader inflates into view_body.
	 */
	protected abstract int setContentLayoutId();

	@Override
	protected void onDestroy() {
		// Unbinds, deregisters and unregisters the receiver, all before super.onDestroy.
		unbinder.unbind();
		ActivityManagement.getInstance().removeActivity(this);
		unregisterReceiver(typefaceChangeReceiver);
		super.onDestroy();
	}
}
