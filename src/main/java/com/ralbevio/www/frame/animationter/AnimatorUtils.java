/*
 * Gives views a press-to-shrink scale animation, either one view at a time or for every
 * @ViewAnimationter field declared on an Activity, found by reflection. setOnTouch builds the
 * touch listener. clickAnimator installs it on one or more views. clickAnimatorNote scans the
 * activity's fields and installs it for the CLICK style. The listener never consumes events, so
 * normal click handling still runs after it.
 */
package com.ralbevio.www.frame.animationter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.ralbevio.www.frame.animationter.config.AnimationterStyle;
import com.ralbevio.www.frame.animationter.note.ViewAnimationter;
import com.ralbevio.www.frame.error.FrameNullException;

import java.lang.reflect.Field;

/****
 *  点击动画放大各种动画都封装再这个里面。
 *
 */
public class AnimatorUtils {


    /**
     * Press feedback: shrinks the view to 90% while it is touched and restores it on release or cancel.
     * Replaces any touch listener already set.
     */
    public static void clickAnimator(View view) {
        view.setOnTouchListener(setOnTouch(view));
    }

    /**
     * The argument is cast to View, so a non-View throws ClassCastException; the listener animates
     * this captured view, not the one handed to onTouch.
     */
    public static View.OnTouchListener setOnTouch(Object v) {
        View view = (View)v;
        View.OnTouchListener animatorPress = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // getAction keeps pointer-index bits, so secondary-pointer events match no case
                // and are ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // With one target value, ofFloat animates from the current scale to 0.9
                        // over 50 ms.
                        ValueAnimator animatorx = ObjectAnimator.ofFloat(view, "scaleX", 0.9f);//这里是需要操作的控件,设置X轴方向缩放为原来的比例
                        ValueAnimator animatory = ObjectAnimator.ofFloat(view, "scaleY", 0.9f);//y轴
                        animatorx.setDuration(50);
                        animatory.setDuration(50);
                        animatory.start();
                        animatorx.start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ValueAnimator animatorx1 = ObjectAnimator.ofFloat(view, "scaleX", 1f);
                        ValueAnimator animatory1 = ObjectAnimator.ofFloat(view, "scaleY", 1f);
                        animatorx1.setDuration(50);
                        animatory1.setDuration(50);
                        animatory1.start();
                        animatorx1.start();
                        break;
                    // MOVE coordinates are relative to the view; for example, x = -3 or x = width
                    // + 1 restores full size, but moving back inside does not shrink the view
                    // again.
                    case MotionEvent.ACTION_MOVE:
                        int width = view.getWidth();
                        int hight = view.getHeight();
                        float x = event.getX();
                        float y = event.getY();
                        if (x > width || x < 0) {
                            ValueAnimator animatorx2 = ObjectAnimator.ofFloat(view, "scaleX", 1f);
                            ValueAnimator animatory2 = ObjectAnimator.ofFloat(view, "scaleY", 1f);
                            animatorx2.setDuration(50);
                            animatory2.setDuration(50);
                            animatory2.start();
                            animatorx2.start();
                        }
                        if (y < 0 || y > hight) {
                            ValueAnimator animatorx2 = ObjectAnimator.ofFloat(view, "scaleX", 1f);
                            ValueAnimator animatory2 = ObjectAnimator.ofFloat(view, "scaleY", 1f);
                            animatorx2.setDuration(50);
                            animatory2.setDuration(50);
                            animatory2.start();
                            animatorx2.start();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own onTouchEvent
                // still runs and can fire its click.
                return false;
            }
        };
        return animatorPress;
    }


    /**
     * Each view gets its own listener, bound to that view.
     */
    public static void clickAnimator(View... views) {
        for (View view : views) {
            clickAnimator(view);
        }
    }


    public static void clickAnimatorNote(Activity activity) {
        if(activity == null){
            throw new FrameNullException("class对象不能是null的");
        }

        // getDeclaredFields returns only fields declared on the activity's own class, so annotated
        // fields inherited from a superclass are skipped.
        Field[] fields = activity.getClass().getDeclaredFields();
        for(Field field : fields) {
            if(field.isAnnotationPresent(ViewAnimationter.class)) {
                // Needed to read private fields.
                field.setAccessible(true);
                ViewAnimationter viewAnimationter = field.getAnnotation(ViewAnimationter.class);
                AnimationterStyle animationter = viewAnimationter.value();
                View view = null;
                try {
                    // A field that is still null is skipped below; a non-View value throws
                    // ClassCastException here, which is not caught.
                    view = (View)field.get(activity);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if(view != null) {
                    // Setting a click listener makes the view clickable. Otherwise it would stop
                    // getting MOVE and UP after the touch listener returns false on DOWN. A click
                    // listener the view already has is kept.
                    if (!view.hasOnClickListeners()) {
                        view.setOnClickListener((v)->{
                            //这个地方不填充内容
                        });
                    }
                    // CLICK is the only style, so every annotated field gets the press animation.
                    switch (animationter){
                        case CLICK:
                            clickAnimator(view);
                            break;
                    }
                }
            }
        }
    }
}
