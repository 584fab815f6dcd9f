/*
 * Callback pair for a two-button choice: one for confirm, one for decline.
 */
package com.ralbevio.www.frame.interfaces;

/**
 * 两个按钮时选择监听事件
 */

public interface OnClickPopup {
    void clickOk();
    void clickNo();
}
