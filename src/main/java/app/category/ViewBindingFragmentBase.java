/*
 * Joins CategoryRowsFragment to the shared Hilt plumbing: injectFragment casts the fragment
 * component to FragmentEntryPoint, and the base's three view steps are forwarded to abstract
 * screen hooks.
 */
package app.category;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/** Hilt_ base (generated shape) of CategoryRowsFragment. */
public abstract class ViewBindingFragmentBase<VB extends ViewBinding> extends HiltViewBindingFragment<VB> {

    public ViewBindingFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Casting this to CategoryRowsFragment throws ClassCastException for any other subclass.
     */
    @Override
    public final void injectFragment() {
        ((FragmentEntryPoint) generatedComponent()).inject((CategoryRowsFragment) this);
    }

    // The screen hooks CategoryRowsFragment implements, run from onViewCreated in this order
    public abstract void setupViews();

    public abstract void onEnterScreen();

    public abstract void observeViewModel();

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public void setListeners() {
        // setListeners maps to onEnterScreen, not to a hook named for listeners.
        onEnterScreen();
    }

    @Override
    public void observeData() {
        observeViewModel();
    }
}
