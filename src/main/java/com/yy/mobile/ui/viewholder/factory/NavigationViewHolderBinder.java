/*
 * Turns LineDataMultiType entries of a multi-type list into rows inflated from
 * hp_item_navigation_recyclerview. onCreateViewHolder wraps the inflated view in a
 * NavigationViewHolder with the base binder's presenter. onBindViewHolder passes each item to
 * bindNavigationData, and the attach, detach and recycle callbacks are handed straight to the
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
import com.yy.mobile.ui.viewholder.NavigationViewHolder;

public class NavigationViewHolderBinder extends BaseViewBinder<LineDataMultiType, NavigationViewHolder> {

    public NavigationViewHolderBinder(IMultiLinePresenter presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = createItemView(inflater, parent);
        return new NavigationViewHolder(itemView, getMultiLinePresenter());
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, @NonNull LineDataMultiType item) {
        holder.bindNavigationData(item);
    }

    private View createItemView(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the root keeps the parent's layout params but is not added to
        // the parent. RecyclerView adds item views itself and fails on a view that already has a
        // parent.
        return LayoutInflater.from(inflater.getContext())
                .inflate(R.layout.hp_item_navigation_recyclerview, parent, false);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull NavigationViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull NavigationViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull NavigationViewHolder holder) {
        holder.onViewRecycled();
    }
}
