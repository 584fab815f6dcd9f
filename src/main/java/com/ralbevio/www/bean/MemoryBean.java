/*
 * Pairs a balance held as a String with a wallet_log of a type W that the caller chooses.
 */
package com.ralbevio.www.bean;

public class MemoryBean<W> {
    private String balance_fee;
    private W wallet_log;

    public String getBalance_fee() {
        return balance_fee;
    }

    public void setBalance_fee(String balance_fee) {
        this.balance_fee = balance_fee;
    }

    public W getWallet_log() {
        return wallet_log;
    }

    public void setWallet_log(W wallet_log) {
        this.wallet_log = wallet_log;
    }
}
