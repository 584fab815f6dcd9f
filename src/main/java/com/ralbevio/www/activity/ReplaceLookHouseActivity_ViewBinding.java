/*
 * Connects ReplaceLookHouseActivity's eight view fields, covering the toolbar, summary, list,
 * empty panel and refresh layout, to the views with matching ids. unbind sets them back to null.
 */
package com.ralbevio.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;

public class ReplaceLookHouseActivity_ViewBinding implements Unbinder {
    private ReplaceLookHouseActivity target;

    public ReplaceLookHouseActivity_ViewBinding(ReplaceLookHouseActivity target) {
        // With no root given, lookups search the activity window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ReplaceLookHouseActivity_ViewBinding(ReplaceLookHouseActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type, and the message
        // names the field, so every id must exist in the screen's layout.
        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.imgJisudaikan = Utils.findRequiredViewAsType(source, R.id.img_jisudaikan, "field 'imgJisudaikan'", ImageView.class);
        target.tvCishu = Utils.findRequiredViewAsType(source, R.id.tv_cishu, "field 'tvCishu'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
        // The refresh layout is bound by its own SmartRefreshLayout type, so the layout must use
        // that view for this id.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReplaceLookHouseActivity target = this.target;
        // Unbinding twice throws, because the first call clears the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The cleared fields leave the activity holding no views, and any later access to them
        // meets null.
        target.imgReturn = null;
        target.tvToolbar = null;
        target.imgJisudaikan = null;
        target.tvCishu = null;
        target.tvPrice = null;
        target.recyclerView = null;
        target.linNoData = null;
        target.refreshLayout = null;
    }
}
