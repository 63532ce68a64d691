/*
 * Returns a new TitleViewHolderBinder for the given presenter on every call, so binders are never
 * shared between presenters.
 */
package com.yy.mobile.ui.viewholder.factory;

import com.yy.mobile.plugin.homeapi.ui.multiline.IBaseViewBinderFactory;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;

import me.drakeet.multitype.ItemViewBinder;

class TitleViewHolderFactory implements IBaseViewBinderFactory {

    @Override
    public ItemViewBinder getItemViewBinder(IMultiLinePresenter multiLinePresenter) {
        return new TitleViewHolderBinder(multiLinePresenter);
    }
}
