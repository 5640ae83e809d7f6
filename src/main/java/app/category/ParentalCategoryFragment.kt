/*
 * Lists the categories of one type and lets each tap add or remove that category through
 * view-model jobs. newInstance puts the type in the arguments, and onCreate reads it back.
 * initViews shows secondGroup and launches ParentalControlCategoryJob. observeData then hides
 * secondGroup and shows either the empty layout or a new adapter each time categoryLiveData emits.
 * Taps come back through the adapter listener and lead to an add or a delete action.
 */
package app.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.binding.FragmentParentalCategoryBinding
import app.ui2.ParentalCategoryAdapter
import app.util.CoroutineLauncher
import app.viewmodel.jobs.AddParentalCategoryAction
import app.viewmodel.jobs.DeleteParentalCategoryAction
import app.viewmodel.jobs.ParentalControlCategoryJob
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

class ParentalCategoryFragment :
    ViewBindingFragmentB<FragmentParentalCategoryBinding>({ inflater, parent, attachToParent ->
        val binding = FragmentParentalCategoryBinding.inflate(inflater, parent, attachToParent)

        binding
    }), ParentalCategoryAdapter.CategoryActionListener {

    // Stays empty if there are no arguments or no "type" key.
    private var type: String = ""
    private val viewModel: StreamCatViewModel by viewModels()
    // Holds the latest emitted list, and is null until the first emission.
    private var categories: ArrayList<CategoryModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type") ?: ""
        }
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares it and it outlives any one fragment;
         * nothing here sets it back to false.
         */
        var hasLoaded = false
        fun newInstance(type: String): ParentalCategoryFragment {
            return ParentalCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }

    // Also called on every tap from onCategorySelected.
    override fun onDismissed(){
        hasLoaded = true
    }

    override fun setListeners() {

    }

    override fun observeData() {
        // Tied to viewLifecycleOwner, so callbacks stop once the view is destroyed, which the
        // binding!! below relies on.
        viewModel.categoryLiveData.observe(viewLifecycleOwner) {
            categories = it
            val currentBinding = binding!!
            if (activity != null) {
                currentBinding.rootGroup.secondGroup.visibility = View.GONE

                // A null list and an empty list both show the empty layout.
                val isEmpty = categories.isNullOrEmpty()
                val gifEmpty = currentBinding.gifEmpty
                val recyclerView = currentBinding.recyclerView

                if (isEmpty) {
                    gifEmpty.contentLayout.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    gifEmpty.contentLayout.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // Each emission builds a new adapter and replaces the old one.
                    recyclerView.adapter = ParentalCategoryAdapter(
                        categories!!,
                        requireContext(),
                        this@ParentalCategoryFragment
                    )
                }
            }
        }
    }

    override fun initViews() {
        binding!!.gifEmpty.contentLayout.visibility = View.GONE
        binding!!.recyclerView.visibility = View.GONE
        binding!!.rootGroup.secondGroup.visibility = View.VISIBLE
        // The same type value is passed for both string parameters.
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            ParentalControlCategoryJob(
                viewModel,
                type,
                type,
                false
            )
        )
    }

    override fun onCategorySelected(model: CategoryModel) {
        // A tap locks an open category and opens a locked one again; the row's lock icon follows
        model.selected = !model.selected
        onDismissed()
        // The safe calls skip the refresh if the view is already gone.
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
        // The flag was just flipped, so false means the row was selected before the tap: true
        // becomes false, and the category id, not a password, goes to the delete path.
        if (!model.selected) return onPasswordEntered(model.categoryId)
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            AddParentalCategoryAction(
                viewModel,
                model,
                false
            )
        )

    }

    override fun onPasswordEntered(password: String?) {

        // A null argument becomes an empty string here.
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            DeleteParentalCategoryAction(
                viewModel,
                password.orEmpty()
            )
        )
    }
}
