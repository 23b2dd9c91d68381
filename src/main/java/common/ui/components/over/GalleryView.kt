package common.ui.components.over

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.github.panpf.zoomimage.SketchZoomAsyncImage
import com.russhwolf.settings.SharedPreferencesSettings
import common.ui.components.media.VideoPlayer
import common.ui.components.toast.error
import common.ui.effects.HideSystemBarsDisposable
import common.ui.theme.pelvoviaShape
import common.ui.components.other.CloseIcon
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.expect.AppContext
import ru.pelvovia.kmp.client.expect.dialablePhone

var _ColdWater: ImageVector? = null

/**
 * Backing cache for the arrow icon below; it stays null until the getter first runs and then holds
 * the built vector.
 */
private var _keyboardArrowLeft: ImageVector? = null

/**
 * The first read builds the vector and stores it in the backing cache, so every later read returns
 * that same ImageVector instead of rebuilding the path.
 */
private val keyboardArrowLeft: ImageVector
    get() {
        if (_keyboardArrowLeft != null) {
            return _keyboardArrowLeft!!
        }
        // autoMirror = true makes Compose flip the arrow horizontally in right-to-left layouts, so
        // it keeps pointing toward the start edge.
        _keyboardArrowLeft = ImageVector.Builder(
                name = "AutoMirrored.Rounded.KeyboardArrowLeft",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true
            ).apply {
                path(
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(14.71f, 15.88f)
                    lineTo(10.83f, 12.0f)
                    lineToRelative(3.88f, -3.88f)
                    curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                    curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                    lineTo(8.71f, 11.3f)
                    curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                    lineToRelative(4.59f, 4.59f)
                    curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                    curveToRelative(0.38f, -0.39f, 0.39f, -1.03f, 0.0f, -1.42f)
                    close()
                }
            }.build()
        return _keyboardArrowLeft!!
    }
@Composable
fun BackIcon(modifier: Modifier, onClick: () -> Unit) {
    // The modifier order matters: clip(CircleShape) comes before background and clickable, so the
    // rectangular background is drawn as a 42dp circle and the click indication is clipped to that
    // circle.
    Box(modifier = modifier.size(42.dp).clip(CircleShape)
        .background(CameraColors.solidButtonBackground, RectangleShape)
        .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Icon(imageVector = keyboardArrowLeft, contentDescription = "Назад", modifier = Modifier.size(32.dp), tint = Color.White)
    }
}
@Composable
fun GalleryPagerIndicator(count: Int, page: Int) {
    // Splits the full width into equal segments, one per page: each indicator has weight(1f), and
    // neighbouring segments are 4dp apart.
    Row(modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 22.5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.0.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.Top) {
        for (i in 0 until count) {
            // Each segment is all or nothing, not a running progress bar. With count = 3 and page
            // = 1, only the middle segment is filled white, and the other two show only the faint
            // black track.
            LinearProgressIndicator(
                progress = { if (i == page) 1.0f else 0.0f },
                modifier = Modifier.clip(pelvoviaShape.galleryPagerIndicator).height(4.0.dp).weight(1.0f),
                color = Color.White,
                trackColor = Color.Black.copy(alpha = 0.1f),
                strokeCap = StrokeCap.Round,
                gapSize = 0.0.dp,
                drawStopIndicator = {})
        }
    }
}
@Composable
fun GalleryTopBar(pageCount: Int, currentPage: Int, showBack: Boolean, onClick: () -> Unit) {
    // The bar fills the whole gallery Box and is laid over the pager. Safe-drawing insets are
    // applied only on the top and the sides, so the controls avoid the status bar and cutouts
    // while the bottom stays free.
    Column(modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.Companion.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)).padding(top = 20.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The page indicator appears only when there is more than one page. The icon gets 12dp of
        // top spacing under the indicator, or none when the indicator is absent.
        if (pageCount>1) GalleryPagerIndicator(pageCount, currentPage)
        val topPadding = when(pageCount > 1) {
            true -> 12.0.dp
            else -> 0.0.dp
        }
        val iconModifier = Modifier.padding(start = 20.dp, top = topPadding, end = 20.dp, bottom = 0.0.dp)
        // showBack chooses the control: a back arrow aligned to the start edge, or a close icon
        // aligned to the end edge, its circle in the back arrow's colour. Both controls call the
        // same onClick.
        when (showBack) {
            true -> BackIcon(Modifier.align(Alignment.Start).then(iconModifier), onClick)
            else -> CloseIcon(Modifier.align(Alignment.End).then(iconModifier), color = CameraColors.solidButtonBackground, onClick = onClick)
        }
    }
}
@Composable
fun GalleryView(info: GalleryInfo, onBack: () -> Unit = {}, showBack: Boolean = false, hideSystemBars: Boolean = true, content: @Composable (BoxScope.(currentLinkIndex: Int) -> Unit)? = null)
{
    val initialIndex = info.initialLinkIndex
    // A gallery with an initialLinkIndex of -1, or with no links, has nothing to show. In that
    // case onBack is called from a LaunchedEffect keyed on Unit, so it runs once after composition
    // instead of during it.
    val hasValidItems = initialIndex != -1 && info.links.isNotEmpty()
    if (hasValidItems) {
        // The pageCount lambda reads info.links.size, and initialPage must be a valid index into
        // those links.
        val state = rememberPagerState(initialPage = initialIndex, pageCount = { info.links.size })
        if (hideSystemBars) HideSystemBarsDisposable()
        Box(modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
            // beyondViewportPageCount = 1 keeps one page on each side of the visible page
            // composed, so a neighbouring page is already laid out before a swipe reaches it.
            HorizontalPager(state = state, modifier = Modifier.fillMaxSize(), beyondViewportPageCount = 1, userScrollEnabled = true) {
                PagerContent(page = it, info = info, state = state)
            }
            // The top bar is placed after the pager inside the same Box, so it is drawn over the
            // pages and receives touches first where the two overlap.
            GalleryTopBar(state.pageCount, state.currentPage, showBack, onBack)
            // The optional overlay gets the current page clamped to the last link index. For
            // example, with 3 links and currentPage 5, the overlay receives 2.
            content?.invoke(this, minOf(state.currentPage, info.links.size - 1))
        }
    }
    else LaunchedEffect(Unit) { onBack() }
}
/**
 * One page of the gallery: a link typed video plays in the video player, any other link is a
 * zoomable image filling the page. Only the page current when the player is made starts playing;
 * neighbouring pages composed beside it start paused, so they stay silent.
 */
@Composable
fun PagerContent(page: Int, info: GalleryInfo, state: PagerState) {
    val link = info.links[page]
    when (info.types[link]) {
        GalleryInfo.Type.video -> VideoPlayer(link, autoPlay = page == state.currentPage, modifier = Modifier.fillMaxSize())
        else -> SketchZoomAsyncImage(uri = link, contentDescription = null, modifier = Modifier.fillMaxSize())
    }
}
/**
 * Fails with RuntimeException when no AppContext is available. Otherwise it wraps the app-private
 * SharedPreferences file of that name in a SharedPreferencesSettings.
 */
fun durableDb(fileName: String): SharedPreferencesSettings {
    val context=AppContext.value?.get()
        ?: throw RuntimeException("No AppContext Error")
    return  SharedPreferencesSettings(context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    )
}
fun getFullUriToCompanyUniqueAsset(logPrefix: String):String? {
    val context=AppContext.value?.get()
        ?: throw RuntimeException("No AppContext Error")
    return context.assets.list("")?.firstOrNull { it.startsWith(logPrefix) }?.let {
        "file:///android_asset/$it"
    }
}

fun makePhoneCall(phone:String
) {
    try{
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the AppContext
        // value rather than from an Activity.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val dialable=dialablePhone(phone)?:error("Нет цифр в номере")
        intent.data = Uri.parse("tel:$dialable")
        val context = AppContext.value?.get() ?: throw RuntimeException("No AppContext Error")
        context.startActivity(intent)
    }
    catch(e:Throwable)
    {
        val context = AppContext.value?.get() ?: throw RuntimeException("No AppContext Error")
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.run{
            // When the SIM is ready, the number is assumed to be the problem, so a short error
            // toast is shown and the function returns. Otherwise, including when no
            // TelephonyManager is available, the longer message below also asks the user to check
            // the SIM card.
            if(simState==TelephonyManager.SIM_STATE_READY)
            {
                AppSettings.toast.error("Что-то пошло не так, возможно номер $phone не корректный")
                return
            }
        }
        AppSettings.toast.error("Убедитесь, что номер $phone корректный, и, что у вас есть возможность совершать вызовы, возможно у В" +
                "ас не вставлена SIM карта?")
    }
}
fun openUrlInBrowser(urlStr:String
) {
    try{
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Leading and trailing spaces are trimmed before parsing. The error toast, however, shows
        // the string exactly as it was passed in.
        intent.data = Uri.parse(urlStr.trim())
        val context = AppContext.value?.get() ?: throw RuntimeException("No AppContext Error")
        context.startActivity(intent)
    }
    catch(e:Throwable)
    {
        AppSettings.toast.error("Не удалось открыть ссылку $urlStr")
    }
}
/*
 * Opens the system share sheet for plain text by wrapping an ACTION_SEND intent in a chooser and
 * starting it from the stored app context. Any failure, including a missing context, shows an
 * error toast instead.
 */
fun shareContent(content: String) {
  val sendIntent: Intent = Intent().apply {
    action = Intent.ACTION_SEND
    type = "text/plain"
    putExtra(Intent.EXTRA_TEXT, content)
  }

  val shareIntent = Intent.createChooser(sendIntent, null).apply {
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
  }

  val result = runCatching {
    val context = AppContext.value?.get()
      ?: throw RuntimeException("No AppContext Error")
    context.startActivity(shareIntent)
  }

  if (result.isFailure) {
    AppSettings.toast.error("Не удалось открыть меню «Поделиться»")
  }
}
