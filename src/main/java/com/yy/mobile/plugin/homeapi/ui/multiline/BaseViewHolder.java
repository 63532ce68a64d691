/*
 * A RecyclerView holder that keeps the presenter it was built with and leaves binding of its item
 * to subclasses through onBindViewHolder.
 */
package com.yy.mobile.plugin.homeapi.ui.multiline;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A holder of a multi-line list: binds one item of type T and keeps the list's presenter.
 */
public abstract class BaseViewHolder<T, P extends IMultiLinePresenter> extends RecyclerView.ViewHolder {
    private final P multiLinePresenter;

    public BaseViewHolder(View itemView, P multiLinePresenter) {
        super(itemView);
        this.multiLinePresenter = multiLinePresenter;
    }

    public P getMultiLinePresenter() {
        return multiLinePresenter;
    }

    public abstract void onBindViewHolder(T data);

    /**
     * The attach, detach and recycle hooks do nothing by default, so a subclass overrides only the
     * ones it needs.
     */
    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public void onViewRecycled() {
    }
}
