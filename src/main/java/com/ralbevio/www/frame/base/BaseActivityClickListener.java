package com.ralbevio.www.frame.base;

import android.view.View;

import com.ralbevio.www.frame.interfaces.OnClickListenerFrame;

/**
 * Click listener that holds the values bindFragment needs. Each click passes them, with the
 * clicked view, to BaseActivity.
 */
public final class BaseActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final boolean flag;
    public final BaseFragment[] fragments;
    public final Integer position;
    public final int index;
    public final OnClickListenerFrame listener;
    public final View target;

    public BaseActivityClickListener(BaseActivity activity, boolean flag, BaseFragment[] fragments, Integer position, int index, OnClickListenerFrame listener, View target) {
        this.activity = activity;
        this.flag = flag;
        this.fragments = fragments;
        this.position = position;
        this.index = index;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        // Every field is forwarded unchanged, in constructor order, followed by the clicked view.
        this.activity._lambda$bindFragment$2$BaseActivity(this.flag, this.fragments, this.position, this.index, this.listener, this.target, it);
    }
}
