/*
 * Connects the fragment's three annotated view fields to views in the inflated layout and releases
 * them again. The constructor finds each view by id in source and assigns it to the target,
 * failing if a view is missing or has the wrong type. unbind clears all three fields and may run
 * only once.
 */
package com.ralbevio.www.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class MyWatchQiugouFragment_ViewBinding implements Unbinder {
  private MyWatchQiugouFragment target;

  public MyWatchQiugouFragment_ViewBinding(MyWatchQiugouFragment target, View source) {
    this.target = target;

    target.recyData = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyData'", RecyclerView.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWatchQiugouFragment target = this.target;
    // A second unbind throws here, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyData = null;
    target.linNoData = null;
    target.refreshLayout = null;
  }
}
