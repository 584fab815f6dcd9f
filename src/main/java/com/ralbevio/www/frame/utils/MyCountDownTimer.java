package com.ralbevio.www.frame.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "send code" button: while it runs the button shows the seconds left and
 * cannot be tapped; at the end it reads "重新获取" and can be tapped again.
 */
public class MyCountDownTimer extends CountDownTimer {
    private final TextView button;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setClickable(true);
    }

    /**
     * Stops the countdown; the callers restore the button themselves.
     */
    public void clearTimer() {
        cancel();
    }
}
