/*
 * Builds the stream screen's binding by inflating its layout and resolving child views by id,
 * exposed as a function object taking an inflater, an optional parent and an attach flag. Required
 * views (app bar include, no-data include, progress include, list, ads layout) are checked one
 * after another in nested order. Optional views may be null and are passed into the binding as
 * found. The first required view that is missing ends the chain and is reported by resource name
 * in a NullPointerException.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.NoDataBinding
import app.binding.ProgressBinding
import app.binding.FragmentStreamBinding
import app.binding.TopAppBarBinding
import androidx.viewbinding.ViewBindings
import com.altvmobile.xtream.R

object StreamLayoutInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentStreamBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStreamBinding {
        // Inflating with attach set to false keeps root as the inflated view rather than the
        // parent, so attaching is done by hand below.
        val root = inflater.inflate(R.layout.stream_layout, parent, false)
        if (attachToParent) {
            // A true attach flag with a null parent throws a NullPointerException here.
            parent!!.addView(root)
        }
        // Looked up but not handed to the binding
        val adGroup = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.adGroup)
        val etCategorySearch = ViewBindings.findChildViewById<EditText>(root, R.id.etCategorySearch)
        // Id of the required view currently looked up, reported when it is missing
        var missingId = R.id.includeAppBar
        val includeAppBar = ViewBindings.findChildViewById<View>(root, R.id.includeAppBar)
        if (includeAppBar != null) {
            val topAppBar = TopAppBarBinding.bind(includeAppBar)
            // missingId is advanced before each required lookup, so the thrown message names the
            // view that actually failed.
            missingId = R.id.includeNoDataLayout
            val includeNoDataLayout = ViewBindings.findChildViewById<View>(root, R.id.includeNoDataLayout)
            if (includeNoDataLayout != null) {
                val noData = NoDataBinding.bind(includeNoDataLayout)
                missingId = R.id.includeProgressBar
                val includeProgressBar = ViewBindings.findChildViewById<View>(root, R.id.includeProgressBar)
                if (includeProgressBar != null) {
                    // The included view must be a LinearLayout, or this cast throws a
                    // ClassCastException.
                    val progress = ProgressBinding(includeProgressBar as LinearLayout, includeProgressBar)
                    // Looked up but not handed to the binding
                    val miniControlLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.miniControlLayout)
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView)
                    if (recyclerView != null) {
                        // Optional, so a null result does not stop the chain.
                        val recyclerViewCategories = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerViewCategories)
                        missingId = R.id.rlAds
                        val rlAds = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rlAds)
                        if (rlAds != null) {
                            val rlAds2 = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rlAds2)
                            val sideCategories = ViewBindings.findChildViewById<LinearLayout>(root, R.id.sideCategories)
                            // The inflated root must be a ConstraintLayout for this cast to
                            // succeed.
                            return FragmentStreamBinding(root as ConstraintLayout, etCategorySearch, topAppBar, noData, progress, recyclerView, recyclerViewCategories, rlAds, rlAds2, sideCategories)
                        }
                    }
                }
            }
        }
        // For example, if only the list is absent, missingId is still R.id.recyclerView and its
        // full "package:type/entry" name is reported.
        val id = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + id)
    }
}
