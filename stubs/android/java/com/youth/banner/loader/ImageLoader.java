// Stand-in for com.youth.banner:banner 1.4.x (loader.ImageLoader), which no registry serves under this package.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes and fills the page views of a Banner: one ImageView per image, filled from the image's path / object.
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
