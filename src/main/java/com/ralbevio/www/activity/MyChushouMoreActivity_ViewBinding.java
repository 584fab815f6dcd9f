/*
 * Binds MyChushouMoreActivity's five view fields, which are the back button, title, grid, refresh
 * layout and no-data view, to the layout by ID, and clears them in unbind. This must happen before
 * initView runs, because initView uses these fields.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class MyChushouMoreActivity_ViewBinding implements Unbinder {
  private MyChushouMoreActivity target;

  @UiThread
  public MyChushouMoreActivity_ViewBinding(MyChushouMoreActivity target) {
    // The decor view is the root for the lookups, so every ID must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChushouMoreActivity_ViewBinding(MyChushouMoreActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // linNoData must be a LinearLayout in the layout, or binding fails when the activity starts.
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChushouMoreActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.linNoData = null;
  }
}
