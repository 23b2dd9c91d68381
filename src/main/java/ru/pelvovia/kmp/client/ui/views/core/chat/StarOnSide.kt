/*
 * A message row of a dialogue with a star beside the bubble (StarOnSide, which the shrunk build
 * merged into the camera library's LensEnumerator; OverlaysComposableBlock case 22 restarts it).
 * The star is filled while the message is one of the session user's favourites; a tap adds it to
 * the favourites or takes it out through the dialogue's model, resolved as StarOnSideProfileType*
 * name it: a ChatGroupDetailsModel for the message's group in the profile's DI context.
 */
package ru.pelvovia.kmp.client.ui.views.core.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallStartPadding
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsModel
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.chat.responses.entities.ChatMessagePayload

@Composable
fun StarOnSide(message: ChatMessagePayload, content: @Composable () -> Unit) {
    val myId = AppSettings.getSessionOrThrow().me.id
    val model = di.direct.on(myId).instance<String, ChatGroupDetailsModel>(arg = message.groupId)
    val isFavorite = myId.toString() in message.favoriteFor
    Row(verticalAlignment = Alignment.CenterVertically) {
        // the bubble takes what the star leaves of the row
        Box(Modifier.weight(1f, fill = false)) { content() }
        Icon(
            imageVector = if (isFavorite) Icons.Filled.Star else Icons.Outlined.StarOutline,
            contentDescription = if (isFavorite) "Убрать из избранного" else "В избранное",
            tint = AppColors.scheme.accentStrong,
            modifier = Modifier.smallStartPadding().size(20.dp).noRippleClickable { model.toggleFavorite(message) }
        )
    }
}
