/*
 * Lists the saved user profiles and lets the user log in with one, edit it, delete it, add a new
 * source or restore a backup. The base activity's setup hooks fill the app bar, choose the layout
 * and ask the view model for the profile list. Each emission of the users LiveData builds a new
 * adapter, and that adapter reports taps back through the MultiUserCallbacks overrides. Login and
 * delete results arrive as LiveData events that open another screen and finish this one, and
 * results from the edit screen go to CallbackDispatcher.
 */
package com.velbevel.devplayer.activities

import app.ui2.MultiUserAdapter
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.interfaces.MovieDetailCallback
import app.ui2.MultiUserCallbacks
import com.altvmobile.xtream.R
import app.binding.ActivityMultiUserBinding
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import app.database.AppPreferences
import app.ui.BaseHiltActivity
import app.ui.CallbackDispatcher
import app.util.DialogHelper
import app.util.CastStatusChecker.Companion.dismissProgressDialog
import app.util.getColorMainBackground
import app.util.isLandscape
import app.util.isTablet
import app.util.CastStatusChecker.Companion.showProgressDialog

class MultiUserActivity : BaseHiltActivity<ActivityMultiUserBinding>(ActivityMultiUserBinding::inflate),
    MultiUserCallbacks {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = DEFAULT_VALUE
    }

    var users: ArrayList<MultiUserDBModel> = arrayListOf()
    var adapter: MultiUserAdapter? = null
    private val viewModel: MultiUserViewModel by viewModels()

    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * Activity Result API requires. Each result goes to a new CallbackDispatcher built with 0 and
     * this activity.
     */
    val editProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        CallbackDispatcher(0, this).onActivityResult(result)
    }

    override fun setupViews() {
        binding.includeAppBar.backIcon.visibility = View.INVISIBLE
        binding.includeAppBar.backIcon.isFocusable = false
        binding.includeAppBar.titleText.text = getString(R.string.profile)
        binding.includeAppBar.addText.text = getString(R.string.add_user)
        binding.includeAppBar.addLayout.visibility = View.VISIBLE
        loadUsers()
    }

    override fun setupListeners() {
        // Tablets and landscape screens get two columns, and portrait phones get a single list.
        // This choice is made only here, so onConfigurationChanged recreates the activity on
        // phones to make it again.
        binding.recyclerView.layoutManager = if (isTablet(this) || isLandscape(this))
            GridLayoutManager(this, 2) else LinearLayoutManager(this)

        // Forwards to the app bar's add button, so both controls go through the same navigation.
        binding.addUserView.setOnClickListener {
            binding.includeAppBar.addLayout.performClick()
        }

        binding.includeAppBar.addLayout.setOnClickListener {
            val intent = Intent(this, ImportM3uActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            // Finishing removes the profile list, so going back from the import screen does not
            // return here.
            finish()
        }

        binding.restoreBackupView.setOnClickListener {
            val intent = Intent(this, RestoreBackupActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Unlike the add path, this screen is not finished here.
            startActivity(intent)
        }

        binding.restoreBackupView.visibility = View.VISIBLE

    }

    override fun setupObservers() {

        // Observe UI state
        viewModel.users.observe(this) {
            users = it
            // Every emission replaces the adapter with a new one, so a reload after a delete
            // rebuilds the whole list.
            adapter = MultiUserAdapter(this, this, users)
            binding.recyclerView.adapter = adapter

            if (users.isNotEmpty()) {
                binding.emptyView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.VISIBLE
                // With no profiles, focus moves to the add-user view so keyboard and remote users
                // land on it. Moving up from it goes to ivAdd.
                binding.addUserView.run {
                    requestFocus()
                    requestFocusFromTouch()
                    nextFocusUpId = R.id.ivAdd
                }
                binding.recyclerView.visibility = View.GONE
            }
        }

        // Used here as a progress flag: true shows the dialog and false dismisses it.
        viewModel.updateSuccess.observe(this) { isProgressbarShow ->
            if (isProgressbarShow) {
                showProgressDialog(this)
            } else {
                dismissProgressDialog()
            }
        }

        // Every emission, whatever its value, counts as a finished login. It closes the dialog,
        // stores userLogin as true and starts ImportActivity in a cleared task.
        viewModel.isLoading.observe(this) {
            dismissProgressDialog()
            AppPreferences.editorLogin?.putBoolean("userLogin", true)?.apply()
            val intent = Intent(this, ImportActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            finish()
        }

        // Every emission opens ImportM3uActivity in a cleared task and finishes this screen.
        viewModel.deleteSuccess.observe(this) {
            val intent = Intent(this, ImportM3uActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            finish()
        }

    }

    /**
     * Back shows the exit dialog instead of closing this screen directly.
     */
    override fun onBackPressed() {
        DialogHelper.showExitDialog(this)
    }

    override fun loginWithProfile(model: MultiUserDBModel) {
        // Only the exact type "xtream code m3u" uses the M3U loader. Every other type, including
        // null, takes the single-profile path.
        if (model.type == "xtream code m3u") {
            viewModel.getM3uProfileData(model, false, false)
        } else {
            viewModel.getSingleProfileData(model, false)
        }
    }

    override fun confirmDeleteProfile(profileId: String?) {
        DialogHelper.showConfirmDialog(
            context = this,
            title = resources.getString(R.string.confirmation),
            message = resources.getString(R.string.profile_delete_confirmation),
            callback = object : MovieDetailCallback {
                override fun onDialogClick() {
                    viewModel.deleteM3uFromDb(profileId)
                    // The reload is requested right after the delete, so whether it shows the
                    // deletion depends on the view model.
                    loadUsers()
                }

                override fun onDialogDismiss() {

                }
            },
        )
    }

    override fun openEditProfile(model: MultiUserDBModel) {
        val intent = Intent(this, EditProfileActivity::class.java)
        intent.putExtra("model", model)
        editProfileLauncher.launch(intent)
    }

    fun loadUsers() {
        viewModel.loadUserList()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Tablets keep their layout across rotation, so only phones are recreated to choose the
        // layout manager again.
        if (!isTablet(this)) {
            recreate()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isTablet(this)) {
            // On phones the navigation bar colour is reapplied on each resume. Any exception is
            // printed and ignored so that resuming continues.
            try {
                window?.navigationBarColor = getColorMainBackground(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
