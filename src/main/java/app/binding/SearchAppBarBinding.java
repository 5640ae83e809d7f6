/*
 * Binds a LinearLayout app bar by looking up thirteen child ids one after another, each lookup
 * nested inside the previous one's success. It returns a binding that keeps twelve of the found
 * views plus the root, or throws a NullPointerException naming the first id that came back null.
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

public final class SearchAppBarBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout appBarOption;
    public final RelativeLayout appBar;
    public final EditText searchEdit;
    public final ImageView backIcon;
    public final ImageView gridViewIcon;
    public final ImageView listViewIcon;
    public final ImageView searchIcon;
    public final ImageView searchBackIcon;
    public final ImageView searchCancelIcon;
    public final ImageView sortIcon;
    public final RelativeLayout searchAppBar;
    public final TextView titleText;

    /**
     * Takes views positionally in the order bind passes them: the root and the twelve kept
     * children, with no slot for ivDeleteAll.
     */
    public SearchAppBarBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, EditText editText, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, RelativeLayout relativeLayout2, TextView textView) {
        this.rootLayout = linearLayout;
        this.appBarOption = linearLayout2;
        this.appBar = relativeLayout;
        this.searchEdit = editText;
        this.backIcon = imageView;
        this.gridViewIcon = imageView2;
        this.listViewIcon = imageView3;
        this.searchIcon = imageView4;
        this.searchBackIcon = imageView5;
        this.searchCancelIcon = imageView6;
        this.sortIcon = imageView7;
        this.searchAppBar = relativeLayout2;
        this.titleText = textView;
    }

    /**
     * Only the first missing id in lookup order is reported. For example, if both ivGridView and
     * ivSort are absent, i was last set to R.id.ivGridView. The message is then "Missing required
     * view with ID: " followed by that id's package:type/entry resource name.
     */
    public static SearchAppBarBinding bind(View view) {
        // i is reassigned just before each lookup so that, on failure, it holds the id that
        // returned null.
        int i = R.id.appBarOptionView;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.appBarOptionView);
        if (linearLayout != null) {
            i = R.id.appbarview;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.appbarview);
            if (relativeLayout != null) {
                i = R.id.editTextSearch;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.editTextSearch);
                if (editText != null) {
                    i = R.id.ivBack;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBack);
                    if (imageView != null) {
                        i = R.id.ivDeleteAll;
                        // ivDeleteAll must be present for bind to succeed, but the view is only
                        // null-checked and not stored in any field.
                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivDeleteAll)) != null) {
                            i = R.id.ivGridView;
                            // From here the locals are numbered from imageView3, but they fill the
                            // constructor's imageView2 through imageView7 slots, that is
                            // gridViewIcon through sortIcon, in lookup order.
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivGridView);
                            if (imageView3 != null) {
                                i = R.id.ivListView;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivListView);
                                if (imageView4 != null) {
                                    i = R.id.ivSearch;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSearch);
                                    if (imageView5 != null) {
                                        i = R.id.ivSearchBack;
                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSearchBack);
                                        if (imageView6 != null) {
                                            i = R.id.ivSearchCancel;
                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSearchCancel);
                                            if (imageView7 != null) {
                                                i = R.id.ivSort;
                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSort);
                                                if (imageView8 != null) {
                                                    i = R.id.rlSearchAppbar;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlSearchAppbar);
                                                    if (relativeLayout2 != null) {
                                                        i = R.id.tvTitle;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                        if (textView != null) {
                                                            // The root is cast to LinearLayout only here, after
                                                            // every lookup has succeeded, so a wrong root type
                                                            // surfaces as ClassCastException rather than the
                                                            // missing-view error. The argument order must follow
                                                            // the constructor, since the compiler cannot tell
                                                            // the seven ImageViews apart.
                                                            return new SearchAppBarBinding((LinearLayout) view, linearLayout, relativeLayout, editText, imageView, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, relativeLayout2, textView);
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
            }
        }
        // Reached from any failed check; getResourceName turns the int id into a readable name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
