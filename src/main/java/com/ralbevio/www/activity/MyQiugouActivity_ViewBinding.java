/*
 * Binds the two-list purchase-request screen's eight view fields to views found by id under a root
 * view, including both RecyclerViews and the refresh layout, and clears them in unbind. The
 * one-argument constructor uses the activity window's decor view as the root to search.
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

public class MyQiugouActivity_ViewBinding implements Unbinder {
  private MyQiugouActivity target;

  public MyQiugouActivity_ViewBinding(MyQiugouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQiugouActivity_ViewBinding(MyQiugouActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The field recyclerViewQiuGou is bound to the id recyclerView and recyclerViewXiaJia to
    // recyclerView_xiaJia, so field names and ids do not match one to one. Renaming an id in the
    // layout means changing the matching @BindView as well.
    target.recyclerViewQiuGou = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewQiuGou'", RecyclerView.class);
    target.tvMore1 = Utils.findRequiredViewAsType(source, R.id.tv_more1, "field 'tvMore1'", TextView.class);
    target.recyclerViewXiaJia = Utils.findRequiredViewAsType(source, R.id.recyclerView_xiaJia, "field 'recyclerViewXiaJia'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyQiugouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, while the fields below are still nulled
    // through the local copy.
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.tvRelease = null;
    target.tvMore = null;
    target.recyclerViewQiuGou = null;
    target.tvMore1 = null;
    target.recyclerViewXiaJia = null;
    target.refreshLayout = null;
  }
}
