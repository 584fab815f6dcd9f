/*
 * Connects a MyChushouRvAdapter.ViewHolder to its item layout. The constructor finds the image and
 * name views in the source view and stores them in the holder's fields, and unbind() drops those
 * references again. Unbinding works once: a second call throws, because the target has already
 * been set to null.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class MyChushouRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyChushouRvAdapter.ViewHolder target;

  @UiThread
  public MyChushouRvAdapter$ViewHolder_ViewBinding(MyChushouRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgImgs = Utils.findRequiredViewAsType(source, R.id.img_imgs, "field 'imgImgs'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChushouRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImgs = null;
    target.tvName = null;
  }
}
