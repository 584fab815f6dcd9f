/*
 * Binds the one name text view of a year row holder to the view with that id under the row's root,
 * and sets it to null on unbind. A second unbind throws, because the target is already cleared.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class YearSelectedRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YearSelectedRvAdapter.ViewHolder target;

  @UiThread
  public YearSelectedRvAdapter$ViewHolder_ViewBinding(YearSelectedRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or its view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearSelectedRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
