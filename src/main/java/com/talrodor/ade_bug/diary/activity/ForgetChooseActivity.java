/*
 * Lets the user choose how to reset a forgotten password. The layout's two rows are bound through
 * ButterKnife, and a click on either opens the matching screen, email or mobile, through
 * skipActivity.
 */
package com.talrodor.ade_bug.diary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.AdeBugActivity;

public class ForgetChooseActivity extends AdeBugActivity {

  @BindView(R.id.line_choose_email)
  LinearLayout lineChooseEmail;
  @BindView(R.id.line_choose_mobile)
  LinearLayout lineChooseMobile;

  @Override
  protected int setContentLayoutId() {
    return R.layout.activity_forget_choose;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    setTitle("重置方式");
  }

  /**
   * Ids outside the switch are ignored; only the two bound rows have listeners that call this
   * method.
   */
  @OnClick({ R.id.line_choose_email, R.id.line_choose_mobile })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.line_choose_email:
        skipActivity(ForgetEmailActivity.class);
        break;
      case R.id.line_choose_mobile:
        skipActivity(ForgetMobileActivity.class);
        break;
    }
  }
}
