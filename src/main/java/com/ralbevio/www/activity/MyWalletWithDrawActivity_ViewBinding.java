/*
 * Wires MyWalletWithDrawActivity's sixteen views from its layout into its fields and clears them
 * on unbind, in the Butter Knife binding pattern. Every lookup is required, so the layout must
 * contain each id with a view of the stated class, or construction throws. The fields for both
 * account kinds are bound together, hidden panels included, because the activity switches between
 * them by visibility. unbind clears all sixteen fields and throws if it is called a second time.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class MyWalletWithDrawActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind.
   */
  private MyWalletWithDrawActivity target;

  public MyWalletWithDrawActivity_ViewBinding(MyWalletWithDrawActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's layout
    // can be reached.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletWithDrawActivity_ViewBinding(MyWalletWithDrawActivity target, View source) {
    this.target = target;

    // The quoted field text is used in the exception message when a lookup fails.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_withDraw, "field 'tvWithDraw'", TextView.class);
    target.tvWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withDrawMoney, "field 'tvWithDrawMoney'", TextView.class);
    target.tvAllWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_allWithDraw, "field 'tvAllWithDraw'", TextView.class);
    // rb_aliPay and rb_yinHangPay are looked up as ImageView to match the fields, so the layout
    // must supply image views for those ids.
    target.rbAliPay = Utils.findRequiredViewAsType(source, R.id.rb_aliPay, "field 'rbAliPay'", ImageView.class);
    target.llAliPay = Utils.findRequiredViewAsType(source, R.id.ll_aliPay, "field 'llAliPay'", LinearLayout.class);
    target.rbYinHangPay = Utils.findRequiredViewAsType(source, R.id.rb_yinHangPay, "field 'rbYinHangPay'", ImageView.class);
    target.llYinHangPay = Utils.findRequiredViewAsType(source, R.id.ll_yinHangPay, "field 'llYinHangPay'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_aliAccount, "field 'etAliAccount'", EditText.class);
    target.llZhiFuBao = Utils.findRequiredViewAsType(source, R.id.ll_zhiFuBao, "field 'llZhiFuBao'", LinearLayout.class);
    target.etUserName1 = Utils.findRequiredViewAsType(source, R.id.et_userName1, "field 'etUserName1'", EditText.class);
    target.etYinHangAccount = Utils.findRequiredViewAsType(source, R.id.et_yinHangAccount, "field 'etYinHangAccount'", EditText.class);
    target.llYinHangKa = Utils.findRequiredViewAsType(source, R.id.ll_yinHangKa, "field 'llYinHangKa'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletWithDrawActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity that
    // may be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.tvToolbar = null;
    target.etMoney = null;
    target.tvWithDraw = null;
    target.tvWithDrawMoney = null;
    target.tvAllWithDraw = null;
    target.rbAliPay = null;
    target.llAliPay = null;
    target.rbYinHangPay = null;
    target.llYinHangPay = null;
    target.etUserName = null;
    target.etAliAccount = null;
    target.llZhiFuBao = null;
    target.etUserName1 = null;
    target.etYinHangAccount = null;
    target.llYinHangKa = null;
  }
}
