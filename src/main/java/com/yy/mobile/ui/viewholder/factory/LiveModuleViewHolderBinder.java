/*
 * Turns LineDataMultiType entries of a multi-type list into rows inflated from
 * hp_item_living_live_common_module. onCreateViewHolder wraps the view in a LiveModuleViewHolder
 * with the base binder's presenter. onBindViewHolder calls bindLiveData, not the bindLineData used
 * by the banner and double-live binders. Attach, detach and recycle callbacks are forwarded to the
 * holder.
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
import com.yy.mobile.ui.viewholder.LiveModuleViewHolder;

/**
 * 通过LineDataMultiType获取数据bean
 * <p/>
 */

public class LiveModuleViewHolderBinder extends BaseViewBinder<LineDataMultiType, LiveModuleViewHolder> {

    public LiveModuleViewHolderBinder(IMultiLinePresenter presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    public LiveModuleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = createItemView(inflater, parent);
        return new LiveModuleViewHolder(itemView, getMultiLinePresenter());
    }

    @Override
    public void onBindViewHolder(@NonNull LiveModuleViewHolder holder, @NonNull LineDataMultiType item) {
        // Recycled holders are bound again with new items, so bindLiveData must overwrite every
        // piece of view state a previous item set.
        holder.bindLiveData(item);
    }

    private View createItemView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false keeps the parent's layout params on the root and leaves adding the
        // view to the RecyclerView, which refuses views that already have a parent.
        return LayoutInflater.from(inflater.getContext())
                .inflate(R.layout.hp_item_living_live_common_module, parent, false);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull LiveModuleViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull LiveModuleViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull LiveModuleViewHolder holder) {
        holder.onViewRecycled();
    }
}
