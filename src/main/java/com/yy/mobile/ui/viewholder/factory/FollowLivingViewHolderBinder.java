/*
 * Turns LiveInfoData entries into list rows inflated from hp_item_follow_live_living. The other
 * binders here take LineDataMultiType instead. onCreateViewHolder wraps the inflated view in a
 * FollowLivingViewHolder with the base binder's presenter. onBindViewHolder passes each item to
 * bindLineData, and the attach, detach and recycle callbacks go straight to the holder.
 */
package com.yy.mobile.ui.viewholder.factory;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.data.main.LiveInfoData;
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewBinder;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;
import com.yy.mobile.plugin.pluginunionhomepage.R;
import com.yy.mobile.ui.viewholder.FollowLivingViewHolder;

public class FollowLivingViewHolderBinder extends BaseViewBinder<LiveInfoData, FollowLivingViewHolder> {

    public FollowLivingViewHolderBinder(IMultiLinePresenter presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    public FollowLivingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = createItemView(inflater, parent);
        return new FollowLivingViewHolder(itemView, getMultiLinePresenter());
    }

    @Override
    public void onBindViewHolder(@NonNull FollowLivingViewHolder holder, @NonNull LiveInfoData item) {
        holder.bindLineData(item);
    }

    private View createItemView(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the root take the parent's layout params
        // while leaving it to the RecyclerView to add the view. RecyclerView rejects item views
        // that already have a parent.
        return LayoutInflater.from(inflater.getContext())
                .inflate(R.layout.hp_item_follow_live_living, parent, false);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull FollowLivingViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FollowLivingViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull FollowLivingViewHolder holder) {
        holder.onViewRecycled();
    }
}
