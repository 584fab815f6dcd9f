/*
 * Search screen with a text box above two tabs, each backed by its own fragment in a ViewPager.
 * initView builds the two fragments and links the tabs to the pager. initListener then makes an
 * Enter key release in the box hide the keyboard and pass the typed text to the fragment whose tab
 * is showing. Touches that no view on the screen consumes also close the keyboard. Of the base
 * activity's network callbacks, only errors get a response, a toast.
 */
package com.ralbevio.www.activity;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralbevio.www.R;
import com.ralbevio.www.adapter.BussTabAdapter;
import com.ralbevio.www.fragment.SeekChushouFragment;
import com.ralbevio.www.fragment.SeekQiugouFragment;
import com.ralbevio.www.frame.base.BaseNetActivity;
import com.ralbevio.www.frame.base.BaseNetFragment;
import com.ralbevio.www.frame.config.ApiConfig;
import com.ralbevio.www.frame.config.RequestConfig;
import com.ralbevio.www.frame.imp.CommonModuleImp;
import com.ralbevio.www.frame.imp.CommonPresenterImp;

public class SeekGoodsActivity extends BaseNetActivity<CommonPresenterImp, CommonModuleImp> {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.et_seek)
    EditText etSeek;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    /**
     * Kept as fields so the search listener can reach the same instances the adapter shows; both
     * stay null until initView runs.
     */
    private SeekQiugouFragment seekQiugouFragment;
    private SeekChushouFragment seekChushouFragment;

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
        return R.layout.activity_seek_goods;
    }

    @Override
    public void initView() {
        imgReturn.setOnClickListener(view -> finish());
        // Titles pair with the fragments array by index: index 0 is the first tab and belongs to
        // seekQiugouFragment.
        String[] titles = {"求购","出售"};
        seekQiugouFragment = new SeekQiugouFragment();
        seekChushouFragment = new SeekChushouFragment();
        BaseNetFragment[] fragments = {seekQiugouFragment,seekChushouFragment};
        BussTabAdapter adapter = new BussTabAdapter(getSupportFragmentManager(),titles, fragments);
        viewPage.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPage);
    }

    @Override
    public void initListener() {
        super.initListener();
        etSeek.setOnEditorActionListener((view, i, keyEvent) -> {
            // Acts only on a non-null Enter key event in its up phase, so one press is handled
            // once and not on both down and up. IME actions that arrive without a key event skip
            // this block.
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                //隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(etSeek.getWindowToken(), 0);
                // Blank or whitespace-only input shows a prompt toast instead of searching; the
                // text sent on below is untrimmed.
                if (TextUtils.isEmpty(view.getText().toString().trim())){
                    showToast("请输入搜索的苗木名称");
                }else {
                    String s = view.getText().toString();
                    // Page 0 goes to the first fragment; any other page index goes to the second.
                    if (viewPage.getCurrentItem() == 0){
                        seekQiugouFragment.setSeekData(s);
                    }else {
                        seekChushouFragment.setSeekData(s);
                    }

                }
                // The box is cleared after every handled Enter, whether or not a search was sent.
                view.setText(null);
            }
            // Consumes every editor action, including those the check above ignores.
            return true;
        });
    }

    /**
     * 关闭小键盘
     */
    public void CloseKeyBoard() {
        // Drops focus first, then hides the keyboard, so the box no longer holds the cursor.
        etSeek.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSeek.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Android calls this only for touches that no child view handled, so tapping empty space
        // hides the keyboard; the event still goes on to the default handling.
        CloseKeyBoard();
        return super.onTouchEvent(event);
    }

    @Override
    public void onSuccess(RequestConfig requestConfig, ApiConfig apiConfig, Object result, Message msg) {

    }

    @Override
    public void onError(RequestConfig requestConfig, ApiConfig apiConfig, String result, Message msg) {
        // Any failed request shows the base class's generic network error text.
        showToast(netWorkError);
    }
}
