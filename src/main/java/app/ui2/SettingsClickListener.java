/*
 * Handles three click actions chosen by $kind, each reading owner, holder and data as different
 * types. Kind 0 selects a season category. Kind 1 reads a jump time in minutes from a dialog. Any
 * other kind reports a sort order chosen in a dialog. Both dialog kinds close their dialog when
 * done.
 */
package app.ui2;

import app.listeners.PositionListener;
import app.util.AppHelpersKt;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.models.CategoryModel;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements android.view.View.OnClickListener {
    public final int $kind;
    public final Object owner;
    public final Object holder;
    public final Object data;

    /**
     * The arguments come in the order owner, holder, data, then kind. The objects must match the
     * types that kind expects, or onClick fails on the cast.
     */
    public SettingsClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.$kind = i;
        this.owner = obj;
        this.holder = obj2;
        this.data = obj3;
    }

    @Override
    public final void onClick(android.view.View it) {
        int i = this.$kind;
        Object data = this.data;
        Object holder = this.holder;
        Object owner = this.owner;
        switch (i) {
            case 0:
                SeasonCategoryAdapter2.SeasonCategoryHolder this$0 = (SeasonCategoryAdapter2.SeasonCategoryHolder) owner;
                SeasonCategoryAdapter2 this$1 = (SeasonCategoryAdapter2) holder;
                CategoryModel model = (CategoryModel) data;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                Intrinsics.checkNotNullParameter(model, "$model");
                ((android.widget.LinearLayout) this$0.getBinding().rootLayout).requestFocus();
                // The selection is stored before notifyDataSetChanged so that rebound rows see the
                // new category, and the listener is told in between.
                this$1.selectedCategory = model;
                this$1.setFocusPending(true);
                this$1.listener.onCategorySelected(model);
                this$1.notifyDataSetChanged();
                return;
            case 1:
                android.widget.EditText jumpEditText = (android.widget.EditText) owner;
                JumpTimeCallBack callBack = (JumpTimeCallBack) holder;
                android.app.Dialog dialog = (android.app.Dialog) data;
                Intrinsics.checkNotNullParameter(jumpEditText, "$jumpEditText");
                Intrinsics.checkNotNullParameter(callBack, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                android.text.Editable editable = jumpEditText.getText();
                Intrinsics.checkNotNullExpressionValue(editable, "jumpEditText.text");
                String input = editable.toString().trim();
                // Input that is only whitespace counts as empty and gets a required-field error
                // instead of a callback. An input of 5 passes 5 × 60000 = 300000 ms to
                // onTimeSelected.
                if (input.isEmpty()) {
                    jumpEditText.setError(AppHelpersKt.getStringById(R.string.required));
                } else {
                    // minutes to milliseconds
                    callBack.onTimeSelected(AppHelpersKt.parseLongSafe(input) * 60000);
                }
                // The dialog is dismissed in both branches, including right after the error is
                // set.
                dialog.dismiss();
                return;
            default:
                android.widget.RadioGroup radioGroup = (android.widget.RadioGroup) owner;
                PositionListener sortingCallBack = (PositionListener) holder;
                android.app.Dialog dialog2 = (android.app.Dialog) data;
                Intrinsics.checkNotNullParameter(sortingCallBack, "$sortingCallBack");
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                // Maps the checked button to a sort code: rbAtoZ gives 1, rbZtoA gives 2, and any
                // other id, including -1 when nothing is checked, gives 0.
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                if (checkedRadioButtonId != R.id.rbAtoZ) {
                    if (checkedRadioButtonId != R.id.rbZtoA) {
                        sortingCallBack.onPositionChanged(0);
                    } else {
                        sortingCallBack.onPositionChanged(2);
                    }
                } else {
                    sortingCallBack.onPositionChanged(1);
                }
                // The dialog closes only after the sorting callback has run.
                dialog2.dismiss();
                return;
        }
    }
}
