/*
 * Splash screen that goes full-screen, shows the opening image through Glide and registers itself
 * with ActivityManagement. After 1.5 seconds it routes by cached values: with no token it opens
 * LoginActivity. With a token but neither PIN_FINGERPRINT nor PIN_SECRECY it opens MainActivity;
 * otherwise it opens VerificationActivity. onDestroy drops the pending callback, so no screen is
 * started once this activity is gone.
 */
package com.talrodor.ade_bug.diary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talrodor.ade_bug.diary.MainActivity;
import com.talrodor.ade_bug.diary.R;
import com.talrodor.ade_bug.diary.baseActivity.ActivityManagement;
import com.talrodor.ade_bug.diary.utils.ACConstant;
import com.talrodor.ade_bug.diary.utils.MyApp;

public class WelcomeActivity extends AppCompatActivity {
    private ImageView start;
    private Handler handler = new Handler();//延时，在规定时间实现操作，注意精度与内存释放时间
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // Registration lets ActivityManagement.finishAllActivity close this screen too.
        ActivityManagement.getInstance().addActivity(this);
        start = findViewById(R.id.img_welcome_start);
        //开屏图片
        Glide.with(this).load(R.drawable.img_app_open).into(start);
        //延时等待
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MyApp.getACache().getAsString(ACConstant.USER_TOKEN)==null){
                    Intent intent = new Intent(WelcomeActivity.this,LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }else {
                    // Verification is shown if either credential is stored; VerificationActivity
                    // then enables only the rows whose value exists.
                    if (MyApp.getACache().getAsString(ACConstant.PIN_FINGERPRINT)==null&&
                            MyApp.getACache().getAsString(ACConstant.PIN_SECRECY)==null){
                        Intent intent = new Intent(WelcomeActivity.this,MainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }else{
                        Intent intent = new Intent(WelcomeActivity.this,VerificationActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                    }
                }
            }
        },1500);//规定时间
    }
    //内存管理，防止内存泄漏
    @Override
    protected void onDestroy() {
        // Passing null to removeCallbacksAndMessages clears every pending callback and message on
        // this handler, so leaving during the delay does not launch the next screen later.
        super.onDestroy();
        //内存释放
        handler.removeCallbacksAndMessages(null);
    }
}
