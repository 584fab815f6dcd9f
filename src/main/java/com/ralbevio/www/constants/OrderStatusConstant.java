/*
 * Keeps a key name and six int order states running from -1 to 4, each one above the last.
 */
package com.ralbevio.www.constants;

public class OrderStatusConstant {

    public static final String ORDERSTATUS="orderStatus";
    public static final int ONE = -1;//待支付
    public static final int TWO = 0;//待审核
    public static final int THREE = 1;//已接单
    public static final int FORE = 2;//待收货
    public static final int FIVE = 3;//已完成
    public static final int SIX = 4;//已关闭
}
