package com.ralbevio.www.frame.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /**
     * Loads an image url (String) or a drawable/mipmap resource id into the view.
     */
    public static void loadImg(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }
}
