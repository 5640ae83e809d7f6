/*
 * Holds references to a progress dialog layout: a plain View root, header and button sub-bindings,
 * a ProgressBar, left and right RelativeLayout panels, and title and message TextViews, all
 * supplied already found.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class ProgressDialogBinding implements ViewBinding {
    public final View root;
    public final HeaderBinding header;
    public final DialogButtonsBinding content;
    public final ProgressBar progress;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    /**
     * Both TextViews share one declaration; the constructor takes titleText before messageText, so
     * swapped arguments swap their roles.
     */
    public final TextView titleText, messageText;

    public ProgressDialogBinding(View root, HeaderBinding header, DialogButtonsBinding content, ProgressBar progress, RelativeLayout leftPanel, RelativeLayout rightPanel, TextView titleText, TextView messageText) {
        this.root = root;
        this.header = header;
        this.content = content;
        this.progress = progress;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
