/*
 * One member row of a dialogue: the round avatar (a grey stub until the file has loaded), then the
 * full name in a column that takes the remaining width, vertically centred. (The same body stands
 * decompiled in GalleryViewLambda case 25.)
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.ui.components.other.AsyncCircleImageNoBorder
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.smallStartPadding
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.storageFileStore
import services.chat.responses.entities.ChatProfilePayload

@Composable
fun ChatMemberListItem(profile: ChatProfilePayload) {
    val avatar = di.storageFileStore.collect(profile.avatar).value
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        AsyncCircleImageNoBorder(avatar?.publicPathOrDownloadLink, Icons.Filled.AccountCircle)
        Column(modifier = Modifier.weight(1f).smallStartPadding(), verticalArrangement = Arrangement.Top) {
            Text(text = profile.fullName, style = pelvoviaTypography.medium14)
        }
    }
}
