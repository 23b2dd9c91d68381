/*
 * Turns editor style values into CSS text: a style map becomes a single declaration string, a
 * Color becomes an rgba() value, and a Float becomes a pixel length. No state is shared between
 * them, so they can be called in any order. This is the rich-text library's own code, which the
 * served library holds (the app's notice row, which R8 had merged here, moved to
 * common/ui/components/items/NoticeListItem.kt).
 */
@file:JvmName("CssDecoder")

package com.mohamedrejeb.richeditor.parser.html

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

import common.support.extensions.toDotDate
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Muted
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.theme.icons.homeTabNews
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.mediumStartPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallTopPadding

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow

import kotlin.math.pow
import kotlin.math.roundToInt

import ru.pelvovia.kmp.client.ui.screens.main.notices.NoticeScreen
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.crm.notices.CrmMomentNoticePayload
import services.crm.notices.CrmNoticePayload

/**
 * Declarations keep the map's insertion order and are joined by single spaces. For example,
 * {color=red, font-size=14px} gives "color: red; font-size: 14px;". An empty map gives an empty
 * string.
 */
internal fun decodeCssStyleMap(styleMap: LinkedHashMap<String, String>): String {
    return styleMap.map { (key, value) ->
        "$key: $value;" // e.g., "font-size: 14px;"
    }.joinToString(" ")
}

/**
 * Unspecified is returned as an empty string and never reaches the rgba() output. Worked example:
 * red 1.0, green 0.5, blue 0 and alpha 0.333 give 255, 128 (127.5 rounds up) and 0, with alpha
 * 33.3 rounding to 33, then 33 / 100. The result is "rgba(255, 128, 0, 0.33)".
 */
internal fun decodeColorToCss(color: Color): String {
    if (color == Color.Unspecified) return ""

    // Convert float components (0.0-1.0) to 0-255 ints
    val r = (color.red * 255).roundToInt()
    val g = (color.green * 255).roundToInt()
    val b = (color.blue * 255).roundToInt()

    // Alpha stays a float (0.0-1.0), rounded to two decimals
    val factor = 10.0.pow(2.0).toFloat()
    val a = (color.alpha * factor).roundToInt() / factor

    return "rgba($r, $g, $b, $a)"
}

/**
 * The Float is printed as is with no unit conversion, so 14f becomes "14.0px".
 */
internal fun decodeSizeToCss(size: Float): String {
    return "${size}px"
}
