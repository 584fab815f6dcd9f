package com.ralbevio.www.frame.interfaces;

import android.view.View;

/**
 * 单项列表点击回调监听
 */

public interface OnClickListenerFrame {
    /**
     *
     * @param view 点击的View
     * @param flag 注意不要和position混淆 的标签
     */
    void onClick(View view, int flag);
}
