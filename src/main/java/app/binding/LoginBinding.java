/*
 * Two-way data binding between three EditText inputs (nameInput, p1Input, p2Input) and the
 * MultiUserDBModel held by a LogViewModel. The constructor maps the layout's views into an array,
 * hands them to LogFragmentBinding, marks everything dirty and requests a rebind. executeBindings
 * copies name, P1 and P2 into the inputs and, on a full rebind, attaches three
 * InverseBindingListeners that write edits back into the model. dirtyFlags, guarded by
 * synchronizing on this, is shared by setViewModel, invalidateAll and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.models.MultiUserDBModel;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding extends LogFragmentBinding {

    /**
     * Maps view IDs to slots 6 to 19 of the mapped array; slots 0 to 5 are not listed here, and
     * the constructor reads them as the ScrollView, ConstraintLayout, LinearLayout and three
     * EditTexts.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    /**
     * Runs when nameInput's text changes and stores it with setName; with no view model or no
     * userDbModel the edit is dropped, not queued.
     */
    public final InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String inputString0 = TextViewBindingAdapter.getTextString(nameInput);
            LogViewModel viewModel = LoginBinding.this.viewModel;

            if (viewModel != null) {
                MultiUserDBModel userDbModel = viewModel.userDbModel;
                if (userDbModel != null) {
                    userDbModel.setName(inputString0);
                }
            }
        }
    };

    /**
     * Same as nameListener, for p1Input through setP1.
     */
    public final InverseBindingListener p1Listener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String inputString1 = TextViewBindingAdapter.getTextString(p1Input);
            LogViewModel viewModel = LoginBinding.this.viewModel;

            if (viewModel != null) {
                MultiUserDBModel userDbModel = viewModel.userDbModel;
                if (userDbModel != null) {
                    userDbModel.setP1(inputString1);
                }
            }
        }
    };

    /**
     * Same again, for p2Input through setP2.
     */
    public final InverseBindingListener p2Listener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String inputString2 = TextViewBindingAdapter.getTextString(p2Input);
            LogViewModel viewModel = LoginBinding.this.viewModel;

            if (viewModel != null) {
                MultiUserDBModel userDbModel = viewModel.userDbModel;
                if (userDbModel != null) {
                    userDbModel.setP2(inputString2);
                }
            }
        }
    };

    // To track changes
    public long dirtyFlags = -1;

    static {
        viewIdIndex.put(R.id.includeButton, 6);
        viewIdIndex.put(R.id.includeContentWarring, 7);
        viewIdIndex.put(R.id.ivAppLogo, 8);
        viewIdIndex.put(R.id.ivImage, 9);
        viewIdIndex.put(R.id.inputLayoutName, 10);
        viewIdIndex.put(R.id.inputLayoutP1, 11);
        viewIdIndex.put(R.id.layoutP2, 12);
        viewIdIndex.put(R.id.inputLayoutP2, 13);
        viewIdIndex.put(R.id.ivEyes, 14);
        viewIdIndex.put(R.id.ll_dns_option, 15);
        viewIdIndex.put(R.id.etDNSText, 16);
        viewIdIndex.put(R.id.buttonVpn, 17);
        viewIdIndex.put(R.id.buttonActivationCode, 18);
        viewIdIndex.put(R.id.buttonRefreshDNS, 19);
    }

    public LoginBinding(View view) {
        this(view, mapBindings(view));
    }

    private LoginBinding(View view, Object[] bindings) {
        // Casts each slot to the type LogFragmentBinding expects; the included layouts at slots 6
        // and 7 are bound only when found, otherwise null is passed.
        super(view,
                (Button) bindings[19],
                (Button) bindings[17],
                (Button) bindings[18],
                (TextView) bindings[16],
                (EditText) bindings[3],
                (EditText) bindings[4],
                (EditText) bindings[5],
                bindings[6] != null ? DialogButtonsBinding.bind((View) bindings[6]) : null,
                bindings[7] != null ? ContentWarningBinding.bind((View) bindings[7]) : null,
                (TextInputLayout) bindings[10],
                (TextInputLayout) bindings[11],
                (ImageView) bindings[14],
                (View) bindings[12],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[2]
        );

        // Slot 13 is not among the super arguments, so it is assigned after super returns.
        this.passwordInputLayout = (TextInputLayout) bindings[13];
        this.nameInput.setTag(null);
        this.p1Input.setTag(null);
        this.p2Input.setTag(null);
        this.contentLayout.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Stores this binding on the root view, where data binding looks it up from the view.
        view.setTag(R.id.dataBinding, this);
        // Value 2 is the full-rebind bit, so the first executeBindings both fills the inputs and
        // attaches the watchers.
        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    // Collects the layout's views into the slots given by viewIdIndex
    private static Object[] mapBindings(View view) {
        Object[] bindings = new Object[20];
        bindings = ViewDataBinding.mapBindings(null, view, bindings.length, null, viewIdIndex);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        long previousDirtyFlags;
        // Reads and clears the flags under the lock, so a setViewModel arriving during this pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            previousDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        String stringViewModelUserDbModelName = null;
        String viewModelUserDbModelP2 = null;
        String viewModelUserDbModelP1 = null;
        LogViewModel viewModel = this.viewModel;
        MultiUserDBModel userDbModel = null;
        String viewModelUserDbModelName = null;


        // Bit 1 comes from setViewModel, bit 2 from the constructor or invalidateAll; either
        // refreshes the text. Without a view model or userDbModel all three strings stay null.
        if ((previousDirtyFlags & 3) != 0) {
            if (viewModel != null) {
                userDbModel = viewModel.userDbModel;
            }

            if (userDbModel != null) {
                viewModelUserDbModelName = userDbModel.getName();
                viewModelUserDbModelP2 = userDbModel.getP2();
                viewModelUserDbModelP1 = userDbModel.getP1();
            }

            stringViewModelUserDbModelName = viewModelUserDbModelName;
        }


        if ((previousDirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(nameInput, stringViewModelUserDbModelName);
            TextViewBindingAdapter.setText(p1Input, viewModelUserDbModelP1);
            TextViewBindingAdapter.setText(p2Input, viewModelUserDbModelP2);

        }

        // Only bit 2 reattaches watchers. Example: after setViewModel the flags are 1, so 1 & 3 is
        // nonzero and text refreshes, while 1 & 2 is zero and the existing watchers stay.
        if ((previousDirtyFlags & 2) != 0) {

            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, nameListener);
            TextViewBindingAdapter.setTextWatcher(p1Input, null, null, null, p1Listener);
            TextViewBindingAdapter.setTextWatcher(p2Input, null, null, null, p2Listener);
        }
    }

    @Override

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override

    public final void setViewModel(
            LogViewModel viewModel
    ) {
        // The field is set before the flag, so the rebind that follows reads the new view model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyChange();
        this.requestRebind();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 1 with 2; since 2 & 3 is nonzero, the text is still
            // refreshed.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is ignored, so any LogViewModel is accepted; null fails instanceof, returns
        // false and keeps the current view model.
        if (variable instanceof LogViewModel) {
            setViewModel((LogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes to userDbModel made elsewhere reach the
        // inputs only via setViewModel or invalidateAll.
        return false;
    }

}
