/*
 * Fills the banner field of a HomeDataAdapter.ViewBannerHoleder with the Banner found under
 * R.id.banner in the row's view, and clears it again on unbind. The constructor does the lookup,
 * while unbind empties the holder's field and drops the stored holder.
 */
package com.ralbevio.www.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;
import com.youth.banner.Banner;

public class HomeDataAdapter$ViewBannerHoleder_ViewBinding implements Unbinder {
  private HomeDataAdapter.ViewBannerHoleder target;

  @UiThread
  public HomeDataAdapter$ViewBannerHoleder_ViewBinding(HomeDataAdapter.ViewBannerHoleder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view isn't a Banner, so
    // the holder can't be created from a layout without it.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataAdapter.ViewBannerHoleder target = this.target;
    // target is nulled on the first call, so a repeated unbind stops here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
