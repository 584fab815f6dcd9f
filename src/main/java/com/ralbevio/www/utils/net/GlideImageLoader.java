package com.ralbevio.www.utils.net;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner loader for plain image addresses: path is one String URL of the list given to setImages.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //用Glide加载图片，数据源是网址
        Glide.with(context).load((String) path).into(imageView);
    }
}
