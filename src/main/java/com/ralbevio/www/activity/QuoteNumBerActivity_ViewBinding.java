/*
 * Finds the four bound views of QuoteNumBerActivity by id under a root view and assigns them to
 * the activity's fields, and unbind sets them back to null. The one-argument constructor uses the
 * activity window's decor view as the root.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class QuoteNumBerActivity_ViewBinding implements Unbinder {
  private QuoteNumBerActivity target;

  public QuoteNumBerActivity_ViewBinding(QuoteNumBerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuoteNumBerActivity_ViewBinding(QuoteNumBerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
  }

  /**
   * Can run only once; a second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    QuoteNumBerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.recyclerView = null;
    target.linNoData = null;
  }
}
