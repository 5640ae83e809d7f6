/*
 * Holds references to a settings layout built around a RadioGroup, with a header sub-binding and
 * left and right RelativeLayout panels; the root is typed as a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsRadioBinding implements ViewBinding {
    public final View root;
    public final HeaderBinding header;
    public final RadioGroup radioGroup;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;


    public SettingsRadioBinding(View root, HeaderBinding header, RadioGroup radioGroup, RelativeLayout leftPanel, RelativeLayout rightPanel) {
        this.root = root;
        this.header = header;
        this.radioGroup = radioGroup;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    /**
     * Returns whatever View was passed as root.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }

}
