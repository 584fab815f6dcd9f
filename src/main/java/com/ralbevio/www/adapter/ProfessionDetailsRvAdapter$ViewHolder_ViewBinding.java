/*
 * Binds the five views of a ProfessionDetailsRvAdapter row into its ViewHolder: a CircleImageView
 * photo, two TextViews, a StarBar and a description TextView. unbind sets them back to null.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;
import com.ralbevio.www.frame.view.StarBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfessionDetailsRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfessionDetailsRvAdapter.ViewHolder target;

  @UiThread
  public ProfessionDetailsRvAdapter$ViewHolder_ViewBinding(
      ProfessionDetailsRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup both finds the id and checks the class. So in the row layout, img_photo must be
    // a CircleImageView and starBar must be a StarBar; a mismatch throws an exception naming the
    // field.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", CircleImageView.class);
    target.tvUname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionDetailsRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeated unbind into the exception above.
    this.target = null;

    target.imgPhoto = null;
    target.tvUname = null;
    target.tvCreateTime = null;
    target.starBar = null;
    target.tvDesc = null;
  }
}
