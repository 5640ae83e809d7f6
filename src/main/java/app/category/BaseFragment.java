/*
 * Makes the fragment's view binding from FragmentHomeBinding and has the component cast to
 * CategoryDialogCallback inject it as a StreamCatFragment.
 */
package app.category;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.FragmentHomeBinding;

import kotlin.jvm.functions.Function3;

/** Hilt_ base (generated shape) of StreamCatFragment. */
public abstract class BaseFragment<VB extends ViewBinding> extends HiltViewBindingFragment<VB> {

    public BaseFragment() {
        // Whatever VB is declared as, the view comes from FragmentHomeBinding::inflate; the double
        // cast only lets that inflater pass as the parent's VB-typed Function3.
        super((Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB>) (Function3) (Function3<LayoutInflater, ViewGroup, Boolean, FragmentHomeBinding>) FragmentHomeBinding::inflate);
    }

    /**
     * This must be a StreamCatFragment, or the cast in inject throws ClassCastException.
     */
    @Override
    public final void injectFragment() {
        ((CategoryDialogCallback) generatedComponent()).inject((StreamCatFragment) this);
    }
}
