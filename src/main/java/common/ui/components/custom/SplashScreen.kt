/*
 * Drives app startup from a splash screen to the main app. SplashScreen picks the light or dark
 * splash resources from AppFlavor and turns their names into URIs with the caller's resolver. It
 * then passes them to SplashScreenContent inside AppTheme. SplashScreenContent shows SimpleSplash
 * until its splash flag is cleared and its app flag is set, then shows RenderApp instead.
 * (Moved out of CustomProgress.kt unchanged; both files form the CustomProgressKt facade.)
 */
@file:JvmMultifileClass
@file:JvmName("CustomProgressKt")

package common.ui.components.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.github.panpf.sketch.AsyncImage
import com.github.panpf.sketch.rememberAsyncImageState
import common.ui.utilities.help.rememberBoolean
import common.ui.components.dialog.MessageDialog
import common.ui.components.dialog.dialogController
import common.ui.utilities.extensions.defaultHorizontalPadding
import ru.pelvovia.kmp.client.AppFlavor
import ru.pelvovia.kmp.client.RenderApp
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.AppTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

@Composable
fun SplashScreen(
    resolveUri: (String) -> String,
    isAvailable: (String) -> Boolean,
) {
    // The dark splash is used only with the dark theme and when its name is accepted by the check
    val isDarkSplash = AppColors.isDark && AppFlavor.flavorSplashDarkName?.let { isAvailable(it) } == true
    // The !! cannot fail here, because isDarkSplash is true only when flavorSplashDarkName is
    // non-null.
    val splashName = if (isDarkSplash) AppFlavor.flavorSplashDarkName!! else AppFlavor.flavorSplashName
    val logoName = if (isDarkSplash) {
        // A dark splash with no dark logo falls back to the light logo name, so the logo still
        // shows.
        AppFlavor.flavorSplashLogoDarkName ?: AppFlavor.flavorSplashLogoName
    } else {
        AppFlavor.flavorSplashLogoName
    }
    val backgroundColor = Color(
        if (isDarkSplash) AppFlavor.flavorSplashDarkBackgroundColor else AppFlavor.flavorSplashBackgroundColor
    )

    AppTheme {
        SplashScreenContent(
            imageUrl = resolveUri(splashName),
            logoUrl = logoName?.let { resolveUri(it) },
            background = backgroundColor,
        )
    }
}

@Composable
fun SplashScreenContent(
    imageUrl: String?,
    logoUrl: String?,
    background: Color,
) {
    // rememberBoolean is used here both as a value and setter pair and as a delegated var,
    // so changes to these flags recompose this composable.
    val (showSplash, setShowSplash) = rememberBoolean(true)
    var showApp by rememberBoolean(false)
    var errorMessage by remember { mutableStateOf("") }
    val (showErrorDialog, setShowErrorDialog) = rememberBoolean(false)

    // LaunchedEffect(Unit) runs once when first composed, so the splash flag is cleared right
    // after the first frame and is not reset on recomposition.
    LaunchedEffect(Unit) {
        setShowSplash(false)
    }

    LaunchedEffect(Unit) {
        try {
            showApp = true
        } catch (e: Exception) {
            errorMessage = "Описание: ${e.message}"
            setShowErrorDialog(true)
        }
    }

    val dialogController = dialogController(setShowErrorDialog, showErrorDialog)

    // The dialog is composed on every pass with the same controller, so it shows whenever
    // showErrorDialog is true, whichever branch below is active.
    MessageDialog(dialogController, errorMessage) {}

    if (showSplash.not() && showApp) {
        RenderApp()
    } else {
        SimpleSplash(
            imageUrl = imageUrl,
            logoUrl = logoUrl,
            background = background,
            onSettings = setShowSplash,
        )
    }
}

@Composable
fun SimpleSplash(
    imageUrl: String?,
    logoUrl: String?,
    background: Color,
    onSettings: (Boolean) -> Unit,
) {
    val state = rememberAsyncImageState {
        // Clicking the splash image calls onSettings(false), which is setShowSplash from
        // SplashScreenContent, so a click also clears the splash flag.
        onClick { onSettings.invoke(false) }
    }

    Column(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(background)
            .defaultHorizontalPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(
            uri = imageUrl,
            contentDescription = null,
            state = state,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .height(400.dp)
                .aspectRatio(1F, true),
        )

        // Adds a vertical gap of 0.2 of the height the column allows it, placed between the
        // centered image and the logo.
        Spacer(Modifier.fillMaxHeight(0.2F))

        if (logoUrl != null) {
            AsyncImage(
                uri = logoUrl,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.width(200.dp),
            )
        }
    }
}
