/*
 * Butter Knife binding for MyCollectChushouFragment: the constructor sets linNoData, recyData and
 * refreshLayout from source, and each lookup fails if the view is missing or has the wrong type.
 * unbind nulls all three fields and clears target, so a second unbind throws IllegalStateException
 * instead of clearing again.
 */
package com.ralbevio.www.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class MyCollectChushouFragment_ViewBinding implements Unbinder {
  private MyCollectChushouFragment target;

  public MyCollectChushouFragment_ViewBinding(MyCollectChushouFragment target, View source) {
    this.target = target;

    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.recyData = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectChushouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linNoData = null;
    target.recyData = null;
    target.refreshLayout = null;
  }
}
