/*
 * Shows the company offices screen by placing CompanyOfficesContentTopBar and
 * CompanyOfficesContentBody in a ScreenScaffold over the theme background, reading no session
 * itself. The body is LogPrinterLambda's id 26 (the offices model's list inside PelvoviaScreen,
 * drawn by OfficesList); the top bar is the app's TopAppBar with the screen's title.
 *
 * OfficeListItem draws one office card inside a lazy list: name and address, then a phone row
 * only when a phone exists, its working hours, and a centered button that opens the reception form
 * for it. The navigator is read once at composition and captured by the button's click lambda, so
 * a tap pushes onto whatever navigator was current when the card was composed.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.company

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import common.support.log.LogPrinterLambda
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.crm.companies.CrmOfficePayload
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Muted
import common.ui.components.form.buttons.SecondaryButton
import common.ui.components.over.makePhoneCall
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultStartPadding
import common.ui.utilities.extensions.defaultTopPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.mediumVerticalPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionCreate
import ru.pelvovia.kmp.client.ui.screens.main.home.phoneWithGrayCircle

object CompanyOffices : Screen {
    @Composable
    override fun Content() {
        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = CompanyOfficesContentTopBar,
            content = CompanyOfficesContentBody
            )
    }
}

private val CompanyOfficesContentTopBar: @Composable () -> Unit = {
    TopAppBar(title = "Офисы")
}

// LogPrinterLambda id 26 in its compiled composable form.
private val CompanyOfficesContentBody = LogPrinterLambda(26) as @Composable (PaddingValues) -> Unit

/**
 * The offices list: one card per office, on the model's own scroll state; the list loads when it
 * first appears and on a pull.
 */
@Composable
fun OfficesList(model: OfficesModel, offices: State<List<CrmOfficePayload>>) {
    CustomLazyColumn(
        model.offices,
        onRefresh = { model.load(true).join() },
        state = model.officeScrollState,
    ) {
        items(offices.value, key = { it.id }) {
            OfficeListItem(it)
        }
    }
}

/**
 * Declared on LazyItemScope so the card can call animateItem, which means it can only be used
 * inside a lazy list item; the payload is only read, never changed.
 */
@Composable
fun LazyItemScope.OfficeListItem(
    contactList: CrmOfficePayload
) {
    // currentOrThrow throws if no navigator is provided above this composable, so the card must be
    // composed under a navigator.
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator

    // animateItem lets the item animate when the list adds, removes or reorders it, and
    // defaultCard gives the card its shared look.
    Column(
        modifier = Modifier
            .animateItem()
            .defaultCard(),
        horizontalAlignment = Alignment.Start
    ) {
        Column {
            Text(
                text = contactList.name,
                style = pelvoviaTypography.h3,
            )

            Text(
                text = contactList.address,
                modifier = Modifier.littleTopPadding(),
                style = pelvoviaTypography.subtitle2Muted,
            )
        }

        // The divider and the whole phone row are inside the let block, so a null phone leaves
        // neither a gap nor a stray divider.
        contactList.phone?.let { phone ->
            CustomHorizontalDivider(modifier = Modifier.mediumVerticalPadding())

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) makes the text column take all the width left over, which pushes the
                // icon to the right edge.
                Column(Modifier.weight(1f)) {
                    Text(
                        text = "Телефон",
                        style = pelvoviaTypography.subtitle2Muted,
                    )

                    Text(
                        text = phone,
                        modifier = Modifier.littleTopPadding(),
                        style = pelvoviaTypography.h3,
                    )
                }

                // The icon is clipped to a circle before clickable, so the tap area and ripple
                // follow the circle rather than the square bounds.
                Image(
                    imageVector = phoneWithGrayCircle,
                    contentDescription = null,
                    modifier = defaultStartPadding()
                        .clip(CircleShape)
                        .clickable {
                            // The phone string is passed on exactly as received from the payload.
                            makePhoneCall(phone)
                        },
                )
            }
        }

        // Unlike the phone divider, this one is always drawn.
        CustomHorizontalDivider(modifier = Modifier.mediumVerticalPadding())

        Column {
            Text(
                text = "График работы",
                style = pelvoviaTypography.subtitle2Muted,
            )

            Text(
                text = contactList.worktime.orEmpty(),
                modifier = Modifier.littleTopPadding(),
                style = pelvoviaTypography.h3,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultTopPadding(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // The office's id is handed to the reception form, which opens with this office
            // chosen.
            SecondaryButton(
                text = "Записаться на прием",
                onClick = {
                    navigator.push(ReceptionCreate(contactList.id))
                },
            )
        }
    }
}
