/*
 * Shows the M3U login form and validates it before passing a user record to MultiUserViewModel.
 * submitForm checks the playlist URL, then the optional EPG URL, then requires the playlist URL to
 * contain one decoded entry from a comma-separated Base64 list. Failures show a toast or field
 * error and shake the field. The view model's LiveData then drives the progress dialog and
 * restarts the task into another activity on success.
 */
package app.category

import android.content.Intent
import android.util.Base64
import android.view.View
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import app.binding.FragmentM3uLogBinding
import app.database.UserPreferences
import app.ui.ActivityClickListener
import app.ui.ClickHandler
import app.util.ButtonFocusListener
import app.util.CastStatusChecker
import app.util.CustomToast
import app.view.ViewUtils
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.ImportM3uActivity
import com.velbevel.devplayer.activities.MultiUserActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import java.nio.charset.StandardCharsets

class M3uLogFragment :
    BaseVbFragment<FragmentM3uLogBinding>(FragmentM3uLogBinding::inflate) {

    private val viewModel: MultiUserViewModel by viewModels()

    /**
     * Null fields are ignored; otherwise it plays the shake animation and moves focus to the
     * field, also in touch mode.
     */
    fun shakeField(text: EditText?) {

        text?.let {

            val shakeAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake)
            it.startAnimation(shakeAnimation)
            it.requestFocus()
            it.requestFocusFromTouch()
        }


    }

    /**
     * Each stage runs only if the previous one passed, so only the first failing field is
     * reported.
     */
    fun submitForm() {
        var p3Validate = false
        var epgValidate = false

        val p3 = binding.etP3.text.toString().trim()
        val name = binding.etName.text.toString().trim()
        val epgUrlString = binding.etEPG.text.toString().trim()

        p3Validate = when {
            // p3 is already trimmed; this also strips control characters, so a value made only of
            // them counts as empty.
            p3.trim { it <= ' ' }.isEmpty() -> {
                binding.etP3.error = getString(R.string.required)
                shakeField(binding.etP3)
                false
            }

            // After trimming only inner spaces remain, e.g. "host :80" is rejected with a toast
            // instead of a field error.
            p3.contains(" ") -> {
                val message = getString(R.string.remove_white_space)
                if (message.isNotEmpty()) CustomToast.makeToast(3000, 3, requireContext(), message).show()
                shakeField(binding.etP3)
                false
            }

            else -> true
        }

        if (p3Validate) {
            // An empty EPG field counts as valid; a filled one must pass URLUtil.isValidUrl.
            if (epgUrlString.isNotEmpty()) {
                epgValidate = URLUtil.isValidUrl(epgUrlString)
                if (!epgValidate) {
                    val message = getString(R.string.url_not_valid)
                    if (message.isNotEmpty()) CustomToast.makeToast(3000, 3, requireContext(), message).show()

                    shakeField(binding.etEPG)
                }
            } else epgValidate = true
        }

        if (p3Validate && epgValidate) {
            // A missing preference or null prefs gives an empty string, which selects the built-in
            // list below.
            val panelNDS = UserPreferences.prefs?.getString("panelNDS", "") ?: ""
            val defaultPanelValues = "c3RhcnNoYXJlLm9yZzo4MDgw,c3RhcnNoYXJlLmxpdmU6ODA4MA==,d2ViaG9wLnh5ejo4MDgw,bXlzdGIubGl2ZQ==,NWd0di5vbmxpbmU="
            val panelNDSList =
                if (panelNDS.isEmpty()) defaultPanelValues.split(",")
                else if (panelNDS.isNotEmpty()) panelNDS.split(",")
                else emptyList()

            // Passes if any entry decodes to non-empty text found in p3, ignoring case; entries
            // that throw while decoding become empty and never match.
            val matching = panelNDSList.any { encoded ->
                val decoded = try {
                    String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                decoded.isNotEmpty() && p3.contains(decoded, ignoreCase = true)
            }

            if (matching) {
                viewModel.validateM3u(
                    MultiUserDBModel().apply {
                        this.name = name
                        this.p3 = if (p3.startsWith("http", true)) p3 else "http://$p3"
                    }, update = true, viewing = true
                )
            } else {
                // A well-formed URL that matches no entry gets the same message as an invalid EPG
                // URL.
                val message = getString(R.string.url_not_valid)
                if (message.isNotEmpty()) CustomToast.makeToast(3000, 3, requireContext(), message).show()

            }
        }


    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Shows the EPG inputs and wires the shared button row: labels, click handlers built from a
     * code and this fragment, and focus listeners.
     */
    override fun setupButtons() {

        ViewUtils.visibility(binding.textEpgUrl, true)
        ViewUtils.visibility(binding.etEPG, true)

        with(binding.includeButtons) {
            (negativeButton as Button).text = getString(R.string.add_user)
            positiveButton.text = getString(R.string.login)

            negativeButton.setOnClickListener(ClickHandler(11, this@M3uLogFragment))
            positiveButton.setOnClickListener(ActivityClickListener(9, this@M3uLogFragment))

            negativeButton.setOnFocusChangeListener(
                ButtonFocusListener(
                    negativeButton as Button,
                    requireContext(),
                    false
                )
            )
            positiveButton.setOnFocusChangeListener(
                ButtonFocusListener(
                    positiveButton as Button,
                    requireContext(),
                    false
                )
            )
        }
    }

    override fun initData() {

    }

    /**
     * Focus goes to the name field each time the fragment starts; rlAds is nullable in the
     * binding, hence the safe call.
     */
    override fun onStart() {
        super.onStart()
        binding.etName.isFocusable = true
        binding.etName.requestFocus()

        binding.rlAds?.visibility = View.GONE
    }


    override fun observeViewModel() {
        // updateSuccess controls the progress dialog: true shows it and false dismisses it.
        viewModel.updateSuccess.observe(viewLifecycleOwner) { isProgressbarShow ->
            if (isProgressbarShow) {
                CastStatusChecker.showProgressDialog(requireContext())

            } else {
                CastStatusChecker.dismissProgressDialog()
            }
        }
        viewModel.loginSuccess.observe(viewLifecycleOwner) {
            if (it) {
                requireActivity().apply {
                    val intent = Intent(this, MultiUserActivity::class.java)
                    // Adding these two distinct bit flags is the same as or-ing them; the new
                    // activity starts a fresh task and the current one is finished.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }
        }
        // A successful delete goes back to the import screen in the same way.
        viewModel.deleteSuccess.observe(viewLifecycleOwner) {
            if (it) {
                requireActivity().apply {
                    val intent = Intent(this, ImportM3uActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }


        }
    }


}
