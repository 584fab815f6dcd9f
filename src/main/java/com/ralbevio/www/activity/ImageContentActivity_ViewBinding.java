/*
 * Binds ImageContentActivity's title bar and image pager from a root view into its fields, and
 * nulls them in unbind. Both lookups are required and throw if the id is missing or the type
 * differs. unbind works once; a second call throws.
 */
package com.ralbevio.www.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;
import com.ralbevio.www.frame.view.TitleBarView;

public class ImageContentActivity_ViewBinding implements Unbinder {
  private ImageContentActivity target;

  public ImageContentActivity_ViewBinding(ImageContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageContentActivity_ViewBinding(ImageContentActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.viewPageImages = Utils.findRequiredViewAsType(source, R.id.view_page_images, "field 'viewPageImages'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ImageContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPageImages = null;
  }
}
