/*
 * The call icon beside a phone number (the company card on Home, an office card): Material's phone
 * glyph in the brand text colour, centred on a grey circle. Its own vector did not survive, so it
 * is built like the theme's cached icons (HomeTabNews): once per colour scheme.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

private var _phoneWithGrayCircle: ImageVector? = null
private var _phoneWithGrayCircleScheme: ClientColorScheme? = null

val phoneWithGrayCircle: ImageVector
    get() {
        // Reference comparison, so any new scheme object triggers a rebuild.
        if (_phoneWithGrayCircle != null && _phoneWithGrayCircleScheme === AppColors.scheme) {
            return _phoneWithGrayCircle!!
        }
        _phoneWithGrayCircleScheme = AppColors.scheme
        _phoneWithGrayCircle = ImageVector.Builder(
            name = "PhoneWithGrayCircle",
            defaultWidth = 40.dp,
            defaultHeight = 40.dp,
            viewportWidth = 40f,
            viewportHeight = 40f
        ).apply {
            // The circle: two half arcs of radius 20 around (20, 20).
            path(fill = SolidColor(AppColors.scheme.background)) {
                moveTo(20f, 0f)
                arcTo(20f, 20f, 0f, true, true, 20f, 40f)
                arcTo(20f, 20f, 0f, true, true, 20f, 0f)
                close()
            }
            // Material's 24-unit phone glyph, moved to the centre of the 40-unit circle.
            group(translationX = 8f, translationY = 8f) {
                Icons.Filled.Phone.root.forEach { node ->
                    if (node is VectorPath) {
                        addPath(pathData = node.pathData, fill = SolidColor(AppColors.scheme.brandText))
                    }
                }
            }
        }.build()
        return _phoneWithGrayCircle!!
    }
