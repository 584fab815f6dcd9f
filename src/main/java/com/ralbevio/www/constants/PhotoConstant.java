/*
 * Keeps three distinct lowercase string values, one per photo category.
 */
package com.ralbevio.www.constants;

public class PhotoConstant {
    public static final String USER = "users";
    public static final String PROFESSION = "clerk";
    public static final String OTHER = "sapling";

}
