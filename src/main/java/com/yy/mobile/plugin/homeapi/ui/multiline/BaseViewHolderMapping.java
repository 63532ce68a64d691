/*
 * types and factories are parallel lists, matched index for index; MultiLineFactory reads them to
 * build binders and to find positions.
 */
package com.yy.mobile.plugin.homeapi.ui.multiline;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps line types to binder factories; a subclass registers them in init(), in list order.
 */
public abstract class BaseViewHolderMapping {
    final IMultiLinePresenter presenter;
    final List<Integer> types = new ArrayList<>();
    final List<IBaseViewBinderFactory> factories = new ArrayList<>();
    MultiLineFactory multiLineFactory;

    public BaseViewHolderMapping(IMultiLinePresenter presenter) {
        this.presenter = presenter;
        // init() runs inside this constructor, before a subclass's own fields are set, so
        // registrations must not use them; presenter is already assigned by then.
        init();
    }

    protected abstract void init();

    protected void register(int type, IBaseViewBinderFactory factory) {
        types.add(type);
        factories.add(factory);
    }
}
