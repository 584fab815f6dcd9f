/*
 * Looks up the remark EditText and the satisfaction TextView in a FiveViewHolder's row view and
 * stores them in its fields. unbind later sets those fields back to null and throws if it is
 * called a second time.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class OrderDetailsAdapter$FiveViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.FiveViewHolder target;

  @UiThread
  public OrderDetailsAdapter$FiveViewHolder_ViewBinding(OrderDetailsAdapter.FiveViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the stated
    // type, and its error message names the quoted field.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvIsSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_is_satisfaction, "field 'tvIsSatisfaction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAdapter.FiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.tvIsSatisfaction = null;
  }
}
