/*
 * Binds DivideDetailsActivity's views, including the empty-state layout, to its fields by id, and
 * clears them in unbind. The one-argument constructor searches the window's decor view, so the
 * activity's layout must be set first. unbind throws when the binding has already been cleared.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class DivideDetailsActivity_ViewBinding implements Unbinder {
  private DivideDetailsActivity target;

  public DivideDetailsActivity_ViewBinding(DivideDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DivideDetailsActivity_ViewBinding(DivideDetailsActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Required like the other views: if the layout loses lin_no_data, or that view is not a
    // LinearLayout, the constructor throws an exception that names linNoData.
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DivideDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.linNoData = null;
  }
}
