/*
 * Links OrderChildFragment's no-data layout, list and refresh layout fields to the views with
 * matching ids in the given root. unbind nulls them again once the views go away. A missing view
 * or a wrong type fails during construction.
 */
package com.ralbevio.www.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class OrderChildFragment_ViewBinding implements Unbinder {
  private OrderChildFragment target;

  public OrderChildFragment_ViewBinding(OrderChildFragment target, View source) {
    this.target = target;

    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderChildFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
