/*
 * Connects a MyCollectChushouRvAdatper.ViewHolder to its row layout. The constructor looks up
 * seven views by ID in the source view, checks each one's type and stores it in the holder, and
 * unbind() clears all seven fields again. A required view missing from the layout makes the lookup
 * throw, rather than leaving a field null.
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

public class MyCollectChushouRvAdatper$ViewHolder_ViewBinding implements Unbinder {
  private MyCollectChushouRvAdatper.ViewHolder target;

  @UiThread
  public MyCollectChushouRvAdatper$ViewHolder_ViewBinding(
      MyCollectChushouRvAdatper.ViewHolder target, View source) {
    this.target = target;

    target.imgImgs = Utils.findRequiredViewAsType(source, R.id.img_imgs, "field 'imgImgs'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.imgLoseEffect = Utils.findRequiredViewAsType(source, R.id.img_loseEffect, "field 'imgLoseEffect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectChushouRvAdatper.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind finds it null and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImgs = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvDelete = null;
    target.imgLoseEffect = null;
  }
}
