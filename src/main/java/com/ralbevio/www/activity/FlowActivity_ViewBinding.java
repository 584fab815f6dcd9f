/*
 * Looks up the back button, toolbar title and RecyclerView of a FlowActivity by id and stores them
 * in its fields. unbind nulls those fields and the stored activity, and throws if it is called a
 * second time.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class FlowActivity_ViewBinding implements Unbinder {
  private FlowActivity target;

  public FlowActivity_ViewBinding(FlowActivity target) {
    // Searches from the window's decor view, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FlowActivity_ViewBinding(FlowActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.recyclerView = null;
  }
}
