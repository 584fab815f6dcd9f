/*
 * Callback interface that receives a single int flag through dataType.
 */
package com.ralbevio.www.frame.interfaces;

public interface DataListener {
    void dataType(int flag);
}
