/*
 * Wires MyWalletActivity's six views from its layout into its fields and clears them on unbind, in
 * the Butter Knife binding pattern. The constructor must run after the content view is set,
 * because every view is required and a missing id or a wrong view class throws at once. unbind may
 * be called only once; a second call throws.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches from the window's decor view, which covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_withDraw, "field 'tvWithDraw'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent before the fields are cleared.
    this.target = null;

    target.imgReturn = null;
    target.tvMoney = null;
    target.tvWithDraw = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.linNoData = null;
  }
}
