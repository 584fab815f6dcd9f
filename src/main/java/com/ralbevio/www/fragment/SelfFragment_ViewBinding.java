/*
 * Binds the views of SelfFragment's inflated layout to the fragment's fields and sends clicks on
 * nine of them to the fragment's single onViewClicked handler. The constructor does all the
 * lookups and listener wiring against the source view; unbind reverses both. The object holds its
 * own references to the clickable views so unbind can detach their listeners after it has nulled
 * the fragment's fields. Call unbind at most once: the target field doubles as the "already
 * cleared" guard.
 */
package com.ralbevio.www.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelfFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a non-null value means the bindings are still live.
   */
  private SelfFragment target;
  /**
   * Private copies of each clickable view, separate from the target's fields, so unbind can still
   * reach them to remove listeners after it has nulled those fields.
   */
  private View viewTvBtnDaikan;
  private View viewTvBtnQiugou;
  private View viewTvBtnChushou;
  private View viewRlBtnWallet;
  private View viewRlBtnAuthen;
  private View viewRlBtnOrder;
  private View viewRlBtnCollect;
  private View viewRlBtnStep;
  private View viewRlBtnSetting;

  public SelfFragment_ViewBinding(final SelfFragment target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw when the id is missing from source or the view is not of the
    // given class; the quoted string only names the field in that error message.
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Clickable views are fetched as a plain View first and cast separately, so the same object
    // can be kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_btn_daikan, "field 'tvBtnDaikan' and method 'onViewClicked'");
    target.tvBtnDaikan = Utils.castView(view, R.id.tv_btn_daikan, "field 'tvBtnDaikan'", TextView.class);
    viewTvBtnDaikan = view;
    // The debouncing listener drops rapid repeat clicks; every button shares onViewClicked, which
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_qiugou, "field 'tvBtnQiugou' and method 'onViewClicked'");
    target.tvBtnQiugou = Utils.castView(view, R.id.tv_btn_qiugou, "field 'tvBtnQiugou'", TextView.class);
    viewTvBtnQiugou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_chushou, "field 'tvBtnChushou' and method 'onViewClicked'");
    target.tvBtnChushou = Utils.castView(view, R.id.tv_btn_chushou, "field 'tvBtnChushou'", TextView.class);
    viewTvBtnChushou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_wallet, "field 'rlBtnWallet' and method 'onViewClicked'");
    target.rlBtnWallet = Utils.castView(view, R.id.rl_btn_wallet, "field 'rlBtnWallet'", RelativeLayout.class);
    viewRlBtnWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_authen, "field 'rlBtnAuthen' and method 'onViewClicked'");
    target.rlBtnAuthen = Utils.castView(view, R.id.rl_btn_authen, "field 'rlBtnAuthen'", RelativeLayout.class);
    viewRlBtnAuthen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_order, "field 'rlBtnOrder' and method 'onViewClicked'");
    target.rlBtnOrder = Utils.castView(view, R.id.rl_btn_order, "field 'rlBtnOrder'", RelativeLayout.class);
    viewRlBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_collect, "field 'rlBtnCollect' and method 'onViewClicked'");
    target.rlBtnCollect = Utils.castView(view, R.id.rl_btn_collect, "field 'rlBtnCollect'", RelativeLayout.class);
    viewRlBtnCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_step, "field 'rlBtnStep' and method 'onViewClicked'");
    target.rlBtnStep = Utils.castView(view, R.id.rl_btn_step, "field 'rlBtnStep'", RelativeLayout.class);
    viewRlBtnStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_setting, "field 'rlBtnSetting' and method 'onViewClicked'");
    target.rlBtnSetting = Utils.castView(view, R.id.rl_btn_setting, "field 'rlBtnSetting'", RelativeLayout.class);
    viewRlBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPhone takes no click handler, so no private copy of it is kept.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the fragment drop its view references once the layout is gone.
    target.imgUserIcon = null;
    target.tvUserName = null;
    target.tvBtnDaikan = null;
    target.tvBtnQiugou = null;
    target.tvBtnChushou = null;
    target.rlBtnWallet = null;
    target.rlBtnAuthen = null;
    target.rlBtnOrder = null;
    target.rlBtnCollect = null;
    target.rlBtnStep = null;
    target.rlBtnSetting = null;
    target.tvPhone = null;

    // Each anonymous listener captures target, so a view left with its listener would keep the
    // fragment reachable.
    viewTvBtnDaikan.setOnClickListener(null);
    viewTvBtnDaikan = null;
    viewTvBtnQiugou.setOnClickListener(null);
    viewTvBtnQiugou = null;
    viewTvBtnChushou.setOnClickListener(null);
    viewTvBtnChushou = null;
    viewRlBtnWallet.setOnClickListener(null);
    viewRlBtnWallet = null;
    viewRlBtnAuthen.setOnClickListener(null);
    viewRlBtnAuthen = null;
    viewRlBtnOrder.setOnClickListener(null);
    viewRlBtnOrder = null;
    viewRlBtnCollect.setOnClickListener(null);
    viewRlBtnCollect = null;
    viewRlBtnStep.setOnClickListener(null);
    viewRlBtnStep = null;
    viewRlBtnSetting.setOnClickListener(null);
    viewRlBtnSetting = null;
  }
}
