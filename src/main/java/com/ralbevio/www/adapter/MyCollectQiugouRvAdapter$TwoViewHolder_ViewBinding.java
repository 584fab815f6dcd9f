/*
 * Connects a MyCollectQiugouRvAdapter.TwoViewHolder to its row layout. It binds the same eleven
 * views as the OneViewHolder binding plus the image with ID img_loseEffect, twelve in all, and
 * unbind() nulls each of them. Every lookup is required, so the layout inflated for this holder
 * must contain all twelve IDs or construction throws.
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

public class MyCollectQiugouRvAdapter$TwoViewHolder_ViewBinding implements Unbinder {
  private MyCollectQiugouRvAdapter.TwoViewHolder target;

  @UiThread
  public MyCollectQiugouRvAdapter$TwoViewHolder_ViewBinding(
      MyCollectQiugouRvAdapter.TwoViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The field tvCity takes the view whose ID is tv_dizhi.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvCity'", TextView.class);
    target.tvColloctnum = Utils.findRequiredViewAsType(source, R.id.tv_colloctnum, "field 'tvColloctnum'", TextView.class);
    target.tvSeesm = Utils.findRequiredViewAsType(source, R.id.tv_seesm, "field 'tvSeesm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBaojianum = Utils.findRequiredViewAsType(source, R.id.tv_baojianum, "field 'tvBaojianum'", TextView.class);
    target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tvBaojia'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // This image is the one view OneViewHolder does not have; the adapter hides it when binding.
    target.imgLoseEffect = Utils.findRequiredViewAsType(source, R.id.img_loseEffect, "field 'imgLoseEffect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectQiugouRvAdapter.TwoViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
    target.tvDesc = null;
    target.tvCity = null;
    target.tvColloctnum = null;
    target.tvSeesm = null;
    target.tvTime = null;
    target.tvBaojianum = null;
    target.tvBaojia = null;
    target.tvDelete = null;
    target.view = null;
    target.imgLoseEffect = null;
  }
}
