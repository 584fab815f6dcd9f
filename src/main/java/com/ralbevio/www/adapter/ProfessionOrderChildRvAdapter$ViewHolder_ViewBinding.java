/*
 * Connects the six TextView fields of ProfessionOrderChildRvAdapter.ViewHolder to the views of an
 * inflated order row, and releases them later. ButterKnife.bind in that holder finds this class by
 * its name and calls the constructor with the row view. unbind nulls the same fields and can
 * succeed only once per binding.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class ProfessionOrderChildRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfessionOrderChildRvAdapter.ViewHolder target;

  public ProfessionOrderChildRvAdapter$ViewHolder_ViewBinding(
      ProfessionOrderChildRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks this ID or holds another view type
    // there, so a layout change fails as soon as the holder is built.
    target.tvSname = Utils.findRequiredViewAsType(source, R.id.tv_sname, "field 'tvSname'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_allMoney, "field 'tvAllMoney'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvGoto = Utils.findRequiredViewAsType(source, R.id.tv_goto, "field 'tvGoto'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionOrderChildRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSname = null;
    target.tvCreateTime = null;
    target.tvAllMoney = null;
    target.tvStatus = null;
    target.tvGoto = null;
    target.tvRemove = null;
  }
}
