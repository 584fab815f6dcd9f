/*
 * Looks up the return image, toolbar title and terms text views under a root view by id, casts
 * them and assigns them to ArgumentActivity's fields; unbind() sets them back to null.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class ArgumentActivity_ViewBinding implements Unbinder {
  private ArgumentActivity target;

  public ArgumentActivity_ViewBinding(ArgumentActivity target) {
    // Uses the activity's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public ArgumentActivity_ViewBinding(ArgumentActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvArgument = Utils.findRequiredViewAsType(source, R.id.tv_argument, "field 'tvArgument'", TextView.class);
  }

  @Override
  public void unbind() {
    ArgumentActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.tvArgument = null;
  }
}
