/*
 * Draws one office card inside a lazy list: name and address, then a phone row only when a phone
 * exists, a working-hours block, and a centered button that opens the reception form for it. The
 * navigator is read once at composition and captured by the button's click lambda, so a tap pushes
 * onto whatever navigator was current when the card was composed.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.company

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import services.crm.companies.CrmOfficePayload
import ru.pelvovia.kmp.client.ui.screens.main.home.phoneWithGrayCircle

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
                text = contactList.address,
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
