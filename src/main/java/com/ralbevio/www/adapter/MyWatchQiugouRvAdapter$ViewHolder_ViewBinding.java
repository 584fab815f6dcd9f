/*
 * Looks up the eleven views of a MyWatchQiugouRvAdapter row by id and stores them in the holder's
 * fields: ten TextViews and one ImageView. unbind clears all of them. The field tvCity is filled
 * from the tv_dizhi id, so the field name and the id differ, and the layout must keep that id.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class MyWatchQiugouRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWatchQiugouRvAdapter.ViewHolder target;

  public MyWatchQiugouRvAdapter$ViewHolder_ViewBinding(MyWatchQiugouRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is missing or its view has the
    // wrong type, so the row layout must contain all eleven ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvCity'", TextView.class);
    target.tvColloctnum = Utils.findRequiredViewAsType(source, R.id.tv_colloctnum, "field 'tvColloctnum'", TextView.class);
    target.tvSeesm = Utils.findRequiredViewAsType(source, R.id.tv_seesm, "field 'tvSeesm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBaojianum = Utils.findRequiredViewAsType(source, R.id.tv_baojianum, "field 'tvBaojianum'", TextView.class);
    target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tvBaojia'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.imgLoseEffect = Utils.findRequiredViewAsType(source, R.id.img_loseEffect, "field 'imgLoseEffect'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyWatchQiugouRvAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated call fails at this check instead of
    // writing into a holder that has already been released.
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
    target.imgLoseEffect = null;
  }
}
