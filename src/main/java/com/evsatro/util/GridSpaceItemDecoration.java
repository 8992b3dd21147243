/*
 * Works out each cell's gaps from its column alone and splits the total column gap evenly, so
 * every cell keeps the same width.
 */
package com.evsatro.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of spanCount columns: rowSpace between rows, colSpace between columns, none
 * at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpace;
    private final int colSpace;

    public GridSpaceItemDecoration(int spanCount, int rowSpace, int colSpace) {
        this.spanCount = spanCount;
        this.rowSpace = rowSpace;
        this.colSpace = colSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each column gives up the same width in all: colSpace * (spanCount - 1) / spanCount.
        outRect.left = column * colSpace / spanCount;
        // With 3 columns and colSpace 30, column 0 gets 0 left and 20 right, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0.
        outRect.right = colSpace - (column + 1) * colSpace / spanCount;
        // Only rows after the first get rowSpace above them.
        if (position >= spanCount) {
            outRect.top = rowSpace;
        }
    }
}
