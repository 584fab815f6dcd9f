package com.ralbevio.www.adapter;

import android.content.Context;

/**
 * Lists the sale entries of one category, as the sale list does. Tapping a row opens its details.
 */
public class DivideDetailsRvAdapter extends ChushouRvAdatper {

    public DivideDetailsRvAdapter(Context mContext) {
        super(mContext);
    }
}
