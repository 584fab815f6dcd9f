package com.ralbevio.www.interfaces;

/**
 * Row click of a RecyclerView adapter; args[0] is the clicked position.
 */
public interface OnRecyclerItemClickListener {
    void onItemClick(Object... args);
}
