package com.ralbevio.www.utils.net;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.config.ConfigUrl;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.base.BaseNetObject;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.interfaces.ICommonView;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录请求. Every reply is parsed as SuperBean<UserBean> and handed to the activity's onSuccess under
 * the ApiConfig the caller passed.
 */
public class LoginUtils extends BaseNetObject<CommonPresenterImp, CommonModuleImp> {
    //    微信登录
    public static final String LOGIN_WECHAT = "Login/wxLogin";

    private Type type = new TypeToken<SuperBean<UserBean>>() {
    }.getType();

    public LoginUtils(BaseNetActivity activity) {
        super(activity);
    }

    @Override
    public CommonPresenterImp createPersenter() {
        // The presenter holds its view weakly and nothing else keeps this object while the
        // request runs: it holds this one itself, so the reply still reaches the activity.
        return new CommonPresenterImp() {
            @Override
            public ICommonView getView() {
                return LoginUtils.this;
            }
        };
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    /**
     * 手机号密码登录
     */
    public void login_phone(String phone, String password, ApiConfig apiConfig) {
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("password", password);
                return map;
            }
        }.toMap();
        presenter.universalNode(RequestConfig.POST_DATA, apiConfig, type, ConfigUrl.USER_LOGIN, map);
    }

    /**
     * 手机号验证码登录
     */
    public void login_code(String phone, String code, ApiConfig apiConfig) {
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("code", code);
                return map;
            }
        }.toMap();
        presenter.universalNode(RequestConfig.POST_DATA, apiConfig, type, ConfigUrl.USER_LOGIN, map);
    }

    /**
     * 微信登录, with the auth code WeChat handed back to the entry activity.
     */
    public void login_wechat(String code, ApiConfig apiConfig) {
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("code", code);
                return map;
            }
        }.toMap();
        presenter.universalNode(RequestConfig.POST_DATA, apiConfig, type, LOGIN_WECHAT, map);
    }
}
