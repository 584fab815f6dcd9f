/*
 * Binds ModelSaplingActivity's four @BindView fields by id under a source view, which is the decor
 * view by default; unbind nulls them and the activity reference. Every lookup is required, so a
 * missing id or a wrong view type fails during construction, and a second unbind throws
 * IllegalStateException.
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

public class ModelSaplingActivity_ViewBinding implements Unbinder {
  private ModelSaplingActivity target;

  public ModelSaplingActivity_ViewBinding(ModelSaplingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModelSaplingActivity_ViewBinding(ModelSaplingActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ModelSaplingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even if the activity object stays reachable.
    target.imgReturn = null;
    target.tvToolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
