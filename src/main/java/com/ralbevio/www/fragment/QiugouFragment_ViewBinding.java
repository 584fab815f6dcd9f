/*
 * Connects QiugouFragment's list, empty view and refresh layout fields to the views with matching
 * ids in the inflated layout, and clears them on unbind.
 */
package com.ralbevio.www.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class QiugouFragment_ViewBinding implements Unbinder {
  private QiugouFragment target;

  public QiugouFragment_ViewBinding(QiugouFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, naming the field in
    // the message.
    target.recyData = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyData'", RecyclerView.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QiugouFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyData = null;
    target.linNoData = null;
    target.refreshLayout = null;
  }
}
