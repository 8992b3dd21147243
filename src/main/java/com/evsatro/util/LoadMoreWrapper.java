/*
 * Reports the wrapped adapter's count plus one and answers for that extra last position itself
 * with a footer holder. Every other position, view type and holder goes to the wrapped adapter
 * unchanged. setLoadState stores the state that the footer shows at its next bind.
 */
package com.evsatro.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.runfastpeisong.R;

/**
 * Wraps a list's adapter and adds a footer row that shows the paging state: loading, more to
 * load, or the end of the list. Callers notify the wrapper, not the wrapped adapter.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer's view type. It must differ from every type the wrapped adapter returns, or such
     * rows would be given a footer holder.
     */
    private static final int TYPE_FOOTER = -1;

    // 正在加载
    public final int LOADING = 1;
    // 加载完成
    public final int LOADING_COMPLETE = 2;
    // 加载到底
    public final int LOADING_END = 3;

    private final RecyclerView.Adapter adapter;
    /**
     * Starts as LOADING_COMPLETE, so the footer first shows the pull-up prompt.
     */
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position adapter.getItemCount(), right after the last wrapped row;
        // when the wrapped list is empty it is position 0.
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.pbLoading.setVisibility(loadState == LOADING ? View.VISIBLE : View.GONE);
            // LOADING shows the spinner and the loading text, and LOADING_END shows the end text.
            // Any other value, LOADING_COMPLETE included, shows the pull-up prompt.
            footViewHolder.tvLoading.setText(loadState == LOADING ? "正在加载..." : loadState == LOADING_END ? "没有更多了" : "上拉加载更多");
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 1;
    }

    /**
     * 设置上拉加载状态
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Rebinds every row, not just the footer.
        notifyDataSetChanged();
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar pbLoading;
        final TextView tvLoading;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvLoading = itemView.findViewById(R.id.tv_loading);
        }
    }
}
