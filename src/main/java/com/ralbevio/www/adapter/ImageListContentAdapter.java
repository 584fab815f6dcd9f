/*
 * Pages through a caller-supplied list of views in a ViewPager, and a touch gesture on a page
 * closes the hosting activity. instantiateItem adds the page's view and attaches the shared touch
 * listener, and destroyItem removes that same view, so each view is its own page key. The touch
 * listener records the press point. When the finger moves more vertically than horizontally, it
 * shrinks the view and dims the window once per gesture. On release it restores scale and alpha
 * and finishes the activity.
 */
package com.ralbevio.www.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImageListContentAdapter extends PagerAdapter {
    List<View> list;
    Activity activity;

    public ImageListContentAdapter(List<View> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(list.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is both added to the container and returned as the key, which isViewFromObject
        // later compares by identity.
        container.addView(list.get(position));
        list.get(position).setOnTouchListener(onTouchListener);
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // Counts shrinks in the current gesture; only a count of 0 lets the shrink run, and
        // ACTION_UP resets it.
        private int scaleCount = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press point goes into the adapter fields x and y, which isHua measures
                    // against.
                    x = event.getX();
                    y = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //获取x与y坐标
                    float presentX = event.getX();
                    float presentY = event.getY();
                    //将缩放的基点设置为当前触摸位置
                    v.setPivotX(presentX);
                    // Moving the pivot to the finger makes the 0.5 scale shrink toward the touch
                    // point.
                    v.setPivotY(presentY);
                    if (isHua(presentX, presentY) && scaleCount == 0) {
                        Log.e("手势", "上滑手势");
                        v.animate().scaleX(0.5f).scaleY(0.5f).setDuration(200).start();
                        // Editing the attributes object alone changes nothing on screen, and
                        // setAttributes applies the new alpha.
                        activity.getWindow().getAttributes().alpha = 0.5f;
                        activity.getWindow().setAttributes(activity.getWindow().getAttributes());
                        scaleCount++;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    scaleCount = 0;
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
                    activity.getWindow().getAttributes().alpha = 1F;
                    activity.getWindow().setAttributes(activity.getWindow().getAttributes());
                    // Every release reaches finish, whether or not the view was shrunk, so a plain
                    // tap also closes the activity.
                    activity.finish();
                    break;
            }
            // Returning true consumes ACTION_DOWN, so the MOVE and UP events of the same gesture
            // keep arriving here.
            return true;
        }
    };
    private float x, y;

    /**
     * True when the vertical distance from the press point exceeds the horizontal one. From (100,
     * 100) to (110, 140) the distances are 40 > 10, so true; to (140, 110) they are 10 < 40, so
     * false. Equal distances return false.
     */
    public boolean isHua(float xs, float ys) {
        if (Math.abs(y - ys) > Math.abs(x - xs)) {
            return true;
        } else {
            return false;
        }
    }

}
