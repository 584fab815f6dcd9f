/*
 * Non-UI helper that owns its own presenter and module but borrows a host for results. It is built
 * with either a network activity or a network fragment, attaches itself as the presenter's view,
 * and relays each onSuccess and onError it receives to whichever host is set. Each constructor
 * sets only one host, leaving the other null.
 */
package com.ralbevio.www.frame.base;

import android.os.Message;

import com.google.gson.Gson;
import com.ralbevio.www.R;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.interfaces.ICommonModule;
import com.ralbevio.www.frame.interfaces.ICommonView;

public abstract class BaseNetObject<P extends BasePresenter, M extends ICommonModule> implements ICommonView {
    public P presenter;
    public M module;
    public Gson gson = new Gson();
    public String netWorkError;
    protected BaseNetActivity activity;
    protected BaseNetFragment fragment;

    public BaseNetObject(BaseNetActivity activity) {
        this.activity = activity;
        init();

    }

    public BaseNetObject(BaseNetFragment fragment) {
        this.fragment = fragment;
        init();
    }

    /**
     * init runs from the constructor, before subclass field initializers, so createPersenter and
     * createModule must not rely on subclass fields.
     */
    private void init() {
        presenter = createPersenter();
        module = createModule();
        presenter.attach(this, module);
        if (activity != null) {
            netWorkError = activity.getResources().getString(R.string.networkerror);
        } else if (fragment != null && fragment.getActivity() != null) {
            netWorkError = fragment.getActivity().getResources().getString(R.string.networkerror);
        }
    }


    public abstract P createPersenter();

    public abstract M createModule();


    @Override
    public void onSuccess(RequestConfig refreshrequestConfig, ApiConfig apiConfig, Object responeObj, Message msg) {
        // With both hosts null, the callback is dropped without notice.
        if (activity != null) {
            activity.onSuccess(refreshrequestConfig, apiConfig, responeObj, msg);
        } else if (fragment != null) {
            fragment.onSuccess(refreshrequestConfig, apiConfig, responeObj, msg);
        }

    }

    @Override
    public void onError(RequestConfig refreshrequestConfig, ApiConfig apiConfig, String error, Message msg) {
        if (activity != null) {
            activity.onError(refreshrequestConfig, apiConfig, error, msg);
        } else if (fragment != null) {
            fragment.onError(refreshrequestConfig, apiConfig, error, msg);
        }

    }
}
