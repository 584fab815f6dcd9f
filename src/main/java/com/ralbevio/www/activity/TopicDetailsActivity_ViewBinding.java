/*
 * Looks up the recycler list and the return icon of TopicDetailsActivity in its window's decor
 * view and assigns them to the activity's fields. unbind nulls those fields and the stored target,
 * so it can run only once.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  private TopicDetailsActivity target;

  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, citing the quoted field text, if its id is missing or the view
    // is not of the given class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgReturn = null;
  }
}
