/*
 * Builds several pieces of screen content: a camera preview, a profile card and a marketing consent
 * row. The camera preview starts the session when the camera state becomes ready and writes the
 * controller into state the caller owns. The functions share no state; everything they change
 * comes in through parameters. (The story slide viewer that stood here is in StoryContent.kt.)
 */
package common.ui.components.over

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.kashif.cameraK.compose.CameraPreviewView
import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.enums.DeviceOrientation
import com.kashif.cameraK.state.CameraKState
import common.support.extensions.formattedSumWithRubleOrEmpty
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.form.PrimaryCheckbox
import common.ui.theme.pelvoviaShape
import common.ui.theme.pelvoviaTypography
import common.ui.components.custom.h2White
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2
import common.ui.components.custom.subtitle2Brand
import common.ui.components.custom.subtitle2Muted
import common.ui.components.custom.subtitle2Placeholder
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultHorizontalPadding
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.mediumStartPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallStartPadding
import common.ui.utilities.extensions.smallTopPadding
import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.Profile
import ru.pelvovia.kmp.client.ui.views.common.dialog.MarketingConsentModel
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.crm.profiles.CrmProfilePayload

/**
 * Displays an active [CameraPreviewView] or an appropriate status message.
 *
 * 1.  **Initializing:** Shows nothing.
 * 2.  **Ready:** Renders the camera preview for the ready controller.
 * 3.  **Error:** Displays the error message.
 */
@Composable
fun CameraViewContent(
    modifier: Modifier,
    cameraKState: State<CameraKState>,
    cameraController: MutableState<CameraController?>,
    previewCount: MutableIntState,
    isLandscape: Boolean,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Reads the state snapshot so that a change of camera state recomposes this Box; the
        // Initializing branch leaves the Box empty.
        when (val state = cameraKState.value) {
            is CameraKState.Initializing -> {
            }

            is CameraKState.Ready -> {
                // Keyed on the controller instance, so startSession runs once per controller; if a
                // new Ready state carries a different controller, the old effect is cancelled and
                // the new controller is started.
                LaunchedEffect(state.controller) {
                    state.controller.startSession()
                }

                CameraPreviewView(
                    modifier = Modifier.fillMaxSize(),
                    controller = state.controller,
                    deviceOrientation = if (isLandscape) DeviceOrientation.LANDSCAPE_LEFT else DeviceOrientation.PORTRAIT,
                    overlay = {
                        // Publishes the ready controller to the holder owned by the caller
                        SideEffect {
                            cameraController.value = state.controller
                            // SideEffect runs after every successful composition of this content,
                            // so the counter grows with each recomposition, not once per
                            // controller.
                            previewCount.intValue += 1
                        }
                    }
                )

            }

            is CameraKState.Error -> {
                // Error screen
                Text(
                    text = state.message,
                    color = Color.White,
                    modifier = Modifier
                        .padding(24.dp)
                )
            }
        }
    }

}

/**
 * Draws a coloured header row with an overlapping card beneath it. The card starts 52dp down,
 * which equals the header's 17dp top padding plus its extra 35dp bottom padding, so the card
 * covers the lower part of the header.
 */
@Composable
fun BoxScope.ProfileItemContent(
    payload: CrmProfilePayload,
    navigator: Navigator,
    onSwitch: (CrmProfilePayload) -> Unit,
    isCurrent: Boolean,
) {
    Box {
        Row(
            modifier = Modifier
                .clip(pelvoviaShape.card)
                .fillMaxWidth()
                .background(if (isCurrent) AppColors.scheme.brand else AppColors.scheme.placeholder)
                .padding(vertical = 17.dp)
                .defaultHorizontalPadding()
                .padding(bottom = 35.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = payload.shortName,
                style = pelvoviaTypography.h2White,
            )

            // A current profile offers editing and other profiles offer switching; the click
            // handler below branches on the same flag.
            val text = if (isCurrent) "Редактировать" else "Переключиться"

            Text(
                modifier = mediumStartPadding().noRippleClickable {
                    // Editing pushes the profile screen on top; switching is left to the caller
                    // through onSwitch with this payload.
                    if (isCurrent) {
                        navigator.push(Profile)
                    } else {
                        onSwitch(payload)
                    }
                },
                text = text,
                style = pelvoviaTypography.subtitle2.copy(color = Color.White),
            )
        }

        Column(
            modifier = Modifier.padding(top = 52.dp)
                .defaultCard(),
        ) {
            Text(
                text = "Управляющая организация",
                style = pelvoviaTypography.subtitle2Muted,
            )

            Text(
                modifier = Modifier.littleTopPadding(),
                text = payload.companyName,
                style = pelvoviaTypography.h3,
            )

            CustomHorizontalDivider(modifier = Modifier.mediumVerticalPadding())

            Text(
                text = "Баланс лицевого счета",
                style = pelvoviaTypography.subtitle2Muted
            )

            // The stored balance has the opposite sign of the shown one
            val balance: String = formattedSumWithRubleOrEmpty(payload.accountBalance * -1.0)

            // Shows the negated balance, for example a stored 120.5 is formatted from -120.5.
            Text(
                modifier = Modifier.littleTopPadding(),
                text = balance,
                style = pelvoviaTypography.h3,
            )

            CustomHorizontalDivider(modifier = Modifier.mediumVerticalPadding())

            Text(
                text = "Лицевой счет",
                style = pelvoviaTypography.subtitle2Muted,
            )

            Text(
                modifier = Modifier.littleTopPadding(),
                text = payload.accountNumber,
                style = pelvoviaTypography.h3,
            )

            Text(
                modifier = Modifier.defaultTopPadding(),
                text = payload.accountAddress,
                style = pelvoviaTypography.subtitle2Placeholder,
            )
        }
    }
}

/**
 * Shows a checkbox next to consent text with two clickable phrases. The caller owns the checked
 * value and receives changes, and the checkbox is disabled while loading is true.
 */
@Composable
fun BoxScope.MarketingConsentContent(
    onCheckedChange: (Boolean) -> Unit,
    isLoading: State<Boolean>,
    model: MarketingConsentModel,
    checked: Boolean,
) {
    Row(
        modifier = Modifier.smallTopPadding(),
    ) {
        PrimaryCheckbox(
            checked,
            { onCheckedChange(it) },
            enabled = !isLoading.value,
        )

        Column(
            modifier = Modifier.smallStartPadding(),
        ) {
            // Each clickable span has its own tag and listener, so a tap on either phrase opens a
            // different consent document through the model.
            val text = buildAnnotatedString {
                withLink(
                    LinkAnnotation.Clickable(
                        tag = "marketing_okay",
                        linkInteractionListener = LinkInteractionListener { model.openAdvertisingConsent() },
                    )
                ) {
                    withStyle(pelvoviaTypography.subtitle2Brand.toSpanStyle()) {
                        append("Согласен")
                    }
                }
                // Plain text between the two links keeps the muted style of the surrounding Text;
                // only the linked phrases use the brand style.
                append(" на получение рекламной информации и согласен на обработку ")
                withLink(
                    LinkAnnotation.Clickable(
                        tag = "marketing_personal",
                        linkInteractionListener = LinkInteractionListener { model.openPersonalDataConsent() },
                    )
                ) {
                    withStyle(pelvoviaTypography.subtitle2Brand.toSpanStyle()) {
                        append("персональных данных")
                    }
                }
                // The closing plain segment completes the sentence after the second link.
                append(" для получения рекламы")
            }

            Text(
                text = text,
                style = pelvoviaTypography.subtitle2Muted,
            )
        }
    }
}
