/*
 * Screen object that draws a scaffold on the theme background, with a titled top bar and the
 * profile's passes (PassesModel, the list PassUpdateCreateModel adds saved passes to) as
 * PassListItem cards; the "+" button opens the form for a new pass.
 *
 * Compose building blocks for the safety screens: pass cards, the pass form, status chips and
 * camera tiles. PassForm stacks an optional status banner and three Section cards over a
 * PassUpdateCreateModel, and its button hands the company settings to model.onSave. PassListItem
 * renders one pass in a lazy list and pushes PassUpdateCreate for it on tap. CameraPreview
 * re-reads a token-bearing preview URL on a ticker. CameraStream collects CameraModel's flows and
 * picks a video player, a pushed frame, an "unavailable" notice or a waiting spinner. The two
 * extensions at the end build the preview URL and filter the pass types a company allows.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.items
import common.ui.components.other.rememberNetworkImageLoader
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.form.buttons.FloatingAddButton
import common.ui.models.PelvoviaScreen
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.Image as CoilImage
import coil3.compose.LocalPlatformContext
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.asPainter
import common.network.TokenProvider
import common.support.extensions.ToDotDateTime
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomProgress
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h2
import common.ui.components.custom.h2White
import common.ui.components.custom.h3
import common.ui.components.custom.h3White
import common.ui.components.custom.paragraph
import common.ui.components.custom.subtitle
import common.ui.components.custom.subtitle2
import common.ui.components.custom.subtitle2Muted
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.media.VideoPlayer
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultBottomPadding
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultHorizontalPadding
import common.ui.utilities.extensions.defaultPadding
import common.ui.utilities.extensions.defaultScrollablePage
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.defaultVerticalPadding
import common.ui.utilities.extensions.largeTopPadding
import common.ui.utilities.extensions.largestTopPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallTopPadding
import common.ui.utilities.rememberTicker
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.util.currentOrThrow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.rtmp.RtmpApi
import services.safety.CarType
import services.safety.DeviceProvider
import services.safety.PassPayload
import services.safety.PassStatus
import services.safety.PassType
import services.safety.SafetyApi
import services.safety.SafetyCompanySettingsPayload
import services.safety.SafetyDevicePayload

object Passes : Screen {

  @Composable
  override fun Content() {
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<PassesModel>()
    val passes = model.passes.collectItems()

    ScreenScaffold(
      containerColor = AppColors.scheme.background,
      topBar = { TopAppBar(title = "Пропуска") }
    ) {
      PelvoviaScreen(model) {
        CustomLazyColumn(
          model.passes,
          onRefresh = { model.load(true).join() },
          state = model.scrollState,
          verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
          items(passes.value, key = { it.id }) { pass -> PassListItem(pass) }
        }

        FloatingAddButton { navigator.push(PassUpdateCreate(null)) }
      }
    }
  }
}

/**
 * Wraps content in a card-styled column; when title is null no heading is drawn and the content
 * starts at the card's top edge.
 */
@Composable
fun Section(
    title: String?,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier.defaultCard(),
        horizontalAlignment = Alignment.Start
    ) {
        title?.let {
            Text(
                modifier = Modifier.padding(bottom = 16.dp),
                text = it,
                style = pelvoviaTypography.h2
            )
        }

        content()
    }
}

@Composable
fun PassStatusBanner(
    status: PassStatus,
    modifier: Modifier = Modifier
) {
    // The when is used as an expression, so every PassStatus constant needs a branch here; the
    // same holds for the chip below.
    val text = when (status) {
        PassStatus.created -> "Управляющая организация ещё не подтвердила пропуск"
        PassStatus.approved -> "Управляющая организация подтвердила пропуск"
    }

    Column(
        modifier.defaultCard(),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PassStatusChip(status)
        }

        Text(
            modifier = Modifier.smallTopPadding(),
            text = text,
            style = pelvoviaTypography.paragraph
        )
    }
}

@Composable
fun PassForm(
    model: PassUpdateCreateModel,
    pass: PassPayload?,
    company: SafetyCompanySettingsPayload
) {
    // Keyed on company, so the allowed type list is rebuilt only when a different settings object
    // arrives, not on every recomposition.
    val types = remember(company) { company.allowedPassTypes() }

    Column(
        modifier = defaultScrollablePage(),
        horizontalAlignment = Alignment.Start
    ) {
        // A new pass (null) has no status yet, so the banner appears only when editing an existing
        // one.
        pass?.let {
            PassStatusBanner(it.status)
        }

        Section(
            title = null,
            modifier = if (pass != null) {
                Modifier
                    .defaultTopPadding()
            } else Modifier
        ) { PassCarFields(model) }

        Section(
            title = "Тип пропуска",
            modifier = Modifier
                .defaultTopPadding()
        ) { PassTypeFields(model, types, company) }

        Section(
            title = "Заметка",
            modifier = Modifier
                .defaultTopPadding()
        ) { PassNoteField(model) }

        // The weighted spacer takes the leftover height, pushing the button row to the bottom when
        // the sections are short.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier
                .defaultBottomPadding()
                .largestTopPadding(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A model without an id is treated as a new pass, which picks the create label; both
            // cases call the same onSave.
            PrimaryButton(
                text = if (model.id == null) "Создать пропуск" else "Сохранить",
                onClick = { model.onSave(company) }
            )
        }
    }
}

@Composable
fun CameraPreview(
    camera: SafetyDevicePayload,
    onClick: () -> Unit,
) {
    val address = camera.place
    // Starts as null, so the image shows the loading spinner until the effect below assigns the
    // first URL.
    var payload by remember { mutableStateOf<String?>(null) }
    // Each new ticker value relaunches the LaunchedEffect below, which copies the latest preview
    // URL into payload.
    val ticker = rememberTicker(65.seconds).value
    // Computed during composition, so it carries whatever token TokenProvider returns at that
    // moment.
    val preview = camera.previewUrlWithToken()

    // Re-applies the tokenized preview URL on every tick
    LaunchedEffect(ticker) {
        payload = preview
    }

    // One 4:3 full-width modifier is shared by the clickable box and the image so both occupy the
    // same area.
    val modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(4f / 3f)

    Box(
        modifier = modifier.noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.BottomStart
    ) {
        // Loading and error both show the progress indicator, so a failed preview looks the same
        // as one still loading.
        SubcomposeAsyncImage(
            model = payload,
            contentDescription = null,
            imageLoader = rememberNetworkImageLoader(),
            modifier = modifier.fillMaxSize(),
            loading = { CustomProgress() },
            error = { CustomProgress() },
        )

        // Caption strip over the image's bottom-left corner, on 50% black so the white text stays
        // readable.
        Column(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                .defaultPadding(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = camera.name.orEmpty(),
                style = pelvoviaTypography.h2White,
            )

            // The address line is omitted entirely when the place is null or empty, leaving only
            // the name.
            if (!address.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.smallTopPadding(),
                    text = address.orEmpty(),
                    style = pelvoviaTypography.h3White
                )
            }
        }
    }
}

@Composable
fun CameraStream(
    camera: SafetyDevicePayload,
    model: CameraModel,
    multiplied: Boolean
) {
    val device = camera.provider
    // The stream URL from the model is used as is for directHls devices and prefixed with
    // RtmpApi.host for every other provider, e.g. "/live/5" becomes RtmpApi.host + "/live/5";
    // while the stream flow holds null this stays null.
    val serverUrl = model.stream.collectAsState().value?.url?.let {
        when (device) {
            DeviceProvider.directHls -> ""
            else -> RtmpApi.host
        } + it
    }
    val wait = model.waitInfo.collectAsState().value
    val unavailable = model.isUnavailable.collectAsState().value

    // Remembered once, then passed into loadStream, which can push frames into it; collecting it
    // here recomposes on each new image.
    val imageFlow = remember { MutableStateFlow<CoilImage?>(null) }
    val localImage = imageFlow.collectAsState()
    val context = LocalPlatformContext.current

    // Keyed on camera.id: switching cameras cancels the previous loadStream coroutine and starts a
    // new one with the same imageFlow.
    LaunchedEffect(camera.id) {
        model.loadStream(camera, context, imageFlow)
    }

    // In multiplied mode the tile fills whatever cell the parent gives it; otherwise it uses the
    // same 4:3 full-width shape as the preview.
    val modifier = if (multiplied) {
        Modifier.fillMaxSize()
    } else Modifier
        .fillMaxWidth()
        .aspectRatio(4f / 3f)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomStart
    ) {
        // A stream URL takes priority over every other state; playback starts automatically and
        // muted on a black background.
        serverUrl?.let { streamUrl ->
            VideoPlayer(
                url = streamUrl,
                autoPlay = true,
                modifier = modifier.background(Color.Black, RectangleShape),
                muted = true,
            )
        } ?: run {
            // Branch order matters: a hikvision device never reaches the unavailable or waiting
            // branches and shows either its latest frame or a spinner.
            when {
                device == DeviceProvider.hikvision -> {
                    localImage.value?.let {
                        Image(
                            modifier = modifier,
                            painter = it.asPainter(context),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                        )
                    } ?: CustomProgress()
                }

                unavailable -> Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.scheme.background, RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier
                            .defaultVerticalPadding()
                            .defaultHorizontalPadding(),
                        text = "Камера недоступна",
                        style = pelvoviaTypography.paragraph,
                        textAlign = TextAlign.Center
                    )
                }

                else -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The model's wait text sits above the spinner while the stream has not yet
                    // produced a URL.
                    Text(
                        modifier = Modifier.largeTopPadding(),
                        text = wait,
                        style = pelvoviaTypography.paragraph,
                        textAlign = TextAlign.Center
                    )

                    CustomProgress()
                }
            }
        }
    }
}

@Composable
fun LazyItemScope.PassListItem(
    pass: PassPayload
) {
    val typeString = pass.type
    // The edit screen is pushed on the first non-tab navigator so it opens outside the tab's own
    // stack; currentOrThrow throws if no navigator is provided.
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator

    // animateItem comes from LazyItemScope, which is why this composable is an extension and can
    // only be used inside a lazy list.
    Column(
        modifier = Modifier
            .animateItem()
            .noRippleClickable {
                navigator.push(PassUpdateCreate(pass.id))
            }
            .defaultCard(),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = pass.plate.orEmpty(),
                style = pelvoviaTypography.h3
            )

            PassStatusChip(
                status = pass.status,
                modifier = defaultStartPadding()
            )
        }

        // Joins the mark and the car type with " · ", dropping a null or blank mark: mark "Kia" on
        // a passenger car gives "Kia · Легковой", a blank mark gives just "Легковой".
        Text(
            modifier = Modifier.littleTopPadding(),
            text = listOfNotNull(
                pass.mark?.takeIf { it.isNotBlank() },
                when (pass.carType) {
                    CarType.passenger -> "Легковой"
                    CarType.truck -> "Грузовой"
                },
            ).joinToString(" · "),
            style = pelvoviaTypography.subtitle2Muted
        )

        CustomHorizontalDivider(
            modifier = Modifier.mediumVerticalPadding()
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = typeString.translate,
                style = pelvoviaTypography.subtitle2
            )
        }

        // Each stored date is read in its own zone, turned into an instant and shown in the device
        // timezone; a missing activeFrom or a missing zone makes the whole period null.
        val datePeriod = pass.activeFrom?.let { activeFrom ->
            val fromString = activeFrom.date.toInstant(activeFrom.zone ?: return@let null)
                .toLocalDateTime(AppSettings.timezone).ToDotDateTime
            when (typeString) {
                // A constant pass shows a range when activeTo and its zone are both present,
                // otherwise only the start as "с …".
                PassType.constant -> {
                    val toString = pass.activeTo?.let {
                        it.date.toInstant(it.zone ?: return@let null)
                            .toLocalDateTime(AppSettings.timezone).ToDotDateTime
                    }

                    if (toString != null) {
                        "$fromString — $toString"
                    } else {
                        "с $fromString"
                    }
                }

                PassType.one_time -> {
                    "с $fromString"
                }

                // Temporal passes never show a period, even when activeFrom is set.
                PassType.temporal -> {
                    null
                }
            }
        }

        // The date line is only laid out when a period string was produced, so passes without one
        // lose that row entirely.
        datePeriod?.let {
            Text(
                modifier = defaultStartPadding(),
                text = datePeriod,
                style = pelvoviaTypography.subtitle2Muted
            )
        }
    }
}

@Composable
fun PassStatusChip(
    status: PassStatus,
    modifier: Modifier = Modifier
) {
    // Clipping to CircleShape before drawing the background is what rounds the chip; the
    // RectangleShape background alone would be square.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(
                when (status) {
                    PassStatus.created -> AppColors.scheme.warningContainer
                    PassStatus.approved -> AppColors.scheme.accentContainer
                },
                RectangleShape
            )
            .padding(horizontal = 10.dp, vertical = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = when (status) {
                PassStatus.created -> "На проверке"
                PassStatus.approved -> "Подтверждён"
            },
            color = when (status) {
                PassStatus.created -> AppColors.scheme.text
                PassStatus.approved -> AppColors.scheme.accentText
            },
            style = pelvoviaTypography.subtitle
        )
    }
}

/**
 * Builds the preview URL with the current access token appended; the final replace turns the path
 * segment into preview_v2 for both branches, e.g. ".../devices/7/preview_v2?access_token=…".
 */
fun SafetyDevicePayload.previewUrlWithToken(): String {
    return when (provider) {
        DeviceProvider.directHls -> {
            // Both query ids are fixed at 1 for directHls devices; other providers send no
            // streaming or input id.
            val camId = 1
            val sourceId = 1
            "${SafetyApi.host}/devices/$id/preview?streamingId=$camId&videoInputId=$sourceId" +
                "&access_token=${TokenProvider.getToken()}"
        }

        else -> "${SafetyApi.host}/devices/$id/preview?access_token=${TokenProvider.getToken()}"
    }.replace("preview", "preview_v2")
}

/**
 * Pairs each type with its company flag, treating a null flag as false, and keeps the listed
 * order; flags true, null, true give [constant, one_time], and all flags off give an empty list.
 */
fun SafetyCompanySettingsPayload.allowedPassTypes(): List<PassType> {
    return listOf(
        PassType.constant to (allowCitizenAddPermanentPasses ?: false),
        PassType.temporal to (allowCitizenAddTimePasses ?: false),
        PassType.one_time to (allowCitizenAddOneTimePasses ?: false),
    ).filter { (_, test) -> test }.map { (type, _) -> type }
}
