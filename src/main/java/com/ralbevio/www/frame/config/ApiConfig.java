/*
 * Labels passed through with each request and handed back in the ICommonView callbacks.
 */
package com.ralbevio.www.frame.config;

public enum ApiConfig {
    ONE,TWO,THREE,FOUR,FIVE,SIX,SEVEN,
}
