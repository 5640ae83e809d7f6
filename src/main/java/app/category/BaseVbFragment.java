/*
 * Passes the subclass's binding inflater straight up and maps the parent's three screen hooks onto
 * the subclass's own names, so a subclass writes initData, setupButtons and observeViewModel
 * instead.
 */
package app.category;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/** Hilt_ base (generated shape) of M3uLogFragment. */
public abstract class BaseVbFragment<VB extends ViewBinding> extends HiltViewBindingFragment<VB> {

    public BaseVbFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final void injectFragment() {
        ((Dismissable) generatedComponent()).dismiss();
    }

    // The screen hooks M3uLogFragment implements, run from onViewCreated in this order
    public abstract void initData();

    public abstract void setupButtons();

    public abstract void observeViewModel();

    /**
     * The parent's view-setup hook ends up in initData.
     */
    @Override
    public void initViews() {
        initData();
    }

    /**
     * The parent's listener hook ends up in setupButtons.
     */
    @Override
    public void setListeners() {
        setupButtons();
    }

    /**
     * The parent's observer hook ends up in observeViewModel.
     */
    @Override
    public void observeData() {
        observeViewModel();
    }
}
