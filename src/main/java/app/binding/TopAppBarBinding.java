/*
 * Binds an already inflated top app bar view by looking up its search field, icons, category text
 * and title text by ID and storing them in final fields of one holder. bind is the entry point: it
 * fetches children from the given view in a fixed order, lets some of them be absent, and throws
 * as soon as a required one is missing, naming its ID. getRoot returns the field holding the view
 * that was passed to bind, so this holder inflates nothing itself.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.altvmobile.xtream.R;

public final class TopAppBarBinding implements ViewBinding {
    public final View rootView;
    /**
     * Null when the bound view has no appBarTopStatus child, since bind does not check that
     * lookup.
     */
    public final View statusBar;
    public final EditText searchText;
    public final ImageView backIcon;
    /**
     * drawerMenuIcon, menuIcon and refreshIcon may each be null; bind reads ivDrawerMenu, ivMenu
     * and ivRefresh without checks.
     */
    public final ImageView drawerMenuIcon;
    public final ImageView finalSearchIcon;
    public final ImageView menuIcon;
    public final ImageView refreshIcon;
    public final ImageView searchIcon;
    public final ImageView sortIcon;
    public final ImageView typeIcon;
    /**
     * Holds the view with ID llSelectCategories, not ll_option; bind only checks that ll_option is
     * present.
     */
    public final LinearLayout optionLayout;
    public final RelativeLayout searchAppBar;
    public final TextView categoryText;
    public final TextView titleText;

    /**
     * Fields are filled strictly by argument position, and with eight ImageViews in a row a
     * reordered call still compiles but wires up the wrong icons.
     */
    public TopAppBarBinding(View view, View view2, EditText editText, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        this.rootView = view;
        this.statusBar = view2;
        this.searchText = editText;
        this.backIcon = imageView;
        this.drawerMenuIcon = imageView2;
        this.finalSearchIcon = imageView3;
        this.menuIcon = imageView4;
        this.refreshIcon = imageView5;
        this.searchIcon = imageView6;
        this.sortIcon = imageView7;
        this.typeIcon = imageView8;
        this.optionLayout = linearLayout;
        this.searchAppBar = relativeLayout;
        this.categoryText = textView;
        this.titleText = textView2;
    }

    /**
     * Takes the parent view itself, which also becomes the root, unlike the inflate method of the
     * import-status binding.
     */
    public static TopAppBarBinding bind(View view) {
        View requireView = ViewBindings.findChildViewById(view, R.id.appBarTopStatus);
        // i names the next required ID before each checked lookup, so the exception reports the
        // first gap; optional lookups leave i unchanged.
        int i = R.id.etSearchText;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.etSearchText);
        if (editText != null) {
            i = R.id.ivBack;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBack);
            if (imageView != null) {
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDrawerMenu);
                i = R.id.ivFinalSearch;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFinalSearch);
                if (imageView3 != null) {
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivMenu);
                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivRefresh);
                    i = R.id.ivSearch;
                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSearch);
                    if (imageView6 != null) {
                        i = R.id.ivSort;
                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSort);
                        if (imageView7 != null) {
                            i = R.id.ivType;
                            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivType);
                            if (imageView8 != null) {
                                i = R.id.ll_option;
                                // Presence check only: the found LinearLayout is dropped, so
                                // ll_option must exist but no field refers to it.
                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_option)) != null) {
                                    i = R.id.llSelectCategories;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llSelectCategories);
                                    if (linearLayout != null) {
                                        i = R.id.rlSearchAppbar;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlSearchAppbar);
                                        if (relativeLayout != null) {
                                            i = R.id.tvCatSelection;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCatSelection);
                                            if (textView != null) {
                                                i = R.id.tvTitle;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                if (textView2 != null) {
                                                    return new TopAppBarBinding(view, requireView, editText, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, linearLayout, relativeLayout, textView, textView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here; e.g. if ivSort is absent, i was last set to
        // R.id.ivSort and the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        // Returns the field set from the view given to bind.
        return this.rootView;
    }
}
