/*
 * Shows the full list of categories as a paged list with pull-to-refresh and load-more, and opens
 * a category's detail screen on tap. initData sends the first request and dataType sends later
 * refresh and load-more requests; each tags a Message's arg1 with the load type and builds its
 * parameters through initMap from the shared page counter. onSuccess and onError read that tag to
 * end the matching refresh or load-more animation, clear rows on refresh and step the page back
 * when a load-more fails. Item clicks pass the tapped RecClassifyBean to DivideDetailsActivity
 * under the key goods_details.
 */
package com.ralbevio.www.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.DivideRvAdapter;
import com.ralbevio.www.bean.RecClassifyBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.SupperListBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.LoadTypeConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.interfaces.DataListener;
import com.ralbevio.www.utils.BaseBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部分类
 */
public class DivideActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> implements DataListener {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent with each request; starts at 1, is reset to 1 on refresh and is raised by 1
     * on load-more (lowered again when that load-more fails).
     */
    private int page = 1;
    private DivideRvAdapter adapter;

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
        tvToolbar.setText("全部分类");
        initRecyclerView(recyclerView, refreshLayout, this);
        adapter = new DivideRvAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        Map map =initMap();
        Message message = new Message();
        // NORMAL marks the first load, so onSuccess ends neither a refresh nor a load-more for it
        // and only adds the rows when code is 1.
        message.arg1 = LoadTypeConfig.NORMAL;
        // The anonymous TypeToken subclass keeps the full nested generic type, which a plain class
        // literal loses to erasure, so the reply can be parsed into SuperBean of SupperListBean of
        // RecClassifyBean.
        Type type = new TypeToken<SuperBean<SupperListBean<RecClassifyBean>>>() {}.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, type, "Recommend/recClassify", map);
    }

    public Map initMap(){

        // Parameters come from an anonymous BaseBean whose getMap supplies uid, token and the
        // current page, so callers change page before they call initMap.
        Map map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(DivideActivity.this).getId());
                map.put("token", UserBean.getUserBean(DivideActivity.this).getToken());
                map.put("page", page);
                return map;
            }
        }.toMap();
        return  map;
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v -> finish());

        //子分类
        adapter.setOnItemClickListener(position -> {
            Intent intent=new Intent(this,DivideDetailsActivity.class);
            // DivideDetailsActivity reads this extra back with getSerializableExtra and casts it
            // to RecClassifyBean, so the item travels as a Serializable.
            intent.putExtra("goods_details", adapter.getData().get(position));
            startActivity(intent);
        });
    }

    @Override
    public void onSuccess(RequestConfig config, ApiConfig apiConfig, Object data, Message message) {
        switch (apiConfig) {
            case ONE: //分类
                SuperBean<SupperListBean<RecClassifyBean>> superClassifyBeanSuper = (SuperBean<SupperListBean<RecClassifyBean>>) data;
                // For a load-more, a null or empty page only produces the reached-the-bottom
                // toast; page is not stepped back here.
                if (message.arg1 == LoadTypeConfig.MORE) {
                    refreshLayout.finishLoadMore();
                    if (superClassifyBeanSuper.data.data == null || superClassifyBeanSuper.data.data.isEmpty()) {
                        showToast("已滑到底部");
                    }
                } else if (message.arg1 == LoadTypeConfig.REFRESH) {
                    refreshLayout.finishRefresh();
                    // Rows are dropped before the response code is checked, so the refreshed page
                    // takes the place of the old rows.
                    adapter.getData().clear();
                }
                // Rows reach the adapter only when code is 1; any other code leaves the list as
                // the steps above left it.
                if (superClassifyBeanSuper.code == 1) {
                    List<RecClassifyBean> list = superClassifyBeanSuper.data.data;
                    adapter.initData(list);
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig config, ApiConfig apiConfig, String message, Message msg) {
        if (msg.arg1 == LoadTypeConfig.MORE) {
            refreshLayout.finishLoadMore();
            // Steps the counter back so the next load-more asks for the same page again. For
            // example, after two good load-mores page is 3; a failed third raises it to 4, and
            // this line returns it to 3.
            page -= 1;
        } else if (msg.arg1 == LoadTypeConfig.REFRESH) {
            refreshLayout.finishRefresh();
        }
        // Shown for every failure, including the first NORMAL load, which has no animation to end.
        showToast(netWorkError);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_devide;
    }

    @Override
    public void dataType(int type) {
        if (type == LoadTypeConfig.MORE) {
            // Raised before initMap so the request carries the next page number.
            page += 1;
            Map map =initMap();
            Message message = new Message();
            message.arg1 = LoadTypeConfig.MORE;
            Type listType = new TypeToken<SuperBean<SupperListBean<RecClassifyBean>>>() {}.getType();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, listType, "Recommend/recClassify", map);
        } else if (type == LoadTypeConfig.REFRESH) {
            // Reset before initMap so a refresh always asks for the first page; type values other
            // than MORE and REFRESH send nothing.
            page = 1;
            Map map =initMap();
            Message message = new Message();
            message.arg1 = LoadTypeConfig.REFRESH;
            Type listType = new TypeToken<SuperBean<SupperListBean<RecClassifyBean>>>() {}.getType();
            presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, message, listType, "Recommend/recClassify", map);
        }
    }
}
