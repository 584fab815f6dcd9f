/*
 * Connects the annotated view fields of QiugouDetailsActivity to views found by id under a root
 * view, and sends clicks on the collect and quote texts to onViewClicked. The one-argument
 * constructor uses the activity window's decor view as the root. unbind clears every field and
 * both click listeners, and it can run only once.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QiugouDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as cleared.
   */
  private QiugouDetailsActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View viewTvCollect;

  private View viewTvGotoBaojia;

  public QiugouDetailsActivity_ViewBinding(QiugouDetailsActivity target) {
    // The decor view is the root, so any id in the activity's content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public QiugouDetailsActivity_ViewBinding(final QiugouDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, and the quoted
    // field name goes into the error message.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCountyname = Utils.findRequiredViewAsType(source, R.id.tv_countyname, "field 'tvCountyname'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    // Guards against rapid repeated clicks, then calls onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_baojia, "field 'tvGotoBaojia' and method 'onViewClicked'");
    target.tvGotoBaojia = Utils.castView(view, R.id.tv_goto_baojia, "field 'tvGotoBaojia'", TextView.class);
    viewTvGotoBaojia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgFinish'", ImageView.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    QiugouDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.imgUserIcon = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvCountyname = null;
    target.tvDesc = null;
    target.imgPhone = null;
    target.tvCollect = null;
    target.tvGotoBaojia = null;
    target.imgCollect = null;
    target.imgFinish = null;

    // Removing the listeners drops the views' references to the activity.
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvGotoBaojia.setOnClickListener(null);
    viewTvGotoBaojia = null;
  }
}
