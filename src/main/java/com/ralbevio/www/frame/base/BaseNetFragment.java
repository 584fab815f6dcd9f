/*
 * Fragment counterpart of the network activity base: after the parent inflates and binds the
 * layout, it runs initView, builds and attaches the presenter and module, then calls initData and
 * initListener and returns the view.
 */
package com.ralbevio.www.frame.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ralbevio.www.R;
import com.ralbevio.www.frame.interfaces.ICommonModule;
import com.ralbevio.www.frame.interfaces.ICommonView;

public abstract class BaseNetFragment<P extends BasePresenter, M extends ICommonModule> extends BaseFragment implements ICommonView {
    public P presenter;
    public M module;
    public String netWorkTimeout = "";
    public Gson gson = new Gson();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initView runs before createPresenter, so presenter is still null there; netWorkTimeout
        // likewise holds its empty default until after initListener returns.
        initView();
        presenter = createPresenter();
        module = createModule();
        presenter.attach(this, module);
        initData();
        initListener();
        netWorkTimeout = getActivity().getResources().getString(R.string.networkerror);
        return view;
    }

    public abstract void initView();


    public void initListener() {
    }

    public void initData() {
    }

    public abstract M createModule();

    public abstract P createPresenter();


}
