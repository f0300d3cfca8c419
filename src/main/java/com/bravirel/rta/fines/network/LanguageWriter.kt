/*
 * Turns a language code into a Locale and sets it both as the process default and on the given
 * context's Resources. Text and layout direction then follow the language for that context from
 * then on.
 */
package com.bravirel.rta.fines.network

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class LanguageWriter {

    companion object {

        /**
         * Applies the language (such as "en" or "ar") as the locale of the context's resources and
         * as the default locale, so text and layout direction follow it.
         */
        fun setLocale(context: Context, language: String) {
            // The code is used as given, with no check, so an unknown code still yields a Locale.
            val locale = Locale(language)
            Locale.setDefault(locale)
            val resources = context.resources
            // Copying the current configuration keeps density, orientation and the rest, so only
            // the locale changes.
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }

    }
}
