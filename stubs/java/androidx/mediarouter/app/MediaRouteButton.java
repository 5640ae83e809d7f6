// Stand-in for androidx.mediarouter (androidx.mediarouter:mediarouter), which is not served by the
// Maven registry here: the Cast route button as a plain View (no routes, nothing to draw), usable in
// a layout.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws no Cast icon, unlike the library button.
 */
public class MediaRouteButton extends View {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
