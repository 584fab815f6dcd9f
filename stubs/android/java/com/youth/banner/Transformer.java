// Stand-in for com.youth.banner:banner 1.4.x (Transformer): the page-change animations this app names. The
// stand-in Banner switches pages without animation, so these only identify the choice.
package com.youth.banner;

public class Transformer {
    public static final int Default = 0;
    public static final int DepthPage = 1;
}
