/*
 * Binds the purchase-request list screen's five view fields to views found by id under a root
 * view, and unbind sets all five back to null. The one-argument constructor takes that root from
 * the activity window's decor view.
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

public class MyQiuGouMoreActivity_ViewBinding implements Unbinder {
  private MyQiuGouMoreActivity target;

  public MyQiuGouMoreActivity_ViewBinding(MyQiuGouMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQiuGouMoreActivity_ViewBinding(MyQiuGouMoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under the root or the view there has another type, so
    // activity_my_qiugou_more must contain all five ids.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyQiuGouMoreActivity target = this.target;
    // After the first unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.linNoData = null;
  }
}
