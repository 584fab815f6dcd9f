/*
 * Shows one or more images in a swipeable pager with a "current/total" title. The caller's extras
 * choose the mode. SOLA under IMAGE_NUM passes a single path under CONTENT; MORE passes a list
 * under CONTENT and a start position under INDEX. initView builds one image view per path, loads
 * each through GlideUtils and hands them to the pager adapter. A page listener keeps the title in
 * step; the network callbacks are empty.
 */
package com.ralbevio.www.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralbevio.www.R;
import com.ralbevio.www.adapter.ImageListContentAdapter;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.frame.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ImageContentActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.view_page_images)
    ViewPager viewPageImages;
    private ArrayList<String> images;
    private int index;

    /**
     * Extra keys and mode values shared with callers; IMAGE_NUM is expected to hold SOLA or MORE.
     */
    public   static final  String IMAGE_NUM="image_num";
    public   static final  String INDEX="index";
    public   static final  String SOLA="sola";
    public  static final  String CONTENT="images";
    public static final String MORE="more";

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
        titleBar.setOnFinishClick(v -> finish());
        titleBar.setOnMoveClick(v -> {
        });
        Bundle data = getIntent().getExtras();
        String num = data.getString(IMAGE_NUM);
        images = new ArrayList<>();
        // In single mode index stays 0, so the title reads 1/1.
        if (num.equals(SOLA)) {
            String path = data.getString(CONTENT);
            images.add(path);
        } else if (num.equals(MORE)) {
            // In list mode the list from the extras replaces the empty one created above.
            images = data.getStringArrayList(CONTENT);
            index = data.getInt(INDEX);
        }
        // The title is one-based: start index 2 with 5 images shows 3/5.
        titleBar.setTitleText((index + 1) + "/" + images.size());

        List<View> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.image_layout, null);
            ImageView imageView = inflate.findViewById(R.id.image);
            GlideUtils.loadImg(this, images.get(i), imageView);
            list.add(imageView);
        }
        ImageListContentAdapter imageListContentAdapter = new ImageListContentAdapter(list, this);
        viewPageImages.setAdapter(imageListContentAdapter);
        // The start page is set before the listener is added, so its title comes from the line
        // above rather than from onPageSelected.
        viewPageImages.setCurrentItem(index);
        viewPageImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // list.size equals the image count because one view is made per path.
                titleBar.setTitleText((position + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int createLayout() {
        return R.layout.activity_image_content;
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object o, Message message) {

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String s, Message message) {

    }


}
