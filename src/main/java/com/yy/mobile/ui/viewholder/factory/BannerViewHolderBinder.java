/*
 * Turns banner entries of a multi-type list into rows on screen. onCreateViewHolder builds a
 * TopBanner view in code and wraps it in a BannerViewHolder together with the base binder's
 * presenter. onBindViewHolder passes each LineDataMultiType item to that holder, and the attach,
 * detach and recycle callbacks are handed to the holder unchanged.
 */
package com.yy.mobile.ui.viewholder.factory;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.data.mainbean.LineDataMultiType;
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewBinder;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;
import com.yy.mobile.ui.viewholder.BannerViewHolder;
import com.yy.mobile.ui.widget.banner.TopBanner;

/**
 * 通过LineDataMultiType获取数据bean
 * <p/>
 */

public class BannerViewHolderBinder extends BaseViewBinder<LineDataMultiType, BannerViewHolder> {

        public BannerViewHolderBinder(IMultiLinePresenter presenter) {
            super(presenter);
        }

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View itemView = createItemView(inflater, parent);
            return new BannerViewHolder(itemView, getMultiLinePresenter());
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, @NonNull LineDataMultiType item) {
            // RecyclerView binds a recycled holder again with a new item, so bindLineData has to
            // replace whatever state an earlier item left in the banner.
            holder.bindLineData(item);
        }

        /**
         * The TopBanner is constructed from the inflater's context instead of being inflated from
         * XML, so no layout params from the parent are set when it is created.
         */
        private View createItemView(LayoutInflater inflater, ViewGroup parent) {
            return new TopBanner(inflater.getContext());
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BannerViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BannerViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull BannerViewHolder holder) {
        holder.onViewRecycled();
    }
}
