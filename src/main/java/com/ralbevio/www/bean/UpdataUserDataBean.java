package com.ralbevio.www.bean;

/**
 * Reply of the profile update; only the envelope is read.
 */
public class UpdataUserDataBean {
}
