/*
 * Runs either a backup or a restore of app data on one screen, picked by the intent action read in
 * setupViews. The user ticks categories, and saveSelectionAndStart copies them into the backup
 * flags. A backup goes straight to runBackupOrRestore. A restore first checks filePath and
 * launches ClearAllDataTask, and the dataCleared observer then calls runBackupOrRestore. That
 * method launches BackUpDataTask or BackUpRestoreCoroutine on viewModelScope with the flags,
 * selectedUri and filePath. The loading and result LiveData drive the progress dialog and, after a
 * successful restore, close the screen with RESULT_OK.
 */
package com.velbevel.devplayer.activities

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.listeners.CreateDocumentCallback
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import app.util.CoroutineLauncher
import app.binding.ActivityBackUpBinding
import app.viewmodel.jobs.BackUpDataTask
import app.viewmodel.jobs.BackUpRestoreCoroutine
import app.viewmodel.jobs.ClearAllDataTask
import app.ui.ActivityClickListener
import app.ui.BaseBackUpActivity
import app.ui.ClickHandler
import app.ui.ClickListenerBack
import app.ui.ClickListenerNext
import app.ui.DialogActionListener
import app.listeners.PermissionResultCallback
import app.util.ButtonFocusListener
import app.util.CustomToast
import app.util.DateUtils
import app.util.DialogHelper
import app.util.DismissDialogListener
import app.util.PermissionUtils
import app.util.StorageHelper
import app.util.CastStatusChecker.Companion.dismissProgressDialog
import app.util.CastStatusChecker.Companion.showProgressDialog
import java.io.File

/**
 * Open for subclassing; the base class is handed ActivityBackUpBinding::inflate to build the
 * binding.
 */
open class BackUpActivity : BaseBackUpActivity<ActivityBackUpBinding>(ActivityBackUpBinding::inflate) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Nothing in this class assigns it; runBackupOrRestore passes it as is to both the backup and
     * the restore task.
     */
    var selectedUri: Uri? = null
    @JvmField
    var isBackUpMode = true
    /**
     * These six flags default to true and are overwritten from the checkboxes in
     * saveSelectionAndStart before any task starts; both tasks receive them in the order
     * favorites, playlist, recent watch, external player, parental control, settings.
     */
    var backupFavorites = true
    var backupPlaylist = true
    var backupRecentWatch = true
    var backupParentalControl = true
    var backupExternalPlayer = true
    var backupSettings = true
    /**
     * Empty until setupViews fills it; a restore refuses to start while it is empty.
     */
    var filePath = ""

    // Create an instance of the ViewModel
    val viewModel: BackUpViewModel by viewModels()

    // Create the ActivityResultLaunchers
    val createDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CreateDocumentCallback(1, this))
    /**
     * Both launchers are registered in field initializers, so registration happens while the
     * activity is being constructed, before it is started; results go to the callback objects
     * given this activity.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this))

    /**
     * The negative button is relabelled "back"; each click listener gets a numeric code plus this
     * activity, and all three buttons share the same focus handling.
     */
    override fun setupListeners() {
        binding.run {
            includeAppBar.backIcon.setOnClickListener(ClickListenerBack(4, this@BackUpActivity))
            includedButton.apply {
                (negativeButton as Button).text = getString(R.string.back)
                val positive = positiveButton as Button
                positive.setOnClickListener(ClickListenerNext(2, this@BackUpActivity))
                val negative = negativeButton as Button
                negative.setOnClickListener(ActivityClickListener(3, this@BackUpActivity))
                positive.onFocusChangeListener = ButtonFocusListener(positive, this@BackUpActivity, false)
                negative.onFocusChangeListener = ButtonFocusListener(negative, this@BackUpActivity, false)
            }
            btnBrowse.onFocusChangeListener = ButtonFocusListener(btnBrowse, this@BackUpActivity, false)
            btnBrowse.setOnClickListener(ClickHandler(4, this@BackUpActivity))
        }
    }

    override fun setupObservers() {
        // Every result dismisses the progress dialog, but only a true result in restore mode
        // finishes with RESULT_OK; in backup mode, or on false, the screen stays open.
        viewModel.result.observe(this) {
            dismissProgressDialog()
            if (!isBackUpMode) {
                if (it) {
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            }
        }

        // Progress shown here can overlap the dialog that runBackupOrRestore opens itself; both
        // are closed through the same dismissProgressDialog.
        viewModel.loading.observe(this) {
            if (it) {
                showProgressDialog(this)
            } else {
                dismissProgressDialog()
            }
        }

        // Once the old data has been cleared, the restore itself runs
        viewModel.dataCleared.observe(this) {
            runBackupOrRestore()
        }
    }

    /**
     * Only a change to landscape rebuilds the activity; a change back to portrait keeps the
     * current views.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recreate()
        }
    }

    /**
     * Only request code 200 is handled; a grant is just logged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 200) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("BackUpActivity", "Permission granted")
            } else {
                // The SDK check guards shouldShowRequestPermissionRationale, which exists from API
                // 23, and the isNotEmpty check avoids indexing an empty array when the request was
                // interrupted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.isNotEmpty()) {
                    val showRationale: Boolean = shouldShowRequestPermissionRationale(permissions[0])
                    // False here after a denial typically means the system will no longer prompt,
                    // so a custom dialog explains the need instead.
                    if (!showRationale) {
                        try {
                            val dialog: Dialog = DialogHelper.createDialog(this, R.layout.confirmation_dialog)
                            dialog.setCanceledOnTouchOutside(false)
                            val tvDescription: TextView? = dialog.findViewById(R.id.tvDescription)
                            val tvTitle: TextView? = dialog.findViewById(R.id.tvTitle)
                            tvTitle?.text = getString(R.string.permission)
                            tvDescription?.text = getString(R.string.permission_required)
                            val btnYes: Button = dialog.findViewById(R.id.btn_yes)
                            btnYes.text = getString(R.string.ok)
                            btnYes.setOnClickListener(DialogActionListener(6, this, dialog))
                            val btnNo: Button = dialog.findViewById(R.id.btn_no)
                            btnNo.setOnClickListener(DismissDialogListener(dialog, 0))
                            btnYes.onFocusChangeListener = ButtonFocusListener(btnYes, this, false)
                            btnNo.onFocusChangeListener = ButtonFocusListener(btnNo, this, false)

                            // Showing a dialog on a finishing activity can fail with a window
                            // error, so it is skipped; any other failure while building the dialog
                            // is only printed.
                            if (!isFinishing) {
                                dialog.show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Backup mode shows the backup directory from StorageHelper, and restore mode shows the
     * default backup file path; the storage permission is requested afterwards in every case,
     * whatever the action.
     */
    override fun setupViews() {
        binding.run {
            val intentAction = intent?.action
            when (intentAction) {
                "BackUp" -> {
                    isBackUpMode = true
                    (includedButton.positiveButton as Button).text = getString(R.string.back_up)
                    includeAppBar.titleText.text = getString(R.string.back_up)
                    textTitle.text = getString(R.string.back_up)
                    filePath = StorageHelper.getBackupDirectory()
                    tvPath.text = filePath
                    btnBrowse.visibility = View.VISIBLE
                }

                "restore" -> {
                    isBackUpMode = false
                    (includedButton.positiveButton as Button).text = getString(R.string.restore)
                    includeAppBar.titleText.text = getString(R.string.restore)
                    textTitle.text = getString(R.string.restore)
                    btnBrowse.visibility = View.VISIBLE
                    filePath = StorageHelper.getBackupFilePath(null)
                    tvPath.text = filePath
                }
            }
        }

        PermissionUtils.requestStoragePermission(this@BackUpActivity)
    }

    /**
     * Runs on each resume, so the ad layouts are hidden again after returning from the picker or a
     * permission screen.
     */
    override fun onResume() {
        super.onResume()
        binding.run {
            hideLayouts(rlAds, rlAds2)
        }
    }

    // Opens the system picker to create the backup file
    fun launchCreateDocument() {
        // The picker suggests a file name of "backup" plus a timestamp and ".dev", and
        // CATEGORY_OPENABLE limits it to locations that can be opened as streams; its result
        // reaches CreateDocumentCallback, and launch errors are only printed.
        try {
            val createDocumentIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/whatever"
                putExtra(Intent.EXTRA_TITLE, "backup${DateUtils.getTimestamp()}.dev")
            }
            createDocumentLauncher.launch(createDocumentIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The checkbox states are captured first, so the task launched later, directly or after
     * clearing, sees the user's final choice.
     */
    fun saveSelectionAndStart() {
        binding.run {
            backupFavorites = checkboxFavorite.isChecked
            backupPlaylist = checkboxPlaylist.isChecked
            backupRecentWatch = checkboxRecentWatch.isChecked
            backupExternalPlayer = checkboxExternalPlayer.isChecked
            backupParentalControl = checkboxParentalControl.isChecked
            backupSettings = checkboxSettings.isChecked

            if (!isBackUpMode) {
                if (filePath.isEmpty()) {
                    val message = getString(R.string.please_select_file)
                    // The toast is shown only if the string resource resolves to non-empty text.
                    if (message.isNotEmpty()) {
                        CustomToast.makeToast(3000, 3, this@BackUpActivity, message).show()
                    }
                } else {
                    // On Android 11 (R) and above only the non-empty check applies; below it the
                    // path must also exist as a File before existing data is cleared.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        CoroutineLauncher.launch(viewModel.viewModelScope, ClearAllDataTask(viewModel, null))
                    } else {
                        if (!File(filePath).exists()) {
                            val message = getString(R.string.please_select_file)
                            if (message.isNotEmpty()) {
                                CustomToast.makeToast(3000, 3, this@BackUpActivity, message).show()
                            }
                        } else {
                            CoroutineLauncher.launch(viewModel.viewModelScope, ClearAllDataTask(viewModel, null))
                        }
                    }
                }
            } else {
                runBackupOrRestore()
            }
        }
    }


    /**
     * Opens the progress dialog itself, because it is also reached from the dataCleared observer.
     * The tasks run on viewModelScope, so a recreate() from onConfigurationChanged does not cancel
     * them, and the result then reaches the new activity's observers.
     */
    fun runBackupOrRestore() {
        showProgressDialog(this)
        if (isBackUpMode) {
            CoroutineLauncher.launch(viewModel.viewModelScope, BackUpDataTask(viewModel, backupFavorites, backupPlaylist, backupRecentWatch, backupExternalPlayer, backupParentalControl, backupSettings, selectedUri, null))
        } else {
            CoroutineLauncher.launch(viewModel.viewModelScope, BackUpRestoreCoroutine(selectedUri, viewModel, backupFavorites, backupPlaylist, backupRecentWatch, backupExternalPlayer, backupParentalControl, backupSettings, filePath, null))
        }
    }
}
