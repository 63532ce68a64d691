/*
 * A single-method interface, so a binder constructor that takes the presenter can be passed as a
 * method reference.
 */
package com.yy.mobile.plugin.homeapi.ui.multiline;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Makes the binder of one line type around the list's presenter.
 */
public interface IBaseViewBinderFactory {
    ItemViewBinder getItemViewBinder(IMultiLinePresenter presenter);
}
