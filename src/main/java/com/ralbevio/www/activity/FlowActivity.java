/*
 * Shows a list of help entries in a RecyclerView. initView sets the toolbar title, wires the back
 * button and attaches a WebListAdapter. initData then posts a request with no parameters of its
 * own, and onSuccess hands the parsed list to that adapter, so initView must run before the reply
 * is handled. The reply is matched by the ApiConfig tag ONE given with the request.
 */
package com.ralbevio.www.activity;

import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.WebListAdapter;
import com.ralbevio.www.bean.OperateListBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView and filled only from onSuccess.
     */
    private WebListAdapter webListAdapter;

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    @Override
    public void initView() {
        tvToolbar.setText("操作指引");
        imgReturn.setOnClickListener(view -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        webListAdapter = new WebListAdapter(this);
        recyclerView.setAdapter(webListAdapter);


    }

    @Override
    public void initData() {
        super.initData();
        // The anonymous bean's getMap returns an empty map, so the map built by toMap is the only
        // thing passed to the presenter.
        BaseBean baseBean=new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String,Object> map=new HashMap<>();
                return map;
            }
        };
        Map<String, Object> map = baseBean.toMap();
        // A Gson TypeToken capturing OperateListBean, given to the presenter to describe the
        // reply; onSuccess casts the reply to that class.
        Type type= new TypeToken<OperateListBean>(){}.getType();
        presenter.universalNode(RequestConfig.POST_DATA,ApiConfig.ONE,type,"Helps/lists",map);
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message msg) {
        switch (apiConfig){
            case ONE:
                OperateListBean listBean= (OperateListBean) data;
                // Code 1 fills the list. Code 99 shows the server message and goes to login. Any
                // other code leaves the list unchanged and shows nothing.
                if(listBean.getCode()==1){
                   List<OperateListBean.DatasBean> datas =  listBean.getData();
                    webListAdapter.initData(datas);
                }else if(listBean.getCode()==99){
                    showToast(listBean.getMsg());
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String str, Message msg) {

    }

    @Override
    public int createLayout() {
        return R.layout.activity_flow;
    }
}
