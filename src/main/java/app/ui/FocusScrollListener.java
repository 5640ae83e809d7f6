/*
 * Adjusts views when an element gains or loses focus. Action 0 scrolls the series detail screen
 * back to the top on focus gain. Any other action toggles a scrolling marquee on the
 * content-warning help text: it scrolls while focused and shows a trailing ellipsis when not.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.binding.ContentWarningBinding;
import app.binding.ActivitySeriesDetailBinding;


import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FocusScrollListener implements View.OnFocusChangeListener {
    public final int action;
    public final ViewBinding holder;

    public FocusScrollListener(ViewBinding viewBinding, int action) {
        this.action = action;
        this.holder = viewBinding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int action = this.action;
        ViewBinding holder = this.holder;
        switch (action) {
            case 0:
                {
                    ActivitySeriesDetailBinding binding = (ActivitySeriesDetailBinding) holder;
                    Intrinsics.checkNotNullParameter(binding, "$this_apply");
                    // Only focus gain resets the scroll; losing focus leaves the position
                    // unchanged.
                    if (hasFocus) {
                        View scrollView = binding.scrollView;
                        if (scrollView != null) {
                            scrollView.setScrollY(0);
                        }
                    }
                    return;
                }
            default:
                {
                    ContentWarningBinding binding = (ContentWarningBinding) holder;
                    Intrinsics.checkNotNullParameter(binding, "$this_apply");
                    // A repeat limit of -1 makes the marquee run indefinitely while focused; 0
                    // stops it from repeating once focus is lost.
                    int repeatLimit = hasFocus ? -1 : 0;
                    TextView helpText = binding.helpText;
                    helpText.setMarqueeRepeatLimit(repeatLimit);
                    // A TextView marquee scrolls only while the view is selected, so selection
                    // follows focus.
                    helpText.setSelected(hasFocus);
                    // Marquee and end ellipsis both need single-line text, so this is set on every
                    // change.
                    helpText.setSingleLine(true);
                    helpText.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                    return;
                }
        }
    }
}
