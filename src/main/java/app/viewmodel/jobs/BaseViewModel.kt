/*
 * Empty open subclass of androidx ViewModel that adds no state or behavior.
 */
package app.viewmodel.jobs

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
}
