/*
 * Binds the four views that TopicActivity declares as fields to the views with matching ids in its
 * layout, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. Each lookup throws an exception naming the field when the id is absent or the view
 * has another class.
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

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicActivity_ViewBinding(TopicActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // A second unbind call fails at this check, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
