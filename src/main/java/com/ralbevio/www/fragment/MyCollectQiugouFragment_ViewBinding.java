/*
 * Fills the fragment's three view fields from the inflated layout by id and clears them again on
 * unbind.
 */
package com.ralbevio.www.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class MyCollectQiugouFragment_ViewBinding implements Unbinder {
  private MyCollectQiugouFragment target;

  public MyCollectQiugouFragment_ViewBinding(MyCollectQiugouFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class; the quoted field name is what the error
    // names when it fails.
    target.recyData = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyData'", RecyclerView.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectQiugouFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyData = null;
    target.linNoData = null;
    target.refreshLayout = null;
  }
}
