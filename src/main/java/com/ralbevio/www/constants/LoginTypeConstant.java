/*
 * Keeps three key names and five string type values, "0" through "4", one per login or account
 * action; because the values are strings, compare them with equals.
 */
package com.ralbevio.www.constants;

public class LoginTypeConstant {
    public static final String LOGINTYPE="dafsadfsadfsadfsadf";
    public static final String TYPE_LOGIN="0";
    public static final String TYPE_REGISTER="1";
    public static final String TYPE_ALTERPASSWORD="2";
    public static final String TYPE_LREGISTERYEWUYUAN="3";
    public static final String TYPE_ALTERPHONE="4";
    public static final String ISCHECKBOX="isCheckBOx";

    public static final String LOGINWXCODE="loginWxCode";
}
