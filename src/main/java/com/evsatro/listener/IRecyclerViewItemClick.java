/*
 * A single-method contract, so callers can supply it as a lambda that receives the tapped row's
 * position.
 */
package com.evsatro.listener;

/**
 * A tap on a row of a RecyclerView, by its position.
 */
public interface IRecyclerViewItemClick {
    void onItemClick(int position);
}
