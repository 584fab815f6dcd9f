package com.ralbevio.www.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevio.www.R;

/**
 * Title bar of the main tabs and of the image viewer. It holds one inflated view (R.layout.view_title_bar,
 * returned by getiView()) that starts as the search bar: city and GPS icon (ll_city, tv_dizhi,
 * img_home_gps_icon) and the search box (rl_editText, tv_search_content), which the screens look up and wire
 * themselves. setTitleText, setOnFinishClick and setOnMoveClick switch it to the back / title / more bar.
 */
public class TitleBarView extends LinearLayout {

    private final View iView;
    private final View llSearch;
    private final View llTitle;
    private final TextView tvTitle;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iView = LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, false);
        addView(iView);
        llSearch = iView.findViewById(R.id.ll_title_bar_search);
        llTitle = iView.findViewById(R.id.ll_title_bar_title);
        tvTitle = iView.findViewById(R.id.tv_title_bar_title);
    }

    public View getiView() {
        return iView;
    }

    public void setTitleText(String title) {
        showTitleBar();
        tvTitle.setText(title);
    }

    /** Click on the back arrow. */
    public void setOnFinishClick(View.OnClickListener listener) {
        showTitleBar();
        iView.findViewById(R.id.img_title_bar_back).setOnClickListener(listener);
    }

    /** Click on the right-hand "more" button. */
    public void setOnMoveClick(View.OnClickListener listener) {
        showTitleBar();
        iView.findViewById(R.id.img_title_bar_move).setOnClickListener(listener);
    }

    private void showTitleBar() {
        llSearch.setVisibility(GONE);
        llTitle.setVisibility(VISIBLE);
    }
}
