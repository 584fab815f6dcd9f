/*
 * Connects the nine TextView fields of QiugouRvAdapter.ViewHolder to the views of a row layout,
 * and releases them. ButterKnife.bind in that holder finds this class by name and calls the
 * constructor with the row view. unbind nulls the same fields, so the holder no longer refers to
 * those views.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class QiugouRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QiugouRvAdapter.ViewHolder target;

  public QiugouRvAdapter$ViewHolder_ViewBinding(QiugouRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Here the field name and the layout ID differ: tvCity takes the view tv_dizhi. Renaming
    // either one means this line and the field's BindView annotation must still agree.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvCity'", TextView.class);
    target.tvColloctnum = Utils.findRequiredViewAsType(source, R.id.tv_colloctnum, "field 'tvColloctnum'", TextView.class);
    target.tvSeesm = Utils.findRequiredViewAsType(source, R.id.tv_seesm, "field 'tvSeesm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBaojianum = Utils.findRequiredViewAsType(source, R.id.tv_baojianum, "field 'tvBaojianum'", TextView.class);
    target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tvBaojia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QiugouRvAdapter.ViewHolder target = this.target;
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
  }
}
