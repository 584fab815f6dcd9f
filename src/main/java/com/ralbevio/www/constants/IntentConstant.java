/*
 * Gathers shared key strings, two status strings and two int codes as constants, so every screen
 * that writes or reads a value under one of these keys spells it the same way.
 */
package com.ralbevio.www.constants;

public class IntentConstant {
    public static final String LIST_ID="list_id";
    public static final String GOODS_DETAILS="goods_details";
    public static final String PROVINCENAME="provinceName";
    public static final String CITYNAME="cityName";
    public static final String KEYNAME="keyName";
    public static final String COUNTYNAME="countyName";
    public static final String PROFESSIONID="professionId";
    public static final String IS_TYPE="is_Type";
    public static final String COMPANYPROFILE="companyProfile";
    public static final String USERREGISTERAGREEMENT="userRegisterAgreement";
    public static final String PRIVACYPOLICYAGREEMENT="PrivacyPolicyAgreement";
    public static final String GOODS_DETAILSS="goods_details_s";
    public static final String DETAILS="details";
    public static final String LIST="list";
    public static final String CLIENT="client";
    public static final String SERVICE="service";

    /**
     * Both values are strings, so compare them with equals rather than as ints.
     */
    public static final String XIAJIA="0";
    public static final String SHANGJIA="1";

    /**
     * The two codes differ, so a check for one never matches the other.
     */
    public static final int REQUEST_CODE=1685;
    public static final int RESULT_CODE=5321;


}
