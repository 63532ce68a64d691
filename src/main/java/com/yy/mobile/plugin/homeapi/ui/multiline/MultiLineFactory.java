/*
 * Builds every binder of a mapping once, eagerly, in registration order. It caches the factory on
 * the mapping, so getInstance returns the same one each time.
 */
package com.yy.mobile.plugin.homeapi.ui.multiline;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The binders of one mapping, one per registered type, made with the mapping's presenter.
 */
public class MultiLineFactory {
    private final BaseViewHolderMapping mapping;
    private final ItemViewBinder[] binders;

    private MultiLineFactory(BaseViewHolderMapping mapping) {
        this.mapping = mapping;
        binders = new ItemViewBinder[mapping.factories.size()];
        for (int i = 0; i < binders.length; i++) {
            binders[i] = mapping.factories.get(i).getItemViewBinder(mapping.presenter);
        }
    }

    public static MultiLineFactory getInstance(BaseViewHolderMapping mapping) {
        if (mapping.multiLineFactory == null) {
            mapping.multiLineFactory = new MultiLineFactory(mapping);
        }
        return mapping.multiLineFactory;
    }

    /**
     * Returns the internal array itself, not a copy; its order matches getPosition.
     */
    public ItemViewBinder[] getBinders() {
        return binders;
    }

    /**
     * The index in getBinders() of the type's binder, -1 when the type is not mapped.
     */
    public int getPosition(int type) {
        // The int is boxed for List.indexOf. With DefaultViewHolderMapping, type 1 gives 1 and any
        // unregistered type gives -1.
        return mapping.types.indexOf(type);
    }
}
