/*
 * Holds one item view and remembers each child found by id, so rebinding a recycled row does not
 * search the view tree again.
 */
package com.fenbevel.plantmaster.zxd.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;

/**
 * 缓存 findViewById 结果的 ViewHolder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        // A missing id stores null, and since null reads as absent, the search repeats on every
        // call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: a wrong target type throws ClassCastException at the caller.
        return (T) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public ShapeImageView getShapeImageView(int id) {
        return getView(id);
    }
}
