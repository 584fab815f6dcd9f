/*
 * Connects the avatar, name and phone fields of ProfessionRvAdapter.ViewHolder to views in a row,
 * and clears them on unbind. ButterKnife.bind in that holder finds this class by name and runs the
 * constructor with the row view.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfessionRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfessionRvAdapter.ViewHolder target;

  public ProfessionRvAdapter$ViewHolder_ViewBinding(ProfessionRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionRvAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call meets null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserIcon = null;
    target.tvUserName = null;
    target.tvPhone = null;
  }
}
