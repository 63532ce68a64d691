/*
 * Gives the multi-type list a new FollowLivingViewHolderBinder, built around the given presenter,
 * on every getItemViewBinder call, and keeps no state of its own.
 */
package com.yy.mobile.ui.viewholder.factory;

import com.yy.mobile.plugin.homeapi.ui.multiline.IBaseViewBinderFactory;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;

import me.drakeet.multitype.ItemViewBinder;

class FollowLivingViewHolderFactory implements IBaseViewBinderFactory {

    @Override
    public ItemViewBinder getItemViewBinder(IMultiLinePresenter presenter) {
        return new FollowLivingViewHolderBinder(presenter);
    }
}
