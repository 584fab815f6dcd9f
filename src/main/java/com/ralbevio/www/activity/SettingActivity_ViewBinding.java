/*
 * Assigns SettingActivity's nine view fields from views found by id under a root view, and nulls
 * them in unbind. When no root is given, the activity window's decor view is searched.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, naming the field in
    // the message.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.tvRegard = Utils.findRequiredViewAsType(source, R.id.tv_regard, "field 'tvRegard'", TextView.class);
    target.tvRenewal = Utils.findRequiredViewAsType(source, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    target.tvOpinion = Utils.findRequiredViewAsType(source, R.id.tv_opinion, "field 'tvOpinion'", TextView.class);
    target.tvLaw = Utils.findRequiredViewAsType(source, R.id.tv_law, "field 'tvLaw'", TextView.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tvFlow'", TextView.class);
    target.tvUpPass = Utils.findRequiredViewAsType(source, R.id.tv_upPass, "field 'tvUpPass'", TextView.class);
    target.tvQuitLogin = Utils.findRequiredViewAsType(source, R.id.tv_quitLogin, "field 'tvQuitLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.imgReturn = null;
    target.tvToolbar = null;
    target.tvRegard = null;
    target.tvRenewal = null;
    target.tvOpinion = null;
    target.tvLaw = null;
    target.tvFlow = null;
    target.tvUpPass = null;
    target.tvQuitLogin = null;
  }
}
