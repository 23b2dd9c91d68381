/*
 * The Compose Multiplatform resources accessor of the app module. The resources Gradle plugin
 * generates it from composeResources/; neither that source nor such a step is part of this build,
 * so it is written here with only the members callers use: Res.font and the eight Montserrat faces
 * (Res.font.montserrat_regular ... montserrat_bold_italic), each a FontResource naming one file.
 * org.jetbrains.compose.resources.Font reads that file on Android from the APK assets, at
 * composeResources/client_multiplatform_app.composeapp.generated.resources/font/<name>.ttf
 * (src/main/assets holds them).
 */
@file:OptIn(InternalResourceApi::class)

package client_multiplatform_app.composeapp.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

object Res {
    /** Receiver of the font accessors below, as in the generated code: Res.font.<name>. */
    object font
}

/** The assets folder the plugin packs this module's fonts into. */
private const val FONT_DIR = "composeResources/client_multiplatform_app.composeapp.generated.resources/font/"

/**
 * One resource with a single unqualified item, the whole file (offset and size -1), under the id
 * "font:<name>" that the plugin gives it.
 */
private fun fontResource(name: String): FontResource =
    FontResource("font:$name", setOf(ResourceItem(setOf(), "$FONT_DIR$name.ttf", -1, -1)))

/** Built on first use and kept, like the plugin's lazy accessors. */
private object CommonMainFont0 {
    val montserrat_bold: FontResource by lazy { fontResource("montserrat_bold") }
    val montserrat_bold_italic: FontResource by lazy { fontResource("montserrat_bold_italic") }
    val montserrat_medium: FontResource by lazy { fontResource("montserrat_medium") }
    val montserrat_medium_italic: FontResource by lazy { fontResource("montserrat_medium_italic") }
    val montserrat_regular: FontResource by lazy { fontResource("montserrat_regular") }
    val montserrat_regular_italic: FontResource by lazy { fontResource("montserrat_regular_italic") }
    val montserrat_semi_bold: FontResource by lazy { fontResource("montserrat_semi_bold") }
    val montserrat_semi_bold_italic: FontResource by lazy { fontResource("montserrat_semi_bold_italic") }
}

val Res.font.montserrat_bold: FontResource get() = CommonMainFont0.montserrat_bold
val Res.font.montserrat_bold_italic: FontResource get() = CommonMainFont0.montserrat_bold_italic
val Res.font.montserrat_medium: FontResource get() = CommonMainFont0.montserrat_medium
val Res.font.montserrat_medium_italic: FontResource get() = CommonMainFont0.montserrat_medium_italic
val Res.font.montserrat_regular: FontResource get() = CommonMainFont0.montserrat_regular
val Res.font.montserrat_regular_italic: FontResource get() = CommonMainFont0.montserrat_regular_italic
val Res.font.montserrat_semi_bold: FontResource get() = CommonMainFont0.montserrat_semi_bold
val Res.font.montserrat_semi_bold_italic: FontResource get() = CommonMainFont0.montserrat_semi_bold_italic
