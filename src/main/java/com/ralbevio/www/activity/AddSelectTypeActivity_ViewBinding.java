/*
 * Binds AddSelectTypeActivity's views from a root view. It looks up each required view by id,
 * casts it to the field's type and stores it. It also wires the close image to onViewClicked
 * through a debouncing listener. unbind() clears the fields and that listener and may run only
 * once.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class AddSelectTypeActivity_ViewBinding implements Unbinder {
  private AddSelectTypeActivity target;

  private View viewImgFinish;

  public AddSelectTypeActivity_ViewBinding(AddSelectTypeActivity target) {
    // The activity's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddSelectTypeActivity_ViewBinding(final AddSelectTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    // Kept so unbind can remove the click listener from this view.
    viewImgFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.linBtnQiugou = Utils.findRequiredViewAsType(source, R.id.lin_btn_qiugou, "field 'linBtnQiugou'", LinearLayout.class);
    target.linBtnChushou = Utils.findRequiredViewAsType(source, R.id.lin_btn_chushou, "field 'linBtnChushou'", LinearLayout.class);
    target.linBtnDaikan = Utils.findRequiredViewAsType(source, R.id.lin_btn_daikan, "field 'linBtnDaikan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddSelectTypeActivity target = this.target;
    // A second unbind throws, because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.linBtnQiugou = null;
    target.linBtnChushou = null;
    target.linBtnDaikan = null;

    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
  }
}
