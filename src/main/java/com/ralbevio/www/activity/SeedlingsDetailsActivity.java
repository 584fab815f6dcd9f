/*
 * Shows one item, chosen by the "id" intent extra, with an image banner, name, price, quantity,
 * region, time, collect and view counts, the owner's contact and a grid of similar items. Each
 * onResume re-reads the intent, builds a new adapter, requests "Saplings/sdetail" (ApiConfig.ONE)
 * and attaches the listeners again; onSuccess fills the views from the reply. The collect icon
 * posts add (TWO) or remove (THREE) requests, and only a code-1 reply changes the icon, the count
 * and the cached flag. The phone icon opens a call popup, and the look button opens the next
 * screen with the whole item, or the location settings.
 */
package com.ralbevio.www.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.AlikeRecommendRvAdapter;
import com.ralbevio.www.bean.ShangpinDetailsBean;
import com.ralbevio.www.bean.SuperBean;
import com.ralbevio.www.bean.UserBean;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.gps.GpsUtils;
import com.ralbevio.www.utils.BaseBean;
import com.ralbevio.www.utils.net.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeedlingsDetailsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    /**
     * Holds the last detail reply and stays null until the first one arrives. The phone popup and
     * the look button read the item from here.
     */
    private SuperBean<ShangpinDetailsBean> superBean;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_collectnum)
    TextView tvCollectnum;
    @BindView(R.id.tv_watchNum)
    TextView tvWatchnum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_create_look)
    TextView tvCreateLook;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.ll)
    LinearLayout ll;
    private AlikeRecommendRvAdapter adapter;
    /**
     * Re-read from the intent on every onResume and sent as sid in all three requests.
     */
    private String id;
    /**
     * The item from the last code-1 detail reply. The collect tap and the add or remove replies
     * read and update its collect flag.
     */
    private ShangpinDetailsBean data;
    /**
     * A local count: it starts from the reply and then goes up or down by one per successful add
     * or remove, without refetching.
     */
    private int collNum;

    @Override
    public CommonPresenterImp createPresenter() {
        return new CommonPresenterImp();
    }

    @Override
    public CommonModuleImp createModule() {
        return new CommonModuleImp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new AlikeRecommendRvAdapter(this);
        recyclerView.setAdapter(adapter);
        initDatas();
        initList();
    }

    private void intoData() {
        // Each image's getAllurl becomes one banner entry, in reply order.
        List<ShangpinDetailsBean.ImgsBean> imgs = data.getImgs();
        ArrayList<String> images = new ArrayList<>();
        for (ShangpinDetailsBean.ImgsBean img : imgs) {
            images.add(img.getAllurl());
        }
        setBanner(images);
        tvName.setText(data.getName());
        tvPrice.setText(data.getPrice());
        // Appending "" turns the int into text, so setText(CharSequence) is called rather than
        // setText(int), which would treat the number as a resource id.
        tvNum.setText(data.getNum() + "");
        // getProname, getCityname and getCountyname are joined with no separator.
        tvDizhi.setText(data.getProname() + data.getCityname() + data.getCountyname());
        tvCreateTime.setText(data.getCreate_time());
        tvWatchnum.setText(data.getWatchnum() + "");
        collNum = data.getCollectnum();
        tvCollectnum.setText(collNum + "");
        // Only 0 shows the plain icon; any other value shows the yellow one. The same flag decides
        // whether a tap adds or removes.
        if (data.getIsCollect() == 0) {
            GlideUtils.loadImg(this, R.mipmap.common_collection_icon, imgCollect);
        } else {
            GlideUtils.loadImg(this, R.mipmap.common_collection_yellow_icon, imgCollect);

        }
        tvUserName.setText(data.getUname());
        tvPhone.setText(data.getUphone());
        GlideUtils.loadImg(this, data.getUphoto(), imgUserIcon);
        // An empty description is skipped, so tvDesc keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.getDesc())) {
            tvDesc.setText(data.getDesc());
        }
        // The similar-items section is hidden when the list is null or empty.
        if (data.getSlist() != null && data.getSlist().size() > 0) {
            ll.setVisibility(View.VISIBLE);
            List slist = data.getSlist();
            adapter.initData(slist);

        } else {
            ll.setVisibility(View.GONE);
        }

    }

    private void initList() {
        // Tapping a similar item opens another copy of this screen, with that item's value passed
        // as its "id".
        adapter.setOnItemClickListener(value -> {
            Intent intent = new Intent(this, SeedlingsDetailsActivity.class);
            intent.putExtra("id", value + "");
            startActivity(intent);
        });
        imgPhone.setOnClickListener(v -> {
            initPhonePopupWindow();
        });
        imgReturn.setOnClickListener(v -> {
            finish();
        });
        tvCreateLook.setOnClickListener(v -> {
            // When GpsUtils.isOPen is false, the system location settings open instead, and the
            // user has to tap again afterwards.
            if (GpsUtils.isOPen(this)) {
                // Requires a detail reply with its item; before that the tap does nothing.
                if (superBean == null || superBean.data == null) {
                    return;
                }
                Intent intent = new Intent(this, CreateDaiKanClientActivity.class);
                // The whole item is passed under the key "goods_details", not just its id.
                intent.putExtra("goods_details", superBean.data);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }


        });
        imgCollect.setOnClickListener(v -> {
            // The flag flips only after a code-1 reply. Taps before the reply arrives repeat the
            // same request; taps before the detail has loaded do nothing.
            if (data == null) {
                return;
            }
            // A flag of 0 sends an add request; any other value sends a remove request.
            if (data.getIsCollect() == 0) {
//添加收藏
                addCollect();
            } else {

//取消收藏
                deleteCollect();
            }
        });
    }


    private void initPhonePopupWindow() {
        // The popup only opens once a detail reply with an item has arrived.
        if (superBean == null || superBean.data == null) {
            return;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_pop_call_phone, null);
        // The popup is full width and as tall as its content.
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvPhone = inflate.findViewById(R.id.tv_callPhone);
        TextView tvPhoneNum = inflate.findViewById(R.id.tv_phone);
        // The number is shown even if it is null or blank; the call button checks it before
        // dialing.
        tvPhoneNum.setText(superBean.data.getUphone());
        tvPhone.setOnClickListener(v -> {
            if (superBean.data.getUphone() != null && !TextUtils.isEmpty(superBean.data.getUphone().trim())) {
                // ACTION_CALL places the call immediately and needs the CALL_PHONE permission
                // granted at run time. Without it the permission is asked for, and the user taps
                // again.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is used for the permission request.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                // The tel: URI is built from the raw phone string.
                dialIntent.setData(Uri.parse("tel:" + superBean.data.getUphone()));
                startActivity(dialIntent);
            } else {
                showToast("该用户暂无手机号");
            }
        });
        // Setting a background together with setOutsideTouchable(true) lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // The window is dimmed to 0.8 before the popup shows; the dismiss listener sets it back to
        // 1.
        setAlpha(0.8f);
        popupWindow.showAtLocation(imgPhone, Gravity.BOTTOM, 0, 0);
        //popupWindow在弹窗的时候背景半透明，弹窗消失时恢复透明度
        popupWindow.setOnDismissListener(() -> setAlpha(1f));

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in the next onResume would still return the old intent and
        // reload the old id.
        setIntent(intent);
    }

    private void initDatas() {
        BaseBean baseBean = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(SeedlingsDetailsActivity.this).getId());
                map.put("token", UserBean.getUserBean(SeedlingsDetailsActivity.this).getToken());
                map.put("sid", id);
                return map;
            }
        };
        Map<String, Object> map = baseBean.toMap();
        // The nested type lets the reply's data be parsed as ShangpinDetailsBean rather than as a
        // generic map.
        Type type = new TypeToken<SuperBean<ShangpinDetailsBean>>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.ONE, type, "Saplings/sdetail", map);
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object data, Message msg) {
        // Each request's ApiConfig tag picks the case: ONE for detail, TWO for add, THREE for
        // remove.
        switch (apiConfig) {
            case ONE:
                // The field is replaced before the code is checked, so a reply with a code other
                // than 1 also replaces the earlier reply that the popup and look button read.
                superBean = (SuperBean) data;
                if (superBean.code == 1) {
                    this.data = superBean.data;
                    intoData();
                } else if (superBean.code == 99) {
                    showToast(superBean.msg);
                    intoLoginActivity();
                }
                break;
            case TWO:
                // This local variable shadows the field, so collect replies leave the stored
                // detail reply untouched.
                SuperBean superBean = (SuperBean) data;
                if (superBean.code == 1) {
                    GlideUtils.loadImg(this, R.mipmap.common_collection_yellow_icon, imgCollect);
                    // For example, with a count of 5, a successful add shows 6 and sets the flag
                    // to 1, so the next tap removes.
                    collNum++;
                    tvCollectnum.setText(collNum + "");
                    this.data.setIsCollect(1);
                } else if (superBean.code == 99) {
                    intoLoginActivity();
                    showToast(superBean.msg);
                }
                break;
            case THREE:
                SuperBean superBean2 = (SuperBean) data;
                if (superBean2.code == 1) {
                    GlideUtils.loadImg(this, R.mipmap.common_collection_icon, imgCollect);
                    // Continuing the example, a successful remove takes 6 back to 5 and sets the
                    // flag to 0.
                    collNum--;
                    tvCollectnum.setText(collNum + "");
                    this.data.setIsCollect(0);
                } else if (superBean2.code == 99) {
                    showToast(superBean2.msg);
                    intoLoginActivity();
                }
                break;

            default:
                break;
        }

    }

    /**
     * The add and remove requests send the same fields; they differ only in path and tag.
     */
    private void addCollect() {
        BaseBean baseBean = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(SeedlingsDetailsActivity.this).getId());
                map.put("token", UserBean.getUserBean(SeedlingsDetailsActivity.this).getToken());
                map.put("sid", id);
                return map;
            }
        };
        Map<String, Object> map = baseBean.toMap();
        Type type = new TypeToken<SuperBean>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.TWO, type, "Saplings/addCollect", map);
    }

    private void deleteCollect() {
        BaseBean baseBean = new BaseBean() {
            @Override
            protected Map<String, Object> getMap() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", UserBean.getUserBean(SeedlingsDetailsActivity.this).getId());
                map.put("token", UserBean.getUserBean(SeedlingsDetailsActivity.this).getToken());
                map.put("sid", id);
                return map;
            }
        };
        Map<String, Object> map = baseBean.toMap();
        Type type = new TypeToken<SuperBean>() {
        }.getType();
        presenter.universalNode(RequestConfig.POST_DATA, ApiConfig.THREE, type, "Saplings/delCollect", map);
    }

    /**
     * Called on every code-1 detail reply, so the same banner is reconfigured and restarted with
     * the new list.
     */
    public void setBanner(ArrayList<String> images) {
        //设置样式
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        banner.setImages(images);
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播图的停留时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }


    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String msg, Message message) {
        // Every failed request shows the same toast, and the collect state is left as it was.
        showToast(netWorkError);

    }


    @Override
    public int createLayout() {
        return R.layout.activity_seedlings_details;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setAlpha(float bgAlpha) {
        // Alpha on the window attributes fades the whole window, not a single view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void initView() {
    }

}
