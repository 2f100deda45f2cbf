/*
 * Runs a diary text search. Pressing the keyboard's search action hides the soft keyboard and
 * posts the trimmed query, with the cached user id and token, to the search endpoint. The parsed
 * result then fills a vertical list, and tapping an entry opens the editor for that entry. A
 * progress indicator shows from the request until it succeeds or fails, and the cancel label
 * closes the screen.
 */
package com.talrodor.ade_bug.diary.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.adapter.DiaryHistoryAdapter;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;
import com.talrodor.ade_bug.diary.bean.DiaryHistoryData;
import com.talrodor.ade_bug.diary.net.Host;
import com.talrodor.ade_bug.diary.net.base.BaseData;
import com.talrodor.ade_bug.diary.net.base.BaseHttp;
import com.talrodor.ade_bug.diary.net.httpCallBack.HttpInterface;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.GsonUtil;
import com.talrodor.ade_bug.diary.utils.Logger;
import com.talrodor.ade_bug.diary.utils.MyApp;

import java.util.HashMap;

public class SearchActivity extends AdeBugActivity {

 @BindView(R.id.edit_search_content)
 EditText editContent;
 @BindView(R.id.line_main_search)
 LinearLayout lineMainSearch;
 @BindView(R.id.text_search_cancel)
 TextView textCancel;
 @BindView(R.id.recycle_search)
 RecyclerView recycle;
 /**
  * Each search replaces these with fresh instances; hData and adapter hold only the latest result.
  */
 private BaseHttp http;
 private HashMap<String, String> map;
 private DiaryHistoryData hData;
 private DiaryHistoryAdapter adapter;

 @Override
 protected int setContentLayoutId() {
  return R.layout.activity_search;
 }

 @Override
 protected void init(Bundle savedInstanceState) {
  hideHeaderView();
  editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
   @Override
   public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Only the search action is consumed by returning true; other editor actions return false, so
    // default handling continues.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
     InputMethodManager imm = (InputMethodManager) editContent.getContext()
         .getSystemService(Context.INPUT_METHOD_SERVICE);
     imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
     // The query is trimmed, so " cats " is sent as "cats"; an empty query is still sent.
     initData(editContent.getText().toString().trim());
     Logger.e("搜索", "     " + editContent.getText().toString());
     return true;
    }
    return false;
   }
  });
 }

 private void initData(String str) {
  showProgress();
  http = new BaseHttp();
  map = new HashMap<>();
  // Credentials are read from the app cache on every search, so values changed elsewhere are
  // picked up without reopening the screen.
  map.put("user_id", MyApp.getACache().getAsString(ACConstant.USER_ID));
  map.put("token", MyApp.getACache().getAsString(ACConstant.USER_TOKEN));
  map.put("cont", str);
  http.postRequest(new HttpInterface() {
   @Override
   public void onSuccess(BaseData baseData) {
    dismissProgress();
    hData = GsonUtil.parseJsonWithGson(baseData, DiaryHistoryData.class);
    // Rendering happens in the success callback only; on failure the list keeps whatever it showed
    // before.
    dataToView();
   }

   @Override
   public void onFailed(Throwable throwable) {
    dismissProgress();
   }
  }, Host.DIARY_SEARCH, map);
 }

 /**
  * A new layout manager and adapter are built for every result instead of updating the old
  * adapter, so each search replaces the list wholesale.
  */
 private void dataToView() {
  LinearLayoutManager manager = new LinearLayoutManager(this);
  manager.setOrientation(LinearLayoutManager.VERTICAL);
  recycle.setLayoutManager(manager);
  adapter = new DiaryHistoryAdapter(this, hData.getData());
  recycle.setAdapter(adapter);
  adapter.setOnRecycleItemClick(new DiaryHistoryAdapter.OnRecycleItemClick() {
   @Override
   public void onRecycleItemClick(String show_id) {
    // The tapped entry's show_id is handed to the editor screen as its argument.
    skipActivity(RedactActivity.class, show_id);
    Logger.e("diary_id", show_id);
   }
  });
 }

 @OnClick(R.id.text_search_cancel)
 public void onViewClicked() {
  finish();
 }
}
