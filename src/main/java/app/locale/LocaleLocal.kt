package app.locale

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** The app's display locale as a composition local, plus the language helpers built on it. */
object LocaleLocal {
    /** Provided by VoyageRevealedApp from the language setting. */
    val localeLocal = staticCompositionLocalOf<Locale> { Locale.getDefault() }

    val current: Locale
        @Composable
        @ReadOnlyComposable
        get() = localeLocal.current

    /** Set by VoyageRevealedApp whenever the display language changes. */
    var isChinese = false

    /** Chinese, Japanese and Korean texts are short, so layouts can use the compact form. */
    fun isCompactLocale(locale: Locale): Boolean = locale.language in setOf("zh", "ja", "ko")

    /**
     * The device's own language. Read from the system configuration, because the app overrides
     * the locale of its context's resources once a language is chosen.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getSystemLanguage(context: Context): Locale =
        ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0] ?: Locale.getDefault()
}
