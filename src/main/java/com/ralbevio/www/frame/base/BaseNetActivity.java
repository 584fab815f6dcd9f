/*
 * Activity base that wires an MVP pair during onCreate. Subclasses supply a presenter and a
 * module, which are attached with this activity as the view before the initView, initData and
 * initListener hooks run; the network error text is loaded last.
 */
package com.ralbevio.www.frame.base;

import android.os.Bundle;

import com.google.gson.Gson;
import com.ralbevio.www.R;
import com.ralbevio.www.frame.interfaces.ICommonModule;
import com.ralbevio.www.frame.interfaces.ICommonView;

public abstract class BaseNetActivity<P extends BasePresenter, M extends ICommonModule> extends BaseActivity implements ICommonView {
    public P presenter;
    public M module;
    public Gson gson = new Gson();
    public String netWorkError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCreate(savedInstanceState);
        presenter = createPresenter();
        module = createModule();
        presenter.attach(this, module);
        initView();
        initData();
        initListener();

        // Assigned last, so netWorkError is still null inside activityCreate and the three init
        // hooks.
        netWorkError = getResources().getString(R.string.networkerror);

    }

    public void activityCreate(Bundle savedInstanceState) {
    }

    @Override
    public abstract int createLayout();

    public void initListener() {
    }

    public void initData() {
    }

    public abstract void initView();

    public abstract M createModule();

    public abstract P createPresenter();


}
