// Stand-in for com.youth.banner:banner 1.4.x (Banner), which no registry serves under this package: shows the
// given images one at a time through the ImageLoader and, with auto-play on, moves to the next one every
// delayTime ms. No swiping, page animation or indicator (style, animation and indicator gravity are only kept).
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private ImageLoader imageLoader;
    private List<?> imageUrls = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private int bannerStyle;
    private int bannerAnimation = Transformer.Default;
    private boolean isAutoPlay = true;
    private int delayTime = 2000;
    private int indicatorGravity;
    private int currentItem;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            showItem((currentItem + 1) % imageViews.size());
            postDelayed(task, delayTime);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public Banner setBannerAnimation(int transformer) {
        this.bannerAnimation = transformer;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    /**
     * Builds one page per image through the loader, shows the first and, with auto-play on and more than one
     * image, starts moving through them. Called after the setters; calling it again rebuilds the pages.
     */
    public Banner start() {
        removeCallbacks(task);
        removeAllViews();
        imageViews.clear();
        for (Object url : imageUrls) {
            ImageView imageView = imageLoader.createImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), url, imageView);
            imageViews.add(imageView);
        }
        showItem(0);
        if (isAutoPlay && imageViews.size() > 1) {
            postDelayed(task, delayTime);
        }
        return this;
    }

    private void showItem(int item) {
        currentItem = item;
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(i == item ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(task);
        if (isAutoPlay && imageViews.size() > 1) {
            postDelayed(task, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(task);
    }
}
