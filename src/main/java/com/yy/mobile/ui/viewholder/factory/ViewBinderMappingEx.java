/*
 * Declares which factory builds the view binder for each item type code in the multi-line list,
 * filling the table in init through register. Several codes share one factory class, and each code
 * gets its own instance. Three codes go to banner factories, five to double-live, five to
 * live-module, and one each to the no-more, sub-nav, navigation, title, margin and follow-living
 * factories.
 */
package com.yy.mobile.ui.viewholder.factory;

import com.yy.mobile.constant.LivingCoreConstant;
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolderMapping;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;

public class ViewBinderMappingEx extends BaseViewHolderMapping {
    /**
     * 绑定数据和viewHolder关系
     */
    public ViewBinderMappingEx(IMultiLinePresenter multiLinePresenter) {
        super(multiLinePresenter);
    }

    /**
     * The whole table is filled here, so a new row type needs a register call in this method
     * pairing its code with a factory.
     */
    @Override
    protected void init() {
        register(LivingCoreConstant.CODE_109, new NoMoreViewHolderFactory());
        register(LivingCoreConstant.CODE_1011, new SubNavViewHolderFactory());
        register(LivingCoreConstant.CODE_1006, new BannerViewHolderFactory());
        register(10000, new BannerViewHolderFactory());
        register(LivingCoreConstant.CODE_10010, new BannerViewHolderFactory());
        register(LivingCoreConstant.CODE_10001, new NavigationViewHolderFactory());
        register(LivingCoreConstant.CODE_1005, new DoubleLiveViewHolderFactory());
        register(LivingCoreConstant.CODE_1007, new DoubleLiveViewHolderFactory());
        register(LivingCoreConstant.CODE_1008, new DoubleLiveViewHolderFactory());
        register(LivingCoreConstant.CODE_2019, new DoubleLiveViewHolderFactory());
        register(LivingCoreConstant.CODE_2026, new DoubleLiveViewHolderFactory());
        // The bare numbers 1, 2, 4 and 8 are registered just like the named codes, so an item
        // carrying any of them is built by the live-module factory.
        register(1, new LiveModuleViewHolderFactory());
        register(2, new LiveModuleViewHolderFactory());
        register(4, new LiveModuleViewHolderFactory());
        register(8, new LiveModuleViewHolderFactory());
        register(LivingCoreConstant.CODE_10002, new LiveModuleViewHolderFactory());
        register(LivingCoreConstant.CODE_101, new TitleViewHolderFactory());
        register(LivingCoreConstant.CODE_108, new MarginViewHolderFactory());
        register(LivingCoreConstant.CODE_20251, new FollowLivingViewHolderFactory());
    }
}
