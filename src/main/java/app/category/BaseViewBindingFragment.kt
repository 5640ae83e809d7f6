/*
 * Base dialog fragment that inflates its view binding in onCreateView with the inflater function
 * passed to its constructor, and exposes that binding until onDestroyView clears it. onViewCreated
 * then calls initViews, setListeners and observeData in that order, so subclasses set up their
 * views before they wire listeners and observers.
 */
package app.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }
	
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // --- Abstract functions that must be overridden ---
    abstract fun initViews()
    abstract fun setListeners()
    abstract fun observeData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
        observeData()
    }
}
