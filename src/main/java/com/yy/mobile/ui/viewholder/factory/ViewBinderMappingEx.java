package com.yy.mobile.ui.viewholder.factory;

import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolderMapping;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;

public class ViewBinderMappingEx extends BaseViewHolderMapping {
    /**
     * 绑定数据和viewHolder关系
     */
    public ViewBinderMappingEx(IMultiLinePresenter multiLinePresenter) {
        super(multiLinePresenter);
    }

    @Override
    protected void init() {
        register(109, new NoMoreViewHolderFactory());
        register(1011, new SubNavViewHolderFactory());
        register(1006, new BannerViewHolderFactory());
        register(10000, new BannerViewHolderFactory());
        register(10010, new BannerViewHolderFactory());
        register(10001, new NavigationViewHolderFactory());
        register(1005, new DoubleLiveViewHolderFactory());
        register(1007, new DoubleLiveViewHolderFactory());
        register(1008, new DoubleLiveViewHolderFactory());
        register(2019, new DoubleLiveViewHolderFactory());
        register(2026, new DoubleLiveViewHolderFactory());
        register(1, new LiveModuleViewHolderFactory());
        register(2, new LiveModuleViewHolderFactory());
        register(4, new LiveModuleViewHolderFactory());
        register(8, new LiveModuleViewHolderFactory());
        register(10002, new LiveModuleViewHolderFactory());
        register(101, new TitleViewHolderFactory());
        register(108, new MarginViewHolderFactory());
        register(20251, new FollowLivingViewHolderFactory());
    }
}
