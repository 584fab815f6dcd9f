/*
 * Connects the activity's annotated view fields to the views of its layout and releases them
 * again. The constructor looks up each id in the given root view and assigns the view, cast to the
 * field's type, to the matching field. unbind sets every one of those fields back to null and can
 * run once only.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfessionOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private ProfessionOrderDetailsActivity target;

  @UiThread
  public ProfessionOrderDetailsActivity_ViewBinding(ProfessionOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionOrderDetailsActivity_ViewBinding(ProfessionOrderDetailsActivity target,
      View source) {
    this.target = target;

    // A view that is missing or has the wrong type throws instead of leaving the field null. The
    // quoted string names the field in that error.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvToPhone = Utils.findRequiredViewAsType(source, R.id.tv_to_phone, "field 'tvToPhone'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.tvSName = Utils.findRequiredViewAsType(source, R.id.tv_sName, "field 'tvSName'", TextView.class);
    target.tvCName = Utils.findRequiredViewAsType(source, R.id.tv_cName, "field 'tvCName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGotoRob = Utils.findRequiredViewAsType(source, R.id.tv_gotoRob, "field 'tvGotoRob'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.clDaikanpaitu = Utils.findRequiredViewAsType(source, R.id.cl_daikanpaitu, "field 'clDaikanpaitu'", ConstraintLayout.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", TextView.class);
    target.llXinXi = Utils.findRequiredViewAsType(source, R.id.ll_xinXi, "field 'llXinXi'", LinearLayout.class);
    target.clDaikanbeizhu = Utils.findRequiredViewAsType(source, R.id.cl_daikanbeizhu, "field 'clDaikanbeizhu'", ConstraintLayout.class);
    target.tvIsSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_is_satisfaction, "field 'tvIsSatisfaction'", TextView.class);
    target.clDaikanjieguo = Utils.findRequiredViewAsType(source, R.id.cl_daikanjieguo, "field 'clDaikanjieguo'", ConstraintLayout.class);
    target.tvRobService = Utils.findRequiredViewAsType(source, R.id.tv_robService, "field 'tvRobService'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The bare id "ll" binds the action bar that detail replies show or hide depending on status.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rvAddOrder = Utils.findRequiredViewAsType(source, R.id.rv_addOrder, "field 'rvAddOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionOrderDetailsActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored reference before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    // After this, the activity's view fields are null. Code that runs in the activity after unbind
    // must not touch them.
    target.imgReturn = null;
    target.tvToolbar = null;
    target.imgUserIcon = null;
    target.tvUserName = null;
    target.tvToPhone = null;
    target.imgPhone = null;
    target.tvSName = null;
    target.tvCName = null;
    target.tvCity = null;
    target.tvTime = null;
    target.tvCode = null;
    target.tvPrice = null;
    target.tvGotoRob = null;
    target.tvShijian = null;
    target.rvImgs = null;
    target.clDaikanpaitu = null;
    target.etDesc = null;
    target.llXinXi = null;
    target.clDaikanbeizhu = null;
    target.tvIsSatisfaction = null;
    target.clDaikanjieguo = null;
    target.tvRobService = null;
    target.tvSubmit = null;
    target.ll = null;
    target.rvAddOrder = null;
  }
}
