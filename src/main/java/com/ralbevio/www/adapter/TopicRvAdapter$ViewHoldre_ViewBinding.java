/*
 * Wires the image and two text views of a topic row holder to the views with those ids under the
 * row's root, and sets them back to null on unbind. Unbind can run only once per binding: it
 * clears the target first, so a second call finds it null and throws.
 */
package com.ralbevio.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

public class TopicRvAdapter$ViewHoldre_ViewBinding implements Unbinder {
  private TopicRvAdapter.ViewHoldre target;

  @UiThread
  public TopicRvAdapter$ViewHoldre_ViewBinding(TopicRvAdapter.ViewHoldre target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type, and the message names
    // the field.
    target.imgUrl = Utils.findRequiredViewAsType(source, R.id.img_url, "field 'imgUrl'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicRvAdapter.ViewHoldre target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUrl = null;
    target.tvDesc = null;
    target.tvName = null;
  }
}
