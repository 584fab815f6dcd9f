package com.ralbevio.www.bean;

/**
 * Reply of the salesman application; only the envelope is read.
 */
public class RequestProfessionBean {
}
