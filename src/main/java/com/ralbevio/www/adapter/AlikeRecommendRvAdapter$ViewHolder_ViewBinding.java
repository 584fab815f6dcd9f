/*
 * Binds the image, name, description and price views of an AlikeRecommendRvAdapter row into the
 * holder's fields by id, and clears them on unbind. Each view is required and checked against its
 * class, so a layout lacking one of these ids fails when binding. Calling unbind a second time
 * throws IllegalStateException because target is cleared on the first call.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class AlikeRecommendRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlikeRecommendRvAdapter.ViewHolder target;

  public AlikeRecommendRvAdapter$ViewHolder_ViewBinding(AlikeRecommendRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgImgs = Utils.findRequiredViewAsType(source, R.id.img_imgs, "field 'imgImgs'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AlikeRecommendRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImgs = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
  }
}
