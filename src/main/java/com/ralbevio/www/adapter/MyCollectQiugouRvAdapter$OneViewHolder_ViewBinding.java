/*
 * Connects a MyCollectQiugouRvAdapter.OneViewHolder to its row layout. The constructor fetches
 * eleven views from the source view by ID, ten checked as TextView and one kept as a plain View,
 * and unbind() sets them all back to null. The tvCity field is filled from the view with ID
 * tv_dizhi, so the field name and the layout ID differ.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class MyCollectQiugouRvAdapter$OneViewHolder_ViewBinding implements Unbinder {
  private MyCollectQiugouRvAdapter.OneViewHolder target;

  @UiThread
  public MyCollectQiugouRvAdapter$OneViewHolder_ViewBinding(
      MyCollectQiugouRvAdapter.OneViewHolder target, View source) {
    this.target = target;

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
    // Looked up without a type check because the holder only uses it as a View, to change its
    // visibility.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectQiugouRvAdapter.OneViewHolder target = this.target;
    // Clearing target first makes unbind one-shot; a repeated call throws.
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
  }
}
