/*
 * Body of the profiles screen (its screen lambda in LogPrinterLambda looks the model up and passes
 * the collected profiles): one row per profile of the login in a list that keeps the model's scroll
 * position, and the "+" button that opens the screen for adding a profile. ProfileItemView draws
 * one row.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.ui.components.form.buttons.FloatingAddButton
import common.ui.components.custom.h3
import common.ui.components.custom.subtitle2Brand
import common.ui.components.custom.subtitle2Muted
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.smallHorizontalPadding
import io.github.melmerex.vortex.navigator.Navigator
import services.crm.profiles.CrmProfilePayload

@Composable
fun BoxScope.ProfilesList(
    model: ProfilesModel,
    profiles: State<List<CrmProfilePayload>>,
    navigator: Navigator,
) {
    LazyColumn(
        state = model.scrollState,
        modifier = Modifier.fillMaxSize().smallHorizontalPadding(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(profiles.value, key = { it.id }) { profile ->
            with(Profiles) { ProfileItem(profile) }
        }
    }

    FloatingAddButton { navigator.push(CreateProfile()) }
}

/**
 * One profile row: the company, the personal account and its address; the signed-in profile is
 * marked. The caller's modifier carries the click handling.
 */
@Composable
internal fun ProfileItemView(isMe: Boolean, profile: CrmProfilePayload, modifier: Modifier) {
    Column(modifier.defaultCard()) {
        Text(text = profile.companyName, style = pelvoviaTypography.h3)
        Text(
            text = "Лицевой счет ${profile.accountNumber}",
            modifier = Modifier.littleTopPadding(),
            style = pelvoviaTypography.subtitle2Muted
        )
        Text(
            text = profile.accountAddress,
            modifier = Modifier.littleTopPadding(),
            style = pelvoviaTypography.subtitle2Muted
        )
        if (isMe) {
            Text(
                text = "Текущий профиль",
                modifier = Modifier.littleTopPadding(),
                style = pelvoviaTypography.subtitle2Brand
            )
        }
    }
}
