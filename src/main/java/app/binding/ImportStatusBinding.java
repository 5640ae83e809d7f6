/*
 * Builds a typed holder for the import-status screen by inflating the activity_import layout and
 * finding each child view by ID once, so callers reach the EPG, live, movie and series status
 * texts, the ad containers and the status bar through final fields. The static inflate method is
 * the only creation path shown. It checks the required views in a fixed order and either passes
 * them all to the constructor or throws, naming the first ID it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altvmobile.xtream.R;

public final class ImportStatusBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout epgView;
    public final LinearLayout liveView;
    public final LinearLayout statusLayout;
    public final RelativeLayout adsLayout;
    /**
     * May be null, because inflate reads rlAds2 without a null check, so code using this field
     * must test it first.
     */
    public final RelativeLayout adsLayout2;
    public final LinearLayout statusBarLayout;
    public final TextView epgStatusText;
    public final TextView importingText;
    public final TextView liveStatusText;
    public final TextView loadingText;
    public final TextView movieStatusText;
    public final TextView seriesStatusText;

    /**
     * Fields are filled strictly by argument position, so swapping two TextView arguments still
     * compiles but would, for example, put movie progress in the series label.
     */
    public ImportStatusBinding(View view, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout4, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = view;
        this.epgView = linearLayout;
        this.liveView = linearLayout2;
        this.statusLayout = linearLayout3;
        this.adsLayout = relativeLayout;
        this.adsLayout2 = relativeLayout2;
        this.statusBarLayout = linearLayout4;
        this.epgStatusText = textView;
        this.importingText = textView2;
        this.liveStatusText = textView3;
        this.loadingText = textView4;
        this.movieStatusText = textView5;
        this.seriesStatusText = textView6;
    }

    public static ImportStatusBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the layout's own root comes back unattached,
        // ready to be set as content, and its root layout params are not applied against any
        // parent.
        View inflate = layoutInflater.inflate(R.layout.activity_import, null, false);
        // i always holds the ID about to be checked, so the exception at the end names exactly the
        // view that failed; each assignment must stay before its lookup.
        int i = R.id.epgView;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.epgView);
        if (linearLayout != null) {
            i = R.id.liveView;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.liveView);
            if (linearLayout2 != null) {
                i = R.id.llStatus;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llStatus);
                if (linearLayout3 != null) {
                    i = R.id.rlAds;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rlAds);
                    if (relativeLayout != null) {
                        // rlAds2 is fetched before i changes and is never checked, so its absence
                        // never stops the binding.
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rlAds2);
                        i = R.id.statusBarView;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.statusBarView);
                        if (linearLayout4 != null) {
                            i = R.id.tvEPGStatus;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvEPGStatus);
                            if (textView != null) {
                                i = R.id.tvImportingStreams;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvImportingStreams);
                                if (textView2 != null) {
                                    i = R.id.tvLiveStatus;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvLiveStatus);
                                    if (textView3 != null) {
                                        i = R.id.tvLoading;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvLoading);
                                        if (textView4 != null) {
                                            i = R.id.tvMovieStatus;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvMovieStatus);
                                            if (textView5 != null) {
                                                i = R.id.tvSeriesStatus;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvSeriesStatus);
                                                if (textView6 != null) {
                                                    i = R.id.tvStatus;
                                                    // tvStatus only has to exist; the result is
                                                    // discarded and no field keeps it.
                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvStatus)) != null) {
                                                        return new ImportStatusBinding(inflate, linearLayout, linearLayout2, linearLayout3, relativeLayout, relativeLayout2, linearLayout4, textView, textView2, textView3, textView4, textView5, textView6);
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
        // Reached whenever a check fails. getResourceName turns the stored ID into its full name,
        // e.g. one ending in id/tvLoading when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        // Returns the field set from the inflated view, so adding it to a window shows every bound
        // child.
        return this.rootView;
    }
}
