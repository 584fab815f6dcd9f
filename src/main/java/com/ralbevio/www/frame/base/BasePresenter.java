/*
 * Presenter base holding its view and module only through weak references; attach sets both, and
 * dettach clears and nulls them.
 */
package com.ralbevio.www.frame.base;

import com.ralbevio.www.frame.interfaces.ICommonModule;
import com.ralbevio.www.frame.interfaces.ICommonView;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends ICommonView, M extends ICommonModule> {

    private WeakReference<M> module;
    private WeakReference<V> view;

    public void attach(V iCommonView, M iCommonModule) {
        module = new WeakReference<M>(iCommonModule);
        view = new WeakReference<V>(iCommonView);
    }

    public void dettach() {

        if (module != null) {
            module.clear();
            module = null;
        }

        if (view != null) {
            view.clear();
            view = null;
        }
    }

    public V getView() {
        // Returns null once the view is collected; before attach or after dettach it throws
        // NullPointerException, and getModule behaves the same way.
        return view.get();
    }

    public M getModule() {
        return module.get();
    }

}
