/*
 * Looks up the fragment's list, empty-state layout and refresh layout in the inflated view and
 * assigns them to the bound fields, failing if any id is missing. unbind sets those fields back to
 * null and works only once.
 */
package com.ralbevio.www.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class SeekQiugouFragment_ViewBinding implements Unbinder {
  private SeekQiugouFragment target;

  public SeekQiugouFragment_ViewBinding(SeekQiugouFragment target, View source) {
    this.target = target;

    target.recyData = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyData'", RecyclerView.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SeekQiugouFragment target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyData = null;
    target.linNoData = null;
    target.refreshLayout = null;
  }
}
