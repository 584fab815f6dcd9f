package com.ralbevio.www.bean;

/**
 * Sapling of a recommended category: a sale entry as the sale list reads it.
 */
public class DivideDetailsBean extends BussBean {
}
