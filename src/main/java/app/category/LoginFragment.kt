/*
 * Shows the login form, wires its buttons and observes three LiveData values on LogViewModel.
 * attemptLogin checks name, p1 and p2 in that order and posts the index of the first empty one to
 * messageRes, which FieldErrorObserver turns into a shake on that input. When all fields are
 * filled and AppChecks.canLogin() allows it, attemptLogin sets isLoading, decodes the built-in
 * server list into urls and launches doOnJsonPnUpdate in the view model scope. ProgressObserver
 * and NavigateObserver then react to isLoading and loginSuccess. Listeners and observers are
 * attached in onViewCreated because they need the binding inflated in onCreateView.
 */
package app.category

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.binding.LogFragmentBinding
import app.ui.ActivityClickListener
import app.util.ButtonFocusListener
import app.ui.ClickDispatcher
import app.ui.ClickListenerNext
import app.util.setOnClick
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.LogViewModel
import kotlinx.coroutines.launch
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Random

class LoginFragment : HiltFragment() {
    var shouldValidate = false
    /**
     * Null until onCreateView inflates the layout; the listener classes read it through this
     * field, so each of their accesses is null-checked.
     */
    @JvmField
    var binding: LogFragmentBinding? = null
    @JvmField
    var activeState = false
    val viewModel: LogViewModel by viewModels()
    /**
     * Set by LoginStateListener to the key of the ChannelItem it receives.
     */
    var lastMessage = ""
    // The password field shows its text (toggled by the eye icon, app.ui.ClickDispatcher 3)
    @JvmField var passwordVisible = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching (attachToRoot false); the container only supplies layout
        // params and the fragment manager adds the returned root.
        binding = DataBindingUtil.inflate<LogFragmentBinding>(
            inflater,
            R.layout.fragment_nigol,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Binding expressions follow the activity's lifecycle, while the observers below use
        // viewLifecycleOwner.
        binding?.lifecycleOwner = activity
        binding?.viewModel = viewModel

        // Registering against viewLifecycleOwner removes these observers when the view is
        // destroyed, so re-creating the view does not stack duplicate observers.
        viewModel.messageRes.observe(
            viewLifecycleOwner,
            Observer(FieldErrorObserver(this))
        )
        viewModel.isLoading.observe(
            viewLifecycleOwner, Observer(ProgressObserver(this))
        )
        viewModel.loginSuccess.observe(
            viewLifecycleOwner,
            Observer(
                NavigateObserver(
                    this
                )
            )
        )

        // The negative button is relabelled add_user and runs ToggleVisibilityListener; the
        // positive button is relabelled login and runs LoginClickListener.
        binding?.apply {
            optionLayout.setEnabled(true)
            buttonsBinding.container.setEnabled(true)
            deleteButton.visibility = View.GONE
            deleteButton.setOnClick(VpnClickListener(this@LoginFragment))
            (dialogButtonsBinding.negativeButton as Button).text = getString(R.string.add_user)
            dialogButtonsBinding.positiveButton.text = getString(R.string.login)
            dialogButtonsBinding.negativeButton.setOnClick(ToggleVisibilityListener(this@LoginFragment))
            dialogButtonsBinding.positiveButton.setOnClick(LoginClickListener(this@LoginFragment))
            buttonsBinding.helpText.setOnClickListener(ClickListenerNext(9, this@LoginFragment))
            optionLayout.setOnClickListener(ActivityClickListener(10, this@LoginFragment))
        }
        ArrayList<Any>()

        binding?.apply {
            // The name field takes focus first, so typing starts there.
            nameInput.apply {
                requestFocus()
                setFocusable(true)
                isFocusableInTouchMode = true
            }
            buttonsBinding.container.apply { setEnabled(true) }
            saveButton.apply { setEnabled(true) }
            cancelButton.apply { setEnabled(true) }
            dialogButtonsBinding.positiveButton.apply {
                onFocusChangeListener = ButtonFocusListener(
                    this as Button,
                    requireContext(),
                    true
                )
            }
        }

        // ClickDispatcher receives the binding along with the fragment so its case 3 can act on
        // the layout's views.
        binding?.let {
            it.actionImage.setOnClickListener(
                ClickDispatcher(
                    3,
                    this,
                    it
                )
            )
        }

        (Random().nextInt(8378600) + 10000).toString()
    }

    /**
     * Sets the required error on the field, shakes it only while an activity is attached, then
     * moves focus to it; a null field does nothing.
     */
    fun showFieldError(editText: EditText?) {
        editText?.error = getString(R.string.required)
        activity?.let {
            if (editText != null) {
                val shake: Animation = AnimationUtils.loadAnimation(it, R.anim.shake)
                editText.startAnimation(shake)
            }
        }
        editText?.apply {
            // Both calls are made so the field receives focus in touch mode as well as from key
            // navigation.
            requestFocus()
            requestFocusFromTouch()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
        const val DEFAULT_INDEX = INITIAL_STATE

        /**
         * Handle attempt to login
         */
        @JvmStatic
        fun attemptLogin(fragment: LoginFragment, loginFlag: Boolean) {
            fragment.viewModel.apply {
                userDbModel.apply {
                    var cancel = false
                    // Trimming every char up to ' ' strips spaces and control characters, so a
                    // blank-only field counts as empty. The checks stop at the first empty field:
                    // with p1 and p2 both empty, only 1 is posted.
                    if (name.trim { it <= ' ' }.isEmpty()) {
                        messageRes.value = 0
                        cancel = true
                    } else if (p1.trim { it <= ' ' }.isEmpty()) {
                        messageRes.value = 1
                        cancel = true
                    } else if (p2.trim { it <= ' ' }.isEmpty()) {
                        messageRes.value = 2
                        cancel = true
                    }
                    if (!cancel) {
                        currentIndex = 0
                        // If canLogin() returns false, nothing is posted, so no progress dialog
                        // appears and the click has no visible effect.
                        if (AppChecks.canLogin()) {
                            // Setting isLoading to true shows the progress dialog through
                            // ProgressObserver before the coroutine starts.
                            isLoading.value = true
                            val arrayList = ArrayList<String>()
                            try {
                                // Built-in server list, stored Base64-encoded
                                val encodedUrls = ",".toRegex()
                                    .split("c3RhcnNoYXJlLm9yZzo4MDgw,c3RhcnNoYXJlLmxpdmU6ODA4MA==,d2ViaG9wLnh5ejo4MDgw,bXlzdGIubGl2ZQ==,NWd0di5vbmxpbmU=")
                                    .toTypedArray()
                                val arrayList2 = ArrayList(listOf(*encodedUrls))
                                for (encodedUrl in arrayList2) {
                                    // An entry that fails to decode still adds an empty string, so
                                    // urls keeps one item per encoded entry and its order is
                                    // preserved.
                                    val decoded = try {
                                        val dataReceive = Base64.decode(encodedUrl, Base64.DEFAULT)
                                        String(dataReceive, StandardCharsets.UTF_8)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ""
                                    }
                                    arrayList.add(decoded)
                                }
                            } catch (e2: java.lang.Exception) {
                                e2.printStackTrace()
                            }
                            // urls is replaced on every attempt, not appended to.
                            urls = arrayList
                            // Runs in viewModelScope, so the work is tied to the view model rather
                            // than to the fragment's view.
                            viewModelScope.launch {
                                doOnJsonPnUpdate(loginFlag)
                            }
                        }
                    }
                }
            }
        }
    }
}
