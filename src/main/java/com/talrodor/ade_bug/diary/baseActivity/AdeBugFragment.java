/*
 * Gives fragments hosted by an AdeBugActivity a common setup. onAttach keeps the host;
 * onCreateView inflates the subclass layout, binds it with ButterKnife, calls init and sets a
 * touch listener on the root. The header, toast, progress, launch and fragment-transaction helpers
 * forward to the host, so they act on its header, its single progress dialog, its mIntent and its
 * fragment manager. The static block registers the same SmartRefreshLayout default creators as the
 * activity's, but with different header colours.
 */
package com.talrodor.ade_bug.diary.baseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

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

import java.util.List;

public abstract class AdeBugFragment extends Fragment {

	protected View mView;
	protected Context mContext;
	protected Intent mIntent;
	protected AdeBugActivity mActivity;
	protected Unbinder unbinder;
	/**
	 * Touch flag used in onCreateView; the default true makes the root consume touches.
	 */
	private boolean tuch = true;

	static {
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
			@NonNull
			@Override
			public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
				//设置刷新头部主题颜色
				layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.tab_indicator_text);
				return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind);
			}
		});
		SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
			@NonNull
			@Override
			public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
				return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
			}
		});
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be an AdeBugActivity, or this cast throws ClassCastException; mActivity is
		// never cleared afterwards.
		mActivity = (AdeBugActivity)context;
	}

	/**
	 * 触屏事件*/
	protected void setONTuch(final boolean tuch){
		// Returning true consumes touches that reach the root, so they do not pass to views
		// underneath, such as a fragment below one added with addFragment.
		mView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return tuch;
			}
		});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onAttach runs before onCreate and getContext is overridden to return the host, so
		// mContext is the host activity.
		mContext = getContext();
		mIntent = new Intent();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself.
		mView = inflater.inflate(onCreateLayout(),container,false);
		unbinder = ButterKnife.bind(this,mView);
		// init runs after binding, so subclass bound fields and mView are ready.
		init();
		setONTuch(tuch);
		return mView;
	}

	protected abstract void init();
	protected abstract int onCreateLayout();

	@Override
	public Context getContext() {
		// Returns the host instead of the framework value; it is null before the first onAttach.
		return mActivity;
	}
	protected Activity getAdeBugActivity(){
		return mActivity;
	}
	/**显示Toast*/
	protected void toast(String toast){
		if(toast!=null)
			Toast.makeText(mActivity,toast,Toast.LENGTH_SHORT).show();
	}
	/**设置状态栏颜色*/
	protected void setStatusBarColor(int id){
		// These helpers call through mActivity, so they only work once the fragment is attached.
		mActivity.setStatusBarColor(id);
	}
	/**设置Title背景颜色*/
	protected void setTitleBackgroundColor(int id){
		mActivity.setTitleBackgroundColor(id);
	}
	/**设置Title*/
	protected void setTitle(String title){
		mActivity.setTitle(title);
	}
	/**设置右边显示文字*/
	protected void setVisibleRight(String text,RightOnClickListener rightOnClickListener) {
		mActivity.visibleRightText(text,rightOnClickListener);
	}
	protected void hideRightText() {
		mActivity.hideRightText();
	}
	/**隐藏返回按钮*/
	public void hideBackView(){
		mActivity.hideBackView();
	}
	/**显示进度*/
	protected void showProgress(){
		mActivity.showProgress();
	}
	/**显示进度*/
	protected void showProgress(String text){
		mActivity.showProgress(text);
	}
	/**消除进度*/
	protected void dismissProgress(){
		mActivity.dismissProgress();
	}

	/**
	 *跳转Activity
	 */
	protected void skipActivity(Class c){
		mActivity.skipActivity(c);
	}

	/**
	 *跳转Activity，并传递参数1个String
	 */
	protected void skipActivity(Class c,String flag){
		// Uses the host's shared mIntent and its slide transition.
		mActivity.skipActivity(c,flag);
	}


	/**
	 *销毁当前Activity后，跳转Activity
	 */
	protected void skipActivityFinish(Class c){
		mActivity.skipActivityFinish(c);
	}
	/**
	 *销毁当前Activity后，跳转Activity,并传递1个String
	 */
	protected void skipActivityFinish(Class c,String flag){
		mActivity.skipActivityFinish(c,flag);
	}
	/**
	 * 根据id替换当前fragment
	 */
	protected void replaceFragment(int id,Fragment fragment){
		// Transactions run on the host's fragment manager, not a child manager.
		mActivity.replaceFragment(id,fragment);
	}
	/**
	 * 根据id替换当前fragment并加入到回退栈
	 */
	protected void replaceFragmentToBackStack(int id,Fragment fragment){
		mActivity.replaceFragmentToBackStack(id,fragment);
	}
	/**
	 * 根据id添加当前fragment
	 */
	protected void addFragment(int id,Fragment fragment){
		mActivity.addFragment(id,fragment);
	}
	/**
	 * 根据id添加当前fragment并加入到回退栈
	 */
	protected void addFragmentToBackStack(int id,Fragment fragment){
		mActivity.addFragmentToBackStack(id,fragment);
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
	public void onDestroyView() {
		super.onDestroyView();
		// unbinder is set in onCreateView, so each view is unbound when it goes.
		unbinder.unbind();
	}
}
