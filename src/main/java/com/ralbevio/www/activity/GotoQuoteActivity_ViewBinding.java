/*
 * Binds GotoQuoteActivity's views from a root view into the activity's fields, and wires three
 * text views to the activity's shared onViewClicked handler. The constructor looks up each view by
 * id and casts it to the expected widget type. It keeps its own reference to each clickable view,
 * so unbind can detach the listeners after clearing the activity's fields. unbind works once; a
 * second call throws because the first call nulls target.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GotoQuoteActivity_ViewBinding implements Unbinder {
  private GotoQuoteActivity target;

  /**
   * Kept apart from target.tvMakeOffers so unbind can still remove the click listener after that
   * activity field is set to null.
   */
  private View viewTvMakeOffers;

  private View viewTvGetOn;

  private View viewTvGetOff;

  public GotoQuoteActivity_ViewBinding(GotoQuoteActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  public GotoQuoteActivity_ViewBinding(final GotoQuoteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is absent or the view is not of the
    // given type, so the layout and these types must stay in step.
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is fetched untyped first because it serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_make_offers, "field 'tvMakeOffers' and method 'onViewClicked'");
    target.tvMakeOffers = Utils.castView(view, R.id.tv_make_offers, "field 'tvMakeOffers'", TextView.class);
    viewTvMakeOffers = view;
    // All three clickable views call the same onViewClicked, which must tell them apart by the
    // clicked view; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_off, "field 'tvGetOff' and method 'onViewClicked'");
    target.tvGetOff = Utils.castView(view, R.id.tv_get_off, "field 'tvGetOff'", TextView.class);
    viewTvGetOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_on, "field 'tvGetOn' and method 'onViewClicked'");
    target.tvGetOn = Utils.castView(view, R.id.tv_get_on, "field 'tvGetOn'", TextView.class);
    viewTvGetOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    GotoQuoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReturn = null;
    target.scrollView = null;
    target.tvToolbar = null;
    target.recyclerView = null;
    target.tvMakeOffers = null;
    target.imgUserIcon = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvGetOff = null;
    target.tvGetOn = null;
    target.etPrice = null;
    target.tvCity = null;
    target.etAddress = null;

    // Listeners are detached through the saved views because the activity fields were nulled
    // above; this releases the anonymous listeners that hold the activity.
    viewTvMakeOffers.setOnClickListener(null);
    viewTvMakeOffers = null;
    viewTvGetOff.setOnClickListener(null);
    viewTvGetOff = null;
    viewTvGetOn.setOnClickListener(null);
    viewTvGetOn = null;
  }
}
