/*
 * Turns the login view model's field error code into a required-field error and shake on the
 * matching input of LoginFragment.
 */
package app.category

class FieldErrorObserver(private val fragment: LoginFragment) : (Int?) -> Unit {
    override fun invoke(errorCode: Int?) {
        fragment.binding?.let { binding ->
            when (errorCode) {
                0 -> {
                    fragment.showFieldError(binding.nameInput)
                }

                1 -> {
                    fragment.showFieldError(binding.p1Input)
                }

                2 -> {
                    fragment.showFieldError(binding.p2Input)
                }
            }
        }
    }
}
