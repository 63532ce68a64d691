/*
 * Provides a MultiTypeAdapter for a home tab that sends every LineDataMultiType item to one of the
 * binders supplied by MultiLineFactory. All constructors lead to the four-argument one. That
 * constructor stores the presenter and tab name and then registers the binders. The presenter has
 * to be set first, because the binder mapping is built from it. For each item, the linker turns
 * the item's type into an index into that binder list.
 */
package com.yy.mobile.ui.viewholder;

import android.support.annotation.NonNull;

import com.yy.mobile.data.mainbean.LineDataMultiType;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;
import com.yy.mobile.plugin.homeapi.ui.multiline.MultiLineFactory;
import com.yy.mobile.ui.viewholder.factory.ViewBinderMappingEx;

import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypePool;
import me.drakeet.multitype.TypePool;

public class HomeContentAdapter extends MultiTypeAdapter{
    private static final String TAG = "HomeContentAdapter";

    private IMultiLinePresenter presenter;
    private String tabName ;

    public HomeContentAdapter(@NonNull IMultiLinePresenter presenter,String tabName) {
        // The empty list is only a starting value; setItems replaces it with real data.
        this(presenter,tabName,Collections.emptyList());
    }

    public HomeContentAdapter(@NonNull IMultiLinePresenter presenter,String tabName,@NonNull List<?> items) {
        this(presenter,tabName,items, new MultiTypePool());
    }

    public HomeContentAdapter(@NonNull IMultiLinePresenter presenter, String tabName, @NonNull List<?> items, int initialCapacity) {
        this(presenter,tabName,items, new MultiTypePool(initialCapacity));
    }

    public HomeContentAdapter(@NonNull IMultiLinePresenter presenter, String tabName, @NonNull List<?> items, @NonNull TypePool pool) {
        super(items, pool);
        this.presenter = presenter;
        this.tabName = tabName;
        // Must run after the fields are assigned, since ViewBinderMappingEx is created from the
        // presenter.
        registerBinders();
    }

    @Override
    public void setItems(@NonNull List<?> items) {
        super.setItems(items);
    }

    private void registerBinders() {
        final MultiLineFactory multiLineFactory = MultiLineFactory.getInstance(new ViewBinderMappingEx(presenter));
        this.register(LineDataMultiType.class).to(multiLineFactory.getBinders()).withLinker(new Linker<LineDataMultiType>() {
            @Override
            public int index(int position, @NonNull LineDataMultiType item) {
                // A type with no binder gives a negative index. For example, an unregistered type
                // returns -1, and the lookup is then retried with type -1 to get the fallback
                // binder.
                int index = multiLineFactory.getPosition(item.getType());
                if (index < 0) {
                    // unknown type falls back to the default binder
                    index = multiLineFactory.getPosition(-1);
                }
                return index;
            }

        });
    }

    /**
     * Adds to the list returned by getItems and sends no change notification, so the caller must
     * notify the adapter afterwards.
     */
    public void appendItems(@NonNull List items) {
        this.getItems().addAll(items) ;
    }

}
