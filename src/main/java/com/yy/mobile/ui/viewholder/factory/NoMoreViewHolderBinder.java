/*
 * Turns LineDataMultiType entries into the "no more" footer rows its class comment names, inflated
 * from hp_item_mobile_broadcast_footer. onCreateViewHolder wraps the view in a NoMoreViewHolder
 * with the base binder's presenter. onBindViewHolder hands each item to bindNoMore, and the
 * attach, detach and recycle callbacks are forwarded unchanged to the holder.
 */
package com.yy.mobile.ui.viewholder.factory;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.data.mainbean.LineDataMultiType;
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewBinder;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;
import com.yy.mobile.plugin.pluginunionhomepage.R;
import com.yy.mobile.ui.viewholder.NoMoreViewHolder;

/**
 * 没有更多
 * <p/>
 */

public class NoMoreViewHolderBinder extends BaseViewBinder<LineDataMultiType, NoMoreViewHolder> {

        public NoMoreViewHolderBinder(IMultiLinePresenter presenter) {
            super(presenter);
        }

        @NonNull
        @Override
        public NoMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View itemView = createItemView(inflater, parent);
            return new NoMoreViewHolder(itemView, getMultiLinePresenter());
        }

        @Override
        public void onBindViewHolder(@NonNull NoMoreViewHolder holder, @NonNull LineDataMultiType item) {
            // A recycled footer holder may be bound again with a different item, so bindNoMore has
            // to set every view state itself rather than rely on what an earlier bind left.
            holder.bindNoMore(item);
        }

        private View createItemView(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot false gives the footer the parent's layout params without adding it,
            // since RecyclerView attaches item views itself.
            return LayoutInflater.from(inflater.getContext())
                    .inflate(R.layout.hp_item_mobile_broadcast_footer, parent, false);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull NoMoreViewHolder holder) {
            holder.onViewAttachedToWindow();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull NoMoreViewHolder holder) {
            holder.onViewDetachedFromWindow();
        }

        @Override
        public void onViewRecycled(@NonNull NoMoreViewHolder holder) {
            holder.onViewRecycled();
        }
    }
