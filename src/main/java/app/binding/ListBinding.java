/*
 * Holds direct references to the views of a list screen: a RelativeLayout root, header and panel
 * sub-bindings, an empty-state binding, a RecyclerView and an inner RelativeLayout container, all
 * found by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TopAppBarBinding header;
    public final GifEmptyBinding panel;
    public final RootGroupBinding emptyView;
    public final RecyclerView list;
    public final RelativeLayout container;


    public ListBinding(
            final RelativeLayout root,
            final TopAppBarBinding header,
            final GifEmptyBinding panel,
            final RootGroupBinding emptyView,
            final RecyclerView list,
            final RelativeLayout container) {
        this.root = root;
        this.header = header;
        this.panel = panel;
        this.emptyView = emptyView;
        this.list = list;
        this.container = container;
    }

    /**
     * Returns the outer RelativeLayout, not container, so callers attach or show the whole layout.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }

}
