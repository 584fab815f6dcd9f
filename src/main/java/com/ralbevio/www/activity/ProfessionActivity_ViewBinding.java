/*
 * Fills the activity's annotated view fields by looking up each id in the window's decor view or a
 * given root, and unbind nulls them all.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class ProfessionActivity_ViewBinding implements Unbinder {
    private ProfessionActivity target;

    public ProfessionActivity_ViewBinding(ProfessionActivity target) {
        // Uses the whole window as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ProfessionActivity_ViewBinding(ProfessionActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view has
        // another type.
        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.tvBtnCity = Utils.findRequiredViewAsType(source, R.id.tv_btn_city, "field 'tvBtnCity'", TextView.class);
        target.imgDiqvUp = Utils.findRequiredViewAsType(source, R.id.img_diqv_up, "field 'imgDiqvUp'", ImageView.class);
        target.imgDiqvDown = Utils.findRequiredViewAsType(source, R.id.img_diqv_down, "field 'imgDiqvDown'", ImageView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_seek, "field 'etSearch'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycle'", RecyclerView.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
        target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProfessionActivity target = this.target;
        // Unbinding works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.imgReturn = null;
        target.tvToolbar = null;
        target.tvBtnCity = null;
        target.imgDiqvUp = null;
        target.imgDiqvDown = null;
        target.ll = null;
        target.etSearch = null;
        target.refreshLayout = null;
        target.recycle = null;
        target.cl = null;
        target.linNoData = null;
    }
}
