/*
 * Connects ProfessionDetailsActivity's annotated view fields to views found by id, and clears them
 * later. The one-argument constructor searches the activity's window decor view, while the
 * two-argument form searches any root it is given. Each lookup is required, so a missing id or a
 * view of the wrong class fails at binding time, and the message names the quoted field. unbind
 * may run only once per instance.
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

public class ProfessionDetailsActivity_ViewBinding implements Unbinder {
    private ProfessionDetailsActivity target;

    public ProfessionDetailsActivity_ViewBinding(ProfessionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfessionDetailsActivity_ViewBinding(ProfessionDetailsActivity target, View source) {
        this.target = target;

        target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        // The tvWatchnum field is bound to the tv_quote id.
        target.tvWatchnum = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvWatchnum'", TextView.class);
        target.tvWorkingAge = Utils.findRequiredViewAsType(source, R.id.tv_working_age, "field 'tvWorkingAge'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
        target.tvCreateLook = Utils.findRequiredViewAsType(source, R.id.tv_create_look, "field 'tvCreateLook'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be cleared first; a second call finds it null and
        // throws.
        ProfessionDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field stops the activity from holding references to its views after
        // unbinding.
        target.imgFinish = null;
        target.imgUserIcon = null;
        target.tvUserName = null;
        target.tvAddress = null;
        target.tvGrade = null;
        target.tvWatchnum = null;
        target.tvWorkingAge = null;
        target.tvDesc = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.linNoData = null;
        target.tvCreateLook = null;
    }
}
