package folders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the local media player's folder list: inflates the binding with [bindingFactory] and,
 * once the view exists, calls setupViews(), setupListeners() and observeFolders().
 * Like a Hilt fragment it hands out its context wrapped in a FragmentContextWrapper.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(
    val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    lateinit var binding: VB

    private var contextWrapper: Context? = null

    abstract fun setupViews()

    abstract fun setupListeners()

    abstract fun observeFolders()

    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        return contextWrapper ?: FragmentComponentManager.createContextWrapper(base, this).also { contextWrapper = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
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
