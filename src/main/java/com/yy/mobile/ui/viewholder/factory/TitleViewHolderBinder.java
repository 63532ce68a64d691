/*
 * Builds and binds the view holder for title rows in a multi-type list. onCreateViewHolder
 * inflates the title layout and hands the view, along with the presenter, to a TitleViewHolder.
 * onBindViewHolder passes each row's data to bindLiveTitle. The attach, detach and recycle
 * callbacks are forwarded to the holder unchanged, so it can follow its own lifecycle.
 */
package com.yy.mobile.ui.viewholder.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.data.mainbean.LineDataMultiType;
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewBinder;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;
import com.yy.mobile.plugin.pluginunionhomepage.R;
import com.yy.mobile.ui.viewholder.TitleViewHolder;

public class TitleViewHolderBinder extends BaseViewBinder<LineDataMultiType, TitleViewHolder> {

    public TitleViewHolderBinder(IMultiLinePresenter presenter) {
        super(presenter);
    }

    @Override
    public TitleViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflateItemView(inflater, parent);
        return new TitleViewHolder(view, getMultiLinePresenter());
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, LineDataMultiType item) {
        holder.bindLiveTitle(item);
    }

    private View inflateItemView(LayoutInflater inflater, ViewGroup parent) {
        // Passing attachToRoot as false lets the parent's layout params apply while leaving it to
        // the list to add the view.
        return LayoutInflater.from(inflater.getContext()).inflate(R.layout.hp_item_living_module_title, parent, false);
    }

    @Override
    public void onViewAttachedToWindow(TitleViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(TitleViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(TitleViewHolder holder) {
        holder.onViewRecycled();
    }
}
