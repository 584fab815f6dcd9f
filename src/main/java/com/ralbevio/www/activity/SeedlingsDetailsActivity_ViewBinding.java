/*
 * Assigns the eighteen view fields of the item details screen by looking each id up in a source
 * view with a type check, and clears them all on unbind. One instance binds one target, once.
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
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class SeedlingsDetailsActivity_ViewBinding implements Unbinder {
  private SeedlingsDetailsActivity target;

  /**
   * The decor view is used as the source, so the content view must already be set.
   */
  public SeedlingsDetailsActivity_ViewBinding(SeedlingsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeedlingsDetailsActivity_ViewBinding(SeedlingsDetailsActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view has the wrong class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.tvCollectnum = Utils.findRequiredViewAsType(source, R.id.tv_collectnum, "field 'tvCollectnum'", TextView.class);
    // The id is tv_watchNum while the field is tvWatchnum; the id must match the layout exactly.
    target.tvWatchnum = Utils.findRequiredViewAsType(source, R.id.tv_watchNum, "field 'tvWatchnum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The view in the layout has to be a CircleImageView, or this lookup fails.
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // This tv_phone is found in the activity layout. The call popup finds its own tv_phone inside
    // its inflated view, so the two do not clash.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCreateLook = Utils.findRequiredViewAsType(source, R.id.tv_create_look, "field 'tvCreateLook'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    // This container holds the similar-items section, which is shown or hidden depending on the
    // reply.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeedlingsDetailsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity keeps no references to its views; any use of these fields
    // afterwards hits null.
    target.banner = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvDizhi = null;
    target.tvCreateTime = null;
    target.imgCollect = null;
    target.tvCollectnum = null;
    target.tvWatchnum = null;
    target.tvDesc = null;
    target.imgUserIcon = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.recyclerView = null;
    target.tvCreateLook = null;
    target.imgPhone = null;
    target.imgReturn = null;
    target.ll = null;
  }
}
