/*
 * Connects each view field of QuoteNumBerDetailsActivity to its layout id and clears the fields
 * again. The one-argument constructor searches from the window's decor view; the two-argument one
 * takes any root. Each lookup uses findRequiredViewAsType, which fails when the id is missing or
 * the view has another type, naming the field in the message. unbind nulls every field and may run
 * only once.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevio.www.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuoteNumBerDetailsActivity_ViewBinding implements Unbinder {
    private QuoteNumBerDetailsActivity target;

    public QuoteNumBerDetailsActivity_ViewBinding(QuoteNumBerDetailsActivity target) {
        // Because the decor view is the search root, the content layout must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public QuoteNumBerDetailsActivity_ViewBinding(QuoteNumBerDetailsActivity target, View source) {
        this.target = target;

        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", CircleImageView.class);
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvShangche = Utils.findRequiredViewAsType(source, R.id.tv_shangche, "field 'tvShangche'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The field named tvCity is bound to the tv_dizhi view.
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvCity'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvCreateLook = Utils.findRequiredViewAsType(source, R.id.tv_create_look, "field 'tvCreateLook'", TextView.class);
    }

    @Override
    public void unbind() {
        QuoteNumBerDetailsActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code that still reads these fields gets null.
        target.imgReturn = null;
        target.tvToolbar = null;
        target.imgPhone = null;
        target.imgPhoto = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvShangche = null;
        target.tvPrice = null;
        target.tvCity = null;
        target.recyclerView = null;
        target.tvCreateLook = null;
    }
}
