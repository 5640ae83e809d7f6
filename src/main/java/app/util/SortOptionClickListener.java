/*
 * Apply handler for a sort dialog: it reads the checked radio button, stores the matching sort
 * code for the given type through saveSortOrder, asks the listener to refresh, and closes the
 * dialog.
 */
package app.util;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.altvmobile.xtream.R;

import app.binding.SortAlertBoxBinding;
import app.interfaces.RefreshListener;
import kotlin.jvm.internal.Intrinsics;

public final class SortOptionClickListener implements View.OnClickListener {
    public final SortAlertBoxBinding binding;
    /**
     * Passed unchanged as the first argument of saveSortOrder.
     */
    public final String type;
    public final RefreshListener callBack;
    public final Dialog dialog;

    public SortOptionClickListener(SortAlertBoxBinding binding, String type, RefreshListener callBack, Dialog dialog) {
        this.binding = binding;
        this.type = type;
        this.callBack = callBack;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SortAlertBoxBinding sortAlertBoxBinding = this.binding;
        Intrinsics.checkNotNullParameter(sortAlertBoxBinding, "$this_apply");
        String type = this.type;
        Intrinsics.checkNotNullParameter(type, "$type");
        RefreshListener refreshListener = this.callBack;
        Intrinsics.checkNotNullParameter(refreshListener, "$callBack");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Each button id maps to a string code; for example, rbZtoA saves "3". When no button is
        // checked, getCheckedRadioButtonId returns -1, which falls to the default and saves "0".
        switch (((RadioGroup) sortAlertBoxBinding.rgRadioGroup).getCheckedRadioButtonId()) {
            case R.id.rbAtoZ:
                AppHelpersKt.saveSortOrder(type, "2");
                break;
            case R.id.rbChannelAsc:
                AppHelpersKt.saveSortOrder(type, "4");
                break;
            case R.id.rbChannelDesc:
                AppHelpersKt.saveSortOrder(type, "5");
                break;
            case R.id.rbTopAdded:
                AppHelpersKt.saveSortOrder(type, "1");
                break;
            case R.id.rbZtoA:
                AppHelpersKt.saveSortOrder(type, "3");
                break;
            default:
                AppHelpersKt.saveSortOrder(type, "0");
                break;
        }
        // The order is saved before onRefresh runs, so the refresh can read the new value; the
        // dialog closes last.
        refreshListener.onRefresh();
        dialog.dismiss();
    }
}
