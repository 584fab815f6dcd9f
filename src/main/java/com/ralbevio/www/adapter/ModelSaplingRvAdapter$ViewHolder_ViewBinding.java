/*
 * Attaches the six views of a ModelSaplingRvAdapter.ViewHolder. The constructor looks up each view
 * in the item view by resource ID, checks its type and stores it in the holder field, and unbind
 * nulls the same six fields. The target reference is cleared before the fields, so a repeated
 * unbind throws instead of running twice.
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

public class ModelSaplingRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModelSaplingRvAdapter.ViewHolder target;

  @UiThread
  public ModelSaplingRvAdapter$ViewHolder_ViewBinding(ModelSaplingRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgImgs = Utils.findRequiredViewAsType(source, R.id.img_imgs, "field 'imgImgs'", ImageView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    // The watch-count field is bound to the view with ID tv_quote, so the layout needs that ID
    // rather than one matching the field name.
    target.tvWatchnum = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvWatchnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelSaplingRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.imgImgs = null;
    target.tvProvince = null;
    target.tvWatchnum = null;
  }
}
