/*
 * Binds MyChushouActivity's views to its seven @BindView fields by ID, and clears them again on
 * unbind. The constructor looks each view up in the given root and checks its type. unbind nulls
 * the fields and may be called only once.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class MyChushouActivity_ViewBinding implements Unbinder {
  private MyChushouActivity target;

  @UiThread
  public MyChushouActivity_ViewBinding(MyChushouActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChushouActivity_ViewBinding(MyChushouActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is missing from the layout or the view has another
    // type, so a layout change is caught as soon as the activity binds.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMore1 = Utils.findRequiredViewAsType(source, R.id.tv_more1, "field 'tvMore1'", TextView.class);
    target.recyclerViewXiaJia = Utils.findRequiredViewAsType(source, R.id.recyclerView_xiaJia, "field 'recyclerViewXiaJia'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChushouActivity target = this.target;
    // A second unbind throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.tvMore = null;
    target.recyclerView = null;
    target.tvMore1 = null;
    target.recyclerViewXiaJia = null;
    target.refreshLayout = null;
  }
}
