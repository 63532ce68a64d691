/*
 * Turns LineDataMultiType entries into rows inflated from hp_item_living_horizontal_recyclerview,
 * the same layout the double-live binder uses. onCreateViewHolder wraps the view in a
 * SubNavViewHolder with the base binder's presenter. onBindViewHolder passes each item to
 * bindSubNavData, and the attach, detach and recycle callbacks go straight to the holder.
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
import com.yy.mobile.ui.viewholder.SubNavViewHolder;

public class SubNavViewHolderBinder extends BaseViewBinder<LineDataMultiType, SubNavViewHolder> {

    public SubNavViewHolderBinder(IMultiLinePresenter presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    public SubNavViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = createItemView(inflater, parent);
        return new SubNavViewHolder(itemView, getMultiLinePresenter());
    }

    @Override
    public void onBindViewHolder(@NonNull SubNavViewHolder holder, @NonNull LineDataMultiType item) {
        holder.bindSubNavData(item);
    }

    private View createItemView(LayoutInflater inflater, ViewGroup parent) {
        // Because the layout is shared with the double-live rows, changing it affects both.
        // attachToRoot false keeps the parent's layout params and leaves adding the view to the
        // RecyclerView.
        return LayoutInflater.from(inflater.getContext())
                .inflate(R.layout.hp_item_living_horizontal_recyclerview, parent, false);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SubNavViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SubNavViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull SubNavViewHolder holder) {
        holder.onViewRecycled();
    }
}
