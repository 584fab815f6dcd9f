/*
 * Connects the one ImageView field of QuoteDetailsRvAdapter.ViewHolder to the img_imgs view of a
 * row, and clears it on unbind. ButterKnife.bind in that holder finds this class by name. A
 * missing or non-ImageView view throws when the holder is created.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class QuoteDetailsRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuoteDetailsRvAdapter.ViewHolder target;

  public QuoteDetailsRvAdapter$ViewHolder_ViewBinding(QuoteDetailsRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgImgs = Utils.findRequiredViewAsType(source, R.id.img_imgs, "field 'imgImgs'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteDetailsRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImgs = null;
  }
}
