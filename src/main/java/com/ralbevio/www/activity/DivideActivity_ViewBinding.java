/*
 * Binds DivideActivity's toolbar views, list and refresh layout to its fields by id, and clears
 * them again in unbind, which throws if it is called a second time. The one-argument constructor
 * searches the window's decor view, so the layout must already be set on the activity.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class DivideActivity_ViewBinding implements Unbinder {
  private DivideActivity target;

  public DivideActivity_ViewBinding(DivideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DivideActivity_ViewBinding(DivideActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the constructor throw
    // an exception that names the quoted field.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DivideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
