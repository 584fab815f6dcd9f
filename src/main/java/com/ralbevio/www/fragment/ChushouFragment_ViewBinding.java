/*
 * Sets ChushouFragment's three bound views from the given view when constructed, throwing if any
 * id is missing, and nulls them again in unbind.
 */
package com.ralbevio.www.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class ChushouFragment_ViewBinding implements Unbinder {
  private ChushouFragment target;

  public ChushouFragment_ViewBinding(ChushouFragment target, View source) {
    this.target = target;

    // Each field is looked up by its own id, so the order of these lookups does not matter.
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.recyData = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChushouFragment target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linNoData = null;
    target.recyData = null;
    target.refreshLayout = null;
  }
}
