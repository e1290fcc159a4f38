/*
 * RecyclerView creates holders through onCreateViewHolder, which inflates the subclass layout and
 * attaches one click handler per holder. onBindViewHolder then passes each position's item to
 * bindData. A null list given to the constructor becomes an empty ArrayList.
 */
package com.fenbevel.plantmaster.zxd.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：子类给出条目布局（getItemLayoutId）并绑定数据（bindData）。
 * setData 直接使用传入的列表（不复制），调用方之后对该列表的修改在下次刷新时生效
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected final Context mContext;
    protected List<T> mData;
    private OnItemClickListener mClickListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        mData = list == null ? new ArrayList<T>() : list;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent supplies the layout params, but RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        view.setOnClickListener(v -> {
            if (mClickListener != null) {
                // Position is read at click time, so a recycled holder reports its current row. It
                // may be RecyclerView.NO_POSITION (-1) while the row is being removed.
                mClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<T> data) {
        mData = data;
        // Full refresh: every visible row is rebound, without item change animations.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
