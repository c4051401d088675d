package com.beldavik.view.adapters.viewholders;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.beldavik.view.transition.TransitionHolder;

/**
 * Row holder for BaseSimpleAdapter. The subclass's bound views are set when it is constructed,
 * and bind fills them for one item, adding any shared-element views to the row's holder.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(Context context, @Nullable T object, int position, TransitionHolder transitionHolder);
}
