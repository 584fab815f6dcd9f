package com.ralbevio.www.bean;

/**
 * Wallet log row; fee is a signed number in text form.
 */
public class WalletBean {
    private String create_time;
    private String fee;
    private String target_type;

    public String getCreate_time() {
        return create_time;
    }

    public String getFee() {
        return fee;
    }

    public String getTarget_type() {
        return target_type;
    }
}
