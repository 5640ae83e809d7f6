package app.ui

import app.binding.FilterDialogBinding
import app.database.AppPreferences

/**
 * Listener for EPG time shift selection
 */
class EpgTimeShiftSelectListener(
    val filterDialogBinding: FilterDialogBinding
) : android.widget.AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: android.widget.AdapterView<*>?,
        view: android.view.View?,
        position: Int,
        id: Long
    ) {
        try {
            // Set the text color to white
            val selectedView = parent?.getChildAt(0) as android.widget.TextView
            selectedView.setTextColor(-1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Get the selected EPG time shift value and save to preferences
        val selectedValue = filterDialogBinding.spinner.selectedItem.toString()
        AppPreferences.editor?.apply {
            putString("epg_time_shift", selectedValue)
            apply()
        }
    }

    override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {
        // No action needed when nothing is selected
    }
}
