/*
 * Ties a view-binding fragment to Hilt's fragment component. On attach, ensureContext() wraps the
 * host context once in a Hilt context wrapper, which getContext() and the layout inflater then
 * hand out, so views and lookups resolve through the fragment's component. generatedComponent()
 * builds that component lazily under a lock, and the view-model factory is wrapped by Hilt's so
 * view models obtained here can be injected. Subclasses supply only the binding factory and the
 * three setup hooks, which run after binding is assigned.
 */
package folders

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * Base of the local media player's folder list: inflates the binding with [bindingFactory] and,
 * once the view exists, calls setupViews(), setupListeners() and observeFolders().
 * Carries the Hilt_ fragment plumbing (generated shape): the context handed out is a
 * FragmentContextWrapper, the fragment component, and the Hilt view-model factory.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(
    val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    private var contextWrapper: ContextWrapper? = null
    /**
     * True when the wrapper should outlive detachment: getContext() then keeps returning the
     * wrapper even once the fragment's own context is null.
     */
    private var contextCreated = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    abstract fun setupViews()

    abstract fun setupListeners()

    abstract fun observeFolders()

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextCreated) {
            return null
        }
        ensureContext()
        return contextWrapper
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // The wrapper is made only once and never rebuilt, so attaching again to another activity
        // would leave it wrapping the old one; this check rejects that case.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        // Double-checked with the volatile field so the component is built once even if several
        // threads ask for it at the same time.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private fun ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = bindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        observeFolders()
    }
}
