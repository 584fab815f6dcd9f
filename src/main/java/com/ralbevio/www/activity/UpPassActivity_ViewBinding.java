/*
 * Assigns the six views used by UpPassActivity from the activity's window and nulls them on
 * unbind: the return icon, the title, three password fields and the update button. Every lookup is
 * required, so a missing id or a view of another class throws with the quoted field description.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class UpPassActivity_ViewBinding implements Unbinder {
  private UpPassActivity target;

  public UpPassActivity_ViewBinding(UpPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpPassActivity_ViewBinding(UpPassActivity target, View source) {
    this.target = target;

    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.editOldPass = Utils.findRequiredViewAsType(source, R.id.edit_old_pass, "field 'editOldPass'", EditText.class);
    target.editPassOne = Utils.findRequiredViewAsType(source, R.id.edit_pass_one, "field 'editPassOne'", EditText.class);
    target.editPassTwo = Utils.findRequiredViewAsType(source, R.id.edit_pass_two, "field 'editPassTwo'", EditText.class);
    target.tvUpdata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
  }

  @Override
  public void unbind() {
    UpPassActivity target = this.target;
    // Guards against unbinding twice. target is nulled before the fields, so a repeat call fails
    // here instead of touching a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.editOldPass = null;
    target.editPassOne = null;
    target.editPassTwo = null;
    target.tvUpdata = null;
  }
}
