/*
 * Holds the app-wide color choice: the light and dark scheme pair is fixed once from
 * AppFlavor.flavorTheme, and a Compose state flag seeded from persisted settings picks which half
 * scheme returns. Because isDark is snapshot state, composables that read scheme recompose
 * when it is assigned.
 */
package ru.pelvovia.kmp.client.utilities.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.russhwolf.settings.Settings

import ru.pelvovia.kmp.client.AppFlavor
import ru.pelvovia.kmp.client.utilities.theme.colors.BlackColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.BlueColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.CyanColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.DarkGreenColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.GreenColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.LightGreenColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.MagentaColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.OrangeColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.PurpleColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.RedColorScheme
import ru.pelvovia.kmp.client.utilities.theme.colors.YellowColorScheme

/**
 * Initialized once on first access: an unrecognized flavorTheme string throws during
 * initialization, so the object cannot be used at all rather than falling back to some default
 * pair.
 */
object AppColors {

    // first - light scheme, second - dark scheme
    private val flavor: Pair<ClientColorScheme, ClientColorScheme> = when(AppFlavor.flavorTheme) {

        "Orange" -> OrangeColorScheme
        "Purple" -> PurpleColorScheme
        "Magenta" -> MagentaColorScheme
        "Yellow" -> YellowColorScheme
        "Red" -> RedColorScheme
        "Blue" -> BlueColorScheme
        "Cyan" -> CyanColorScheme
        "Black" -> BlackColorScheme
        "Green" -> GreenColorScheme
        "DarkGreen" -> DarkGreenColorScheme
        "LightGreen" -> LightGreenColorScheme

        else -> throw Exception("Неизвестная тема")
    }

    /**
     * Although declared lazy, storage is created during object initialization, because the isDark
     * initializer below reads from it.
     */
    private val storage: Settings by lazy { Settings() }

    /**
     * Starts from the stored isDarkTheme boolean, or false when the key is absent; nothing in this
     * object writes the key back, so an assignment here changes only the in-memory state.
     */
    var isDark by mutableStateOf(storage.getBoolean("isDarkTheme", defaultValue = false))

    val scheme: ClientColorScheme
        get() {
           // Reading isDark here subscribes a calling composable; for example, with flavor "Blue"
           // and isDark true the result is BlueColorScheme.second.
           return if(isDark) {
               flavor.second
           } else {
               flavor.first
           }
        }

}
