/*
 * Overlay menu that fans three buttons out from a common spot with an overshoot animation on
 * opening, and pulls them back before closing itself. Tapping the backdrop or the close image runs
 * the closing animation, which finishes the activity once it ends. The daikan button opens its
 * screen only when GPS is on; otherwise it sends the user to the system location settings.
 */
package com.ralbevio.www.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbevio.www.R;
import com.ralbevio.www.frame.animationter.config.AnimationterStyle;
import com.ralbevio.www.frame.animationter.note.ActivityAnimationter;
import com.ralbevio.www.frame.animationter.note.ViewAnimationter;
import com.ralbevio.www.frame.base.BaseActivity;
import com.ralbevio.www.frame.utils.DensityUtil;
import com.ralbevio.www.gps.GpsUtils;

@ActivityAnimationter(put = 0, out = 0)
public class AddSelectTypeActivity extends BaseActivity {


    @BindView(R.id.img_finish)
    ImageView imgFinish;

    @BindView(R.id.lin_btn_qiugou)
    @ViewAnimationter(AnimationterStyle.CLICK)
    LinearLayout linBtnQiugou;
    @BindView(R.id.lin_btn_chushou)
    @ViewAnimationter(AnimationterStyle.CLICK)
    LinearLayout linBtnChushou;
    @BindView(R.id.lin_btn_daikan)
    @ViewAnimationter(AnimationterStyle.CLICK)
    LinearLayout linBtnDaikan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap on the root view outside the buttons closes the menu the same way the close image
        // does.
        findViewById(R.id.root).setOnClickListener(v -> {
            closeAnimator();
        });
        // Both calls use the button fields, so those fields must already be bound at this point.
        openAnimator();
        initListener();
    }

    @Override
    public int createLayout() {
        return R.layout.activity_add_select_type;
    }

    private void initListener() {

        linBtnDaikan.setOnClickListener(v -> {
            if (GpsUtils.isOPen(this))
                openActivity(CreateDaiKanActivity.class);
            else {
                // With location off, this opens the system location settings instead of the target
                // screen.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        linBtnChushou.setOnClickListener(v -> openActivity(StartSellActivity.class));

        linBtnQiugou.setOnClickListener(v -> openActivity(StartBuyActivity.class));
    }

    public void openAnimator() {
        // Offsets are given in dp and converted to pixels: 110 dp sideways and 110 dp up for the
        // two side buttons, and 150 dp straight up for the chushou button.
        int offset = DensityUtil.dip2px(this, 110);
        int offsetVertical = DensityUtil.dip2px(this, 110);
        int offsetChuShou = DensityUtil.dip2px(this, 150);
        // Targets are relative to the current translation, so running this again would push the
        // buttons a further step. Each move takes 1000 ms and overshoots before settling.
        PropertyValuesHolder qiugouX = PropertyValuesHolder.ofFloat("translationX", linBtnQiugou.getTranslationX() - offset);
        PropertyValuesHolder qiugouY = PropertyValuesHolder.ofFloat("translationY", linBtnQiugou.getTranslationY() - offsetVertical);
        ObjectAnimator qiugouAnimator = ObjectAnimator.ofPropertyValuesHolder(linBtnQiugou, qiugouX, qiugouY);
        qiugouAnimator.setDuration(1000);
        qiugouAnimator.setInterpolator(new OvershootInterpolator());
        qiugouAnimator.start();


        PropertyValuesHolder daikanX = PropertyValuesHolder.ofFloat("translationX", linBtnDaikan.getTranslationX() + offset);
        PropertyValuesHolder daikanY = PropertyValuesHolder.ofFloat("translationY", linBtnDaikan.getTranslationY() - offsetVertical);
        ObjectAnimator daikanAnimator = ObjectAnimator.ofPropertyValuesHolder(linBtnDaikan, daikanX, daikanY);
        daikanAnimator.setDuration(1000);
        daikanAnimator.setInterpolator(new OvershootInterpolator());
        daikanAnimator.start();

        ObjectAnimator chushouAnimator = ObjectAnimator.ofFloat(linBtnChushou, "translationY", linBtnChushou.getTranslationY() - offsetChuShou);
        chushouAnimator.setDuration(1000);
        chushouAnimator.setInterpolator(new OvershootInterpolator());
        chushouAnimator.start();
    }

    public void closeAnimator() {
        // Returns every button to zero translation in 200 ms, so closing works from any position,
        // including mid-overshoot.
        PropertyValuesHolder qiugouX = PropertyValuesHolder.ofFloat("translationX", 0);
        PropertyValuesHolder qiugouY = PropertyValuesHolder.ofFloat("translationY", 0);
        ObjectAnimator qiugouAnimator = ObjectAnimator.ofPropertyValuesHolder(linBtnQiugou, qiugouX, qiugouY);
        qiugouAnimator.setDuration(200);
        qiugouAnimator.start();


        PropertyValuesHolder daikanX = PropertyValuesHolder.ofFloat("translationX", 0);
        PropertyValuesHolder daikanY = PropertyValuesHolder.ofFloat("translationY", 0);
        ObjectAnimator daikanAnimator = ObjectAnimator.ofPropertyValuesHolder(linBtnDaikan, daikanX, daikanY);
        daikanAnimator.setDuration(200);
        daikanAnimator.start();

        ObjectAnimator chushouAnimator = ObjectAnimator.ofFloat(linBtnChushou, "translationY", 0);
        chushouAnimator.setDuration(200);
        // 动画结束时关闭页面
        chushouAnimator.setInterpolator(fraction -> {
            if (fraction == 1) {
                finish();
                overridePendingTransition(0, 0);
            }
            return fraction;
        });
        chushouAnimator.start();


    }

    @OnClick(R.id.img_finish)
    public void onViewClicked() {
        closeAnimator();
    }
}
