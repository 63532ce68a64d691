/*
 * Keeps the presenter it is built with, fixed for the binder's life, so a subclass can pass it
 * into each BaseViewHolder it creates.
 */
package com.yy.mobile.plugin.homeapi.ui.multiline;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A binder of a multi-line list; it hands the list's presenter to every holder it makes.
 */
public abstract class BaseViewBinder<T, VH extends BaseViewHolder> extends ItemViewBinder<T, VH> {
    private final IMultiLinePresenter multiLinePresenter;

    public BaseViewBinder(IMultiLinePresenter multiLinePresenter) {
        this.multiLinePresenter = multiLinePresenter;
    }

    public IMultiLinePresenter getMultiLinePresenter() {
        return multiLinePresenter;
    }
}
