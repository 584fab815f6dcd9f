/*
 * Connects the view to the module. A universalNode call optionally shows MyPopWindow, then routes
 * by RequestConfig to the matching ICommonModule method, passing itself as the ICommonView
 * callback. The module reports back through onSuccess or onError here. These forward to the view
 * from getView() when one is attached, then dismiss MyPopWindow. The objects array passes through
 * untouched, in the layout CommonModuleImp reads.
 */
package com.ralbevio.www.frame.imp;

import android.os.Message;

import com.ralbevio.www.frame.base.BasePresenter;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.interfaces.ICommonModule;
import com.ralbevio.www.frame.interfaces.ICommonPresenter;
import com.ralbevio.www.frame.interfaces.ICommonView;
import com.ralbevio.www.frame.utils.MyPopWindow;

import java.lang.reflect.Type;

public class CommonPresenterImp extends BasePresenter implements ICommonPresenter, ICommonView {

    /**
     * The overloads without a flag default it to true, so the popup is shown.
     */
    @Override
    public void universalNode(RequestConfig requestConfig, ApiConfig apiConfig, Object... objects) {
            universalNode(true,requestConfig,apiConfig,objects);
    }

    @Override
    public void universalNode(RequestConfig requestConfig, ApiConfig apiConfig, Message message, Object... objects) {
            universalNode(true,requestConfig,apiConfig,message,objects);
    }

    /**
     * With flag false the request is sent without the popup; the message stays null, so the
     * callbacks receive null.
     */
    @Override
    public void universalNode(boolean flag, RequestConfig requestConfig, ApiConfig apiConfig, Object... objects) {
        if(flag){
            MyPopWindow.showChoose();
        }
        switchOpenNet(requestConfig,apiConfig,getModule(), null,objects);
    }

    @Override
    public void universalNode(boolean flag,RequestConfig requestConfig, ApiConfig apiConfig, Message message, Object... objects) {
        if(flag){
            MyPopWindow.showChoose();
        }
        switchOpenNet(requestConfig,apiConfig,getModule(),message,objects);
    }

    /**
     * Each case does nothing when getModule() returned null; then no request is sent, neither
     * callback runs, and a popup already shown is not dismissed.
     */
    private void switchOpenNet(RequestConfig requestConfig, ApiConfig apiConfig, ICommonModule iCommonModule,Message message, Object... objects){
        switch (requestConfig){
            case GET_DATA:
                if (null != iCommonModule){
                    iCommonModule.get_data(this,requestConfig,apiConfig,message,objects);
                }
                break;
            case FILE_COMMIT:
                if (null != iCommonModule){
                    iCommonModule.file_data(this,requestConfig,apiConfig,message,objects);
                }
                break;
            case POST_DATA:
                if (null != iCommonModule){
                    iCommonModule.post_data(this,requestConfig,apiConfig,message,objects);
                }
                break;
            case JSON_COMMIT:
                if (null !=iCommonModule){
                    // The JSON text sits right after the path: objects[2] when a type token leads,
                    // objects[1] otherwise, e.g. {path, json} yields json.
                    if(objects[0] instanceof Class || objects[0] instanceof Type){
                        iCommonModule.json_commit(this,String.valueOf(objects[2]),requestConfig,apiConfig,message,objects);
                    }else {
                        iCommonModule.json_commit(this,String.valueOf(objects[1]),requestConfig,apiConfig,message,objects);
                    }
                }
                break;

            default:break;
        }
    }

    /**
     * Forwarding is skipped when no view is attached, but the popup is dismissed either way.
     */
    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message message) {
        ICommonView iCommonView = getView();
        if (null != iCommonView){
            iCommonView.onSuccess(requestConfig,apiConfig,o,message);
        }
        MyPopWindow.dismiss();
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message message) {
        ICommonView iCommonView = getView();
        if (null != iCommonView){
            iCommonView.onError(requestConfig,apiConfig,s,message);
        }
        MyPopWindow.dismiss();
    }
}
