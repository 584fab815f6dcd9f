/*
 * Lists the quotes attached to one purchase request. initView reads the id and name extras and
 * sets up a vertical RecyclerView with QuoteNumBerRvAdapter. initData posts the id with the user's
 * id and token to "Saplings/sdetail", and onSuccess hands the returned quotes list to the adapter.
 * The no-data layout is hidden when at least one quote comes back, and a code of 99 shows the
 * message and opens login.
 */
package com.ralbevio.www.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.QuoteNumBerRvAdapter;
import com.ralbevio.www.bean.QuotesBean;
import com.ralbevio.www.bean.ShangpinDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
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

/**
 * 报价人数
 */
public class QuoteNumBerActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {


    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Comes from the "goods_details" extra and is sent unchanged, as a string, under "sid".
     */
    private String id;
    /**
     * Handed to the adapter's constructor.
     */
    private String name;
    private QuoteNumBerRvAdapter adapter;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    @Override
    public int createLayout() {
        return R.layout.activity_quote_number;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("goods_details");
        name = intent.getStringExtra("goods_details_s");
        tvToolbar.setText("报价人数");
        imgReturn.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new QuoteNumBerRvAdapter(this, name);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(QuoteNumBerActivity.this).getId());
                map.put("token", UserBean.getUserBean(QuoteNumBerActivity.this).getToken());
                map.put("sid", id);
                return map;
            }
        }.toMap();
        // Same endpoint as the detail screen, but this type parses the quotes as a list of
        // QuotesBean.
        Type type = new TypeToken<SuperBean<ShangpinDetailsBean<QuotesBean>>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Saplings/sdetail", map);
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object result, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean<ShangpinDetailsBean> bean = (SuperBean) result;
                if (bean.code == 1) {
                    ShangpinDetailsBean data = bean.data;
                    List<QuotesBean> quotes = data.getQuotes();
                    // This only hides the no-data layout; with zero quotes it keeps its layout
                    // visibility, and the adapter still receives the empty list.
                    if (quotes.size() > 0) {
                        linNoData.setVisibility(View.GONE);
                    }
                    adapter.initData(quotes);
                } else if (bean.code == 99) {
                    showToast(bean.msg);
                    intoLoginActivity();
                }
                break;
        }
    }

    /**
     * Any failed request shows the same network message and leaves the list as it was.
     */
    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String result, Message msg) {
        showToast(netWorkError);
    }

}
