/*
 * Turns LineDataMultiType entries of a multi-type list into rows inflated from
 * hp_item_living_horizontal_recyclerview. onCreateViewHolder inflates that layout and wraps the
 * view in a DoubleLiveViewHolder with the base binder's presenter. onBindViewHolder hands each
 * item to bindLineData, and the attach, detach and recycle callbacks are passed straight to the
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
import com.yy.mobile.ui.viewholder.DoubleLiveViewHolder;

public class DoubleLiveViewHolderBinder extends BaseViewBinder<LineDataMultiType, DoubleLiveViewHolder> {

    public DoubleLiveViewHolderBinder(IMultiLinePresenter presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    public DoubleLiveViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = createItemView(inflater, parent);
        return new DoubleLiveViewHolder(itemView, getMultiLinePresenter());
    }

    @Override
    public void onBindViewHolder(@NonNull DoubleLiveViewHolder holder, @NonNull LineDataMultiType item) {
        holder.bindLineData(item);
    }

    private View createItemView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the root view takes the parent's layout params but is not
        // added to it. RecyclerView adds item views itself and rejects a view created already
        // attached.
        return LayoutInflater.from(inflater.getContext())
                .inflate(R.layout.hp_item_living_horizontal_recyclerview, parent, false);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DoubleLiveViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DoubleLiveViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull DoubleLiveViewHolder holder) {
        holder.onViewRecycled();
    }
}
