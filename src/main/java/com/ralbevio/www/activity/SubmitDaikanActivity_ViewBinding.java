/*
 * Binds the nine view fields of SubmitDaikanActivity to their views by id, and clears them on
 * unbind. Without an explicit root, the window decor view is searched, so the content view must
 * already be set. Each lookup is required and type-checked, and fails with an exception naming the
 * field if the id is absent or the view's class differs.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class SubmitDaikanActivity_ViewBinding implements Unbinder {
  private SubmitDaikanActivity target;

  public SubmitDaikanActivity_ViewBinding(SubmitDaikanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitDaikanActivity_ViewBinding(SubmitDaikanActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    // The rb ids are bound as ImageView, so the layout must hold image views under them.
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", ImageView.class);
    target.llYes = Utils.findRequiredViewAsType(source, R.id.ll_yes, "field 'llYes'", LinearLayout.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", ImageView.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    target.tvOverService = Utils.findRequiredViewAsType(source, R.id.tv_overService, "field 'tvOverService'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitDaikanActivity target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.recyclerView = null;
    target.etDesc = null;
    target.rbYes = null;
    target.llYes = null;
    target.rbNo = null;
    target.llNo = null;
    target.tvOverService = null;
  }
}
