/*
 * Lets the user rate a professional-service order with stars and a written comment. The order id
 * arrives as a string under the intent key goods_details. initData uses it to fetch the order
 * details as request ONE, and that reply fills in the avatar and name. Tapping submit checks the
 * text, then posts the grade and content with the same id as request TWO; onSuccess closes the
 * screen when that reply's code is 1. Both replies send the user to login on code 99, and any
 * failure only shows the network-error toast.
 */
package com.ralbevio.www.activity;

import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.bean.ProfessionOrderDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.frame.view.StarBar;
import com.ralbevio.www.utils.BaseBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 专业服务评价
 */
public class EvaluateActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Order id read in initView and sent with both requests.
     */
    String oid;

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
        oid = getIntent().getStringExtra("goods_details");
        starBar.isClickListener = true;

    }

    @Override
    public void initData() {
        super.initData();
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(EvaluateActivity.this).getId());
                map.put("token", UserBean.getUserBean(EvaluateActivity.this).getToken());
                map.put("oid", oid);//订单id
                return map;
            }
        }.toMap();
        // Uses the universalNode overload without a Message, since this screen does not page.
        Type type = new TypeToken<SuperBean<ProfessionOrderDetailsBean>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "See_Order/clerkOrderInfo", map);
    }

    @Override
    public void initListener() {
        super.initListener();
        imgReturn.setOnClickListener(v -> finish());

        tvSubmit.setOnClickListener(v -> {
            String content = etDesc.getText().toString();
            // TextUtils.isEmpty catches only null or zero length, so a comment made only of spaces
            // passes and is sent.
            if (TextUtils.isEmpty(content)) {
                showToast("请给出评价！");
            } else {
                // Read once per tap; content and starMark are effectively final, which lets the
                // anonymous BaseBean below capture them.
                double starMark = starBar.getStarMark();
                Map<String, Object> map = new BaseBean() {
                    @Override
                    protected Map<String, Object> getMap() {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("uid", UserBean.getUserBean(EvaluateActivity.this).getId());
                        map.put("token", UserBean.getUserBean(EvaluateActivity.this).getToken());
                        map.put("oid", oid);
                        map.put("grade", starMark);
                        map.put("content", content);
                        return map;
                    }
                }.toMap();
                // Raw SuperBean type, because only code and msg of this reply are used.
                Type type = new TypeToken<SuperBean>() {}.getType();
                presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type, "Clerks/addCom", map);
            }
        });
    }

    @Override
    public void onSuccess(RequestConfig config, ApiConfig apiConfig, Object data, Message message) {
        switch (apiConfig) {
            case ONE://专业服务详情
                SuperBean<ProfessionOrderDetailsBean> superProfessionInfoBeanSuper = (SuperBean<ProfessionOrderDetailsBean>) data;
                if (superProfessionInfoBeanSuper.code == 1) {
                    ProfessionOrderDetailsBean bean = superProfessionInfoBeanSuper.data;
                    // GlideUtils loads the user's photo into the round image view.
                    GlideUtils.loadImg(this, bean.getUphoto(), imgUserIcon);
                    tvUserName.setText(bean.getUname());

                } else if (superProfessionInfoBeanSuper.code == 99) {
                    showToast(superProfessionInfoBeanSuper.msg);
                    intoLoginActivity();
                }
                break;

            case TWO://提交评价
                SuperBean superBean = (SuperBean) data;
                // The server message is shown for every reply, whether it succeeded or not.
                showToast(superBean.msg);
                if (superBean.code == 1) {
                    // Code 1 closes the screen; any code other than 1 or 99 leaves it open so the
                    // user can submit again.
                    finish();
                } else if (superBean.code == 99) {
                    intoLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onError(RequestConfig config, ApiConfig apiConfig, String message, Message msg) {
        // Same toast whichever request failed; a failed submit leaves the typed comment in place
        // for another try.
        showToast(netWorkError);
    }

    @Override
    public int createLayout() {
        return R.layout.activity_evaluate;
    }
}
