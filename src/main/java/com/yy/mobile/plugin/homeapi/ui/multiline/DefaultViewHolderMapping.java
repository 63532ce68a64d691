/*
 * Registers the same binder constructor for two types, so MultiLineFactory builds two separate
 * FollowLivingViewHolderBinder instances, at positions 0 and 1.
 */
package com.yy.mobile.plugin.homeapi.ui.multiline;

import com.yy.mobile.constant.LivingCoreConstant;
import com.yy.mobile.ui.viewholder.factory.FollowLivingViewHolderBinder;

/**
 * The mapping for LiveInfoData items: the follow-living card, for 20251 and for type 1, the
 * binder that DoubleLiveViewHolder's linker gives any other entry.
 */
public class DefaultViewHolderMapping extends BaseViewHolderMapping {

    public DefaultViewHolderMapping(IMultiLinePresenter presenter) {
        super(presenter);
    }

    @Override
    protected void init() {
        // The constructor reference fits IBaseViewBinderFactory and takes the presenter as its
        // argument.
        register(LivingCoreConstant.CODE_20251, FollowLivingViewHolderBinder::new);
        register(1, FollowLivingViewHolderBinder::new);
    }
}
