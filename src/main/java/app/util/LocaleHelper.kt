package app.util

import android.content.Context
import android.content.res.Configuration
import app.database.AppPreferences
import java.util.Locale

object LocaleHelper {

    /**
     * Gets the language name from the language code.
     */
    fun getLanguageName(languageCode: String): String {
        return when (languageCode) {
            "de" -> "German"
            "el" -> "Greek"
            "es" -> "Spanish"
            "fi" -> "Finnish"
            "fr" -> "French"
            "it" -> "Italian"
            "pt" -> "Portuguese"
            "ro" -> "Romanian"
            "sv" -> "Swedish"
            "tr" -> "Turkish"
            "ar" -> "Arabic"
            "pl" -> "Polish"
            else -> "English"
        }
    }

    /**
     * Applies the saved locale to the provided context.
     */
    @JvmName("applyLocaleTo") fun Context.applyLocale() = applyLocale(this)

    fun applyLocale(context: Context?) {
        // Get the saved language preference or default to English.
        val lang = AppPreferences.sharedPreferences?.getString("language", "en") ?: "en"

        context ?: return
        val config = context.resources
        val applicationResource = context.applicationContext.resources

        // Create a Locale object based on the saved language code.
        val locale = Locale(lang)
        Locale.setDefault(locale)

        // Update configuration using locale.
        val configuration = Configuration().apply {
            this.locale = locale
        }
        config.updateConfiguration(configuration, config.displayMetrics)
        applicationResource.updateConfiguration(configuration, config.displayMetrics)

        // Create configuration contexts for the application and the current context.
        val newConfig = config.configuration.apply {
            setLocale(locale)
        }
        context.applicationContext.createConfigurationContext(newConfig)
        context.createConfigurationContext(newConfig)
    }
}
