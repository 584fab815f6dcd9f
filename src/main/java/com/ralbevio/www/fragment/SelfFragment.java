/*
 * Profile page that shows the signed-in user's photo, name and masked phone, and routes taps to
 * the user's own screens. Each onResume posts "Users/center" with the stored token and id under
 * ApiConfig.ONE. onSuccess keeps the reply in the data field and fills the header, or shows the
 * logged-out placeholders. The tv_btn_daikan button and the rl_btn_authen row both post
 * "Clerks/is_clerk", but under TWO and THREE, so onSuccess can tell which one asked. It then shows
 * the review popup or opens the matching screen. The header's tap handlers pass the last loaded
 * data to MyMessageActivity.
 */
package com.ralbevio.www.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.activity.BindPhoneActivity;
import com.ralbevio.www.activity.MyChushouActivity;
import com.ralbevio.www.activity.MyCollectActivity;
import com.ralbevio.www.activity.MyMessageActivity;
import com.ralbevio.www.activity.MyOrderActivity;
import com.ralbevio.www.activity.MyQiugouActivity;
import com.ralbevio.www.activity.MyWalletActivity;
import com.ralbevio.www.activity.MyWatchRecordActivity;
import com.ralbevio.www.activity.ReleaseDaikanActivity;
import com.ralbevio.www.activity.ReplaceLookHouseActivity;
import com.ralbevio.www.activity.RequestProfessionActivity;
import com.ralbevio.www.activity.SettingActivity;
import com.ralbevio.www.bean.IsClerkBean;
import com.ralbevio.www.bean.SelfDataBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetFragment;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.frame.utils.SharedPrefrenceUtils;
import com.ralbevio.www.utils.BaseBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SelfFragment extends BaseNetFragment<CommonPresenterImp, CommonModuleImp> {
    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }
    @BindView(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_btn_step)
    RelativeLayout rlBtnStep;
    @BindView(R.id.rl_btn_wallet)
    RelativeLayout rlBtnWallet;
    @BindView(R.id.tv_btn_daikan)
    TextView tvBtnDaikan;
    @BindView(R.id.tv_btn_chushou)
    TextView tvBtnChushou;
    @BindView(R.id.tv_btn_qiugou)
    TextView tvBtnQiugou;
    @BindView(R.id.rl_btn_authen)
    RelativeLayout rlBtnAuthen;
    @BindView(R.id.rl_btn_order)
    RelativeLayout rlBtnOrder;
    @BindView(R.id.rl_btn_collect)
    RelativeLayout rlBtnCollect;
    @BindView(R.id.rl_btn_setting)
    RelativeLayout rlBtnSetting;
    /**
     * Last profile returned by "Users/center". It stays null until the first successful reply and
     * is sent as the "goods_details" extra when the header is tapped.
     */
    private SelfDataBean data;

    @Override
    public void onResume() {
        super.onResume();
        // The profile is requested on every resume, so the header reflects the stored user each
        // time the page comes back into view.
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                Map<String, Object> map = new HashMap<>();
                map.put("token", UserBean.getUserBean(getContext()).getToken());
                map.put("uid", UserBean.getUserBean(getContext()).getId());
                return map;
            }
        }.toMap();
        Type type = new TypeToken<SuperBean<SelfDataBean>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Users/center", map);
        // Listeners are set again on every resume, replacing the previous ones. A stored id above
        // 0 counts as signed in.
        imgUserIcon.setOnClickListener(view -> {
            if (UserBean.getUserBean(getActivity()).getId() > 0) {
                Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                intent.putExtra("goods_details", data);
                startActivity(intent);
            } else {
                intoLoginActivity();
            }
        });
        tvUserName.setOnClickListener(view -> {
            // The name text doubles as login state: onSuccess writes this exact placeholder for a
            // logged-out profile, so a match here sends the user to login.
            if (tvUserName.getText().toString().trim().equals("未登录")) {
                intoLoginActivity();
            } else {
                Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                intent.putExtra("goods_details", data);
                startActivity(intent);
            }
        });
        tvPhone.setOnClickListener(view -> {
            String content = tvPhone.getText().toString();
            // The phone text is matched against the two placeholders that onSuccess writes. The
            // logged-out one leads to login and the unbound one leads to BindPhoneActivity. A
            // masked number opens the message screen.
            if (content.equals("请登录账号")) {
                intoLoginActivity();
            } else if (content.equals("绑定手机号")) {
                openActivity(BindPhoneActivity.class);
            } else {
                Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                intent.putExtra("goods_details", data);
                startActivity(intent);
            }
        });
    }

    @Override
    public int createLayout() {
        return R.layout.fragment_self;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onSuccess(RequestConfig request, ApiConfig apiConfig, Object o, Message msg) {
        switch (apiConfig) {
            case ONE:
                SuperBean<SelfDataBean> bean = (SuperBean<SelfDataBean>) o;
                if (bean.code == 1) {
                    data = bean.data;
                    // An id of 0 or less from the server is treated as logged out, and the header
                    // shows the default photo and placeholder texts.
                    if (data.getId() > 0) {
                        // A phone that is null, blank or "0" counts as not bound, so the header
                        // shows the bind prompt instead of a number.
                        if (data.getPhone() != null && !TextUtils.isEmpty(data.getPhone().trim()) && !data.getPhone().trim().equals("0")) {
                            GlideUtils.loadImg(getContext(), data.getPhoto(), imgUserIcon);
                            tvUserName.setText(data.getName());
                            // mask the 4th to 7th digits of the phone number
                            char[] chars = data.getPhone().toCharArray();
                            StringBuffer buffer = new StringBuffer();
                            // Indexes 3 to 6 become stars. An 11-digit phone keeps its first 3 and
                            // last 4 digits, e.g. 12345678901 gives 123****8901. A 5-digit value
                            // keeps its first 3 and turns the rest into stars.
                            for (int i = 0; i < chars.length; i++) {
                                if (i > 2 && i < 7) {
                                    buffer.append("*");
                                } else {
                                    buffer.append(chars[i]);
                                }
                            }
                            String phone = buffer.toString();
                            tvPhone.setText(phone);
                        } else {
                            GlideUtils.loadImg(getContext(), data.getPhoto(), imgUserIcon);
                            tvUserName.setText(data.getName());
                            tvPhone.setText("绑定手机号");
                        }
                    } else {
                        GlideUtils.loadImg(getContext(), R.mipmap.headphoto, imgUserIcon);
                        tvUserName.setText("未登录");
                        tvPhone.setText("请登录账号");
                    }
                } else if (bean.code == 99) {
                    intoLoginActivity();
                    showToast(bean.msg);
                }
                break;
            case TWO:
                SuperBean<IsClerkBean> daikanBean = (SuperBean<IsClerkBean>) o;
                if (daikanBean.code == 1) {
                    IsClerkBean isClerkBean = daikanBean.data;
                    // Status 0 or 2 shows the review popup. Status 1 saves the record and opens
                    // ReplaceLookHouseActivity. Any other status opens ReleaseDaikanActivity with
                    // the server's message.
                    if (isClerkBean.getStatus() == 0 || isClerkBean.getStatus() == 2) {
                        initCheckPopup(daikanBean.data);
                    } else if (isClerkBean.getStatus() == 1) {
                        IsClerkBean.saveClerkBean(getActivity(), isClerkBean);
                        openActivity(ReplaceLookHouseActivity.class);
                    } else {
                        Intent intent = new Intent(getContext(), ReleaseDaikanActivity.class);
                        intent.putExtra("msg", daikanBean.data.getMsg());
                        startActivity(intent);
                    }
                } else if (daikanBean.code == 2) {
                    Intent intent = new Intent(getContext(), ReleaseDaikanActivity.class);
                    intent.putExtra("msg", daikanBean.data.getMsg());
                    startActivity(intent);
                } else if (daikanBean.code == 99) {
                    showToast(daikanBean.msg);
                    intoLoginActivity();
                } else {
                    showToast(daikanBean.msg);
                }
                break;
            case THREE:
                SuperBean<IsClerkBean> authenBean = (SuperBean<IsClerkBean>) o;
                if (authenBean.code == 1) {
                    // Every code-1 reply is stored under "isClerkBean" before branching, whatever
                    // its status.
                    SharedPrefrenceUtils.putObject(getActivity(), "isClerkBean", authenBean.data);
                    IsClerkBean isClerkBean = authenBean.data;
                    // Status 1 hands the whole record to RequestProfessionActivity in a Bundle;
                    // statuses other than 0, 1 and 2 pass only the message text.
                    if (isClerkBean.getStatus() == 0 || isClerkBean.getStatus() == 2) {
                        initCheckPopup(authenBean.data);
                    } else if (isClerkBean.getStatus() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goods_details", authenBean.data);
                        openActivity(RequestProfessionActivity.class, bundle);
                    } else {
                        Intent intent = new Intent(getContext(), RequestProfessionActivity.class);
                        intent.putExtra("msg", authenBean.data.getMsg());
                        startActivity(intent);
                    }
                } else if (authenBean.code == 2) {
                    Intent intent = new Intent(getContext(), RequestProfessionActivity.class);
                    intent.putExtra("msg", authenBean.data.getMsg());
                    startActivity(intent);
                } else if (authenBean.code == 99) {
                    showToast(authenBean.msg);
                    intoLoginActivity();
                } else {
                    showToast(authenBean.msg);
                }
                break;
        }
    }

    /**
     * Full-screen popup describing a review status, anchored to tv_btn_daikan. Status 0 shows the
     * pending state without the retry button. Status 2 shows the failed state with a button that
     * opens RequestProfessionActivity and closes the popup.
     */
    private void initCheckPopup(IsClerkBean bean) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_check_succeed, null);
        PopupWindow noticePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imgReturn = popView.findViewById(R.id.img_return);
        TextView tv_toolbar = popView.findViewById(R.id.tv_toolbar);
        ImageView img_check = popView.findViewById(R.id.img_check);
        TextView tv_tishi = popView.findViewById(R.id.tv_tishi);
        TextView tv_startCheck = popView.findViewById(R.id.tv_startCheck);
        // Being focusable lets the popup receive input, including the back key, which dismisses
        // it. The return image also closes it.
        noticePopup.setFocusable(true);
        noticePopup.showAtLocation(tvBtnDaikan, Gravity.CENTER, 0, 0);
        imgReturn.setOnClickListener(v -> {
            noticePopup.dismiss();
        });
        int status = bean.getStatus();
        if (status == 0) {
            tv_startCheck.setVisibility(View.GONE);
            tv_toolbar.setText("审核中");
            tv_tishi.setText("审核中，请耐心等待");
            GlideUtils.loadImg(getActivity(), R.mipmap.shenhezhong, img_check);
        } else if (status == 1) {
            IsClerkBean.saveClerkBean(getActivity(), bean);
            tv_startCheck.setVisibility(View.GONE);
            tv_toolbar.setText("审核成功");
            tv_tishi.setText("恭喜您已经通过我们平台的审核,您可以去发布/求购商品了!");
            GlideUtils.loadImg(getActivity(), R.mipmap.shenhechenggong, img_check);
        } else if (status == 2) {
            tv_startCheck.setVisibility(View.VISIBLE);
            tv_toolbar.setText("审核失败");
            tv_tishi.setText("审核失败，请重新认证");
            GlideUtils.loadImg(getActivity(), R.mipmap.shenheshibai, img_check);
            tv_startCheck.setOnClickListener(v -> {
                openActivity(RequestProfessionActivity.class);
                noticePopup.dismiss();
            });
        }

    }

    /**
     * A failed request, whether the profile load or a clerk check, only shows the timeout toast;
     * the header keeps its last contents.
     */
    @Override
    public void onError(RequestConfig request, ApiConfig apiConfig, String errorMsg, Message msg) {
        showToast(netWorkTimeout);
    }

    /**
     * Only tv_btn_daikan and rl_btn_authen ask the server before moving on; the other rows open
     * their screens directly.
     */
    @OnClick({R.id.rl_btn_step, R.id.rl_btn_wallet, R.id.tv_btn_daikan, R.id.tv_btn_chushou, R.id.tv_btn_qiugou, R.id.rl_btn_authen, R.id.rl_btn_order, R.id.rl_btn_collect, R.id.rl_btn_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_btn_step:
                openActivity(MyWatchRecordActivity.class);
                break;
            case R.id.rl_btn_wallet:
                openActivity(MyWalletActivity.class);
                break;
            case R.id.tv_btn_daikan:
                goToRequestProfession(ApiConfig.TWO);
                break;
            case R.id.tv_btn_chushou:
                openActivity(MyChushouActivity.class);
                break;
            case R.id.tv_btn_qiugou:
                openActivity(MyQiugouActivity.class);
                break;
            case R.id.rl_btn_authen:
                goToRequestProfession(ApiConfig.THREE);
                break;
            case R.id.rl_btn_order:
                openActivity(MyOrderActivity.class);
                break;
            case R.id.rl_btn_collect:
                openActivity(MyCollectActivity.class);
                break;
            case R.id.rl_btn_setting:
                openActivity(SettingActivity.class);
                break;
        }
    }

    /**
     * Posts the clerk check with the stored id and token. The apiConfig passed in, TWO or THREE,
     * comes back in onSuccess and selects the branch there.
     */
    private void goToRequestProfession(ApiConfig apiConfig) {
        Map<String, Object> map = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(getActivity()).getId());
                map.put("token", UserBean.getUserBean(getActivity()).getToken());
                return map;
            }
        }.toMap();
        Type type = new TypeToken<SuperBean<IsClerkBean>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, apiConfig, type, "Clerks/is_clerk", map);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
