/*
 * Turns LineDataMultiType entries into the margin rows its class comment describes, inflated from
 * hp_item_living_module_margin. onCreateViewHolder wraps the view in a MarginViewHolder with the
 * base binder's presenter. onBindViewHolder hands each item to bindMargin, and the attach, detach
 * and recycle callbacks are forwarded unchanged to the holder.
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
import com.yy.mobile.ui.viewholder.MarginViewHolder;

/**
 * 间隔Margin
 * <p/>
 */

public class MarginViewHolderBinder extends BaseViewBinder<LineDataMultiType, MarginViewHolder> {

    public MarginViewHolderBinder(IMultiLinePresenter presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    public MarginViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = createItemView(inflater, parent);
        return new MarginViewHolder(itemView, getMultiLinePresenter());
    }

    @Override
    public void onBindViewHolder(@NonNull MarginViewHolder holder, @NonNull LineDataMultiType item) {
        holder.bindMargin(item);
    }

    private View createItemView(LayoutInflater inflater, ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, so sizes set in the XML take effect. Adding the view is still left to the
        // RecyclerView.
        return LayoutInflater.from(inflater.getContext()).inflate(R.layout.hp_item_living_module_margin, parent, false);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MarginViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MarginViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull MarginViewHolder holder) {
        holder.onViewRecycled();
    }
}
