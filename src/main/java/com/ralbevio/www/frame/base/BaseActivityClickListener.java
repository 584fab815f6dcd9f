/*
 * Click listener that stores a fixed set of fragment-switch arguments when it is built and, on
 * each click, passes them to the activity's switchFragment.
 */
package com.ralbevio.www.frame.base;

import android.view.View;

import com.ralbevio.www.frame.interfaces.OnClickListenerFrame;

public final class BaseActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final boolean ischecked;
    public final BaseFragment[] fragments;
    public final Integer index;
    public final int layoutId;
    public final OnClickListenerFrame onclick;
    public final View target;

    public BaseActivityClickListener(BaseActivity activity, boolean ischecked, BaseFragment[] fragments, Integer index, int layoutId, OnClickListenerFrame onclick, View target) {
        this.activity = activity;
        this.ischecked = ischecked;
        this.fragments = fragments;
        this.index = index;
        this.layoutId = layoutId;
        this.onclick = onclick;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v goes in alongside target, so switchFragment receives both the view
        // stored here and the one that fired the event.
        this.activity.switchFragment(this.ischecked, this.fragments, this.index, this.layoutId, this.onclick, this.target, v);
    }
}
