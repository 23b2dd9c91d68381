/*
 * Pieces the receipts code calls that no file declared: the extension to save a receipt file with
 * (complexDetectExtension), the overlay that shows an opened receipt file (FileOverlayContent), and
 * the screen with the receipts of one month (Receipt), which openMonth pushes when a month holds
 * several receipts.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import common.support.mime.AllMimeTypes
import common.ui.components.custom.ScreenScaffold
import common.ui.components.form.documentOpenerContent
import common.ui.components.form.galleryContent
import common.ui.components.over.isImage
import io.github.melmerex.vortex.screen.Screen
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.storage.StorageFilePayload

/**
 * The file name's own extension when the table knows it, else the one the content type gives,
 * else whatever follows the name's last dot (empty when there is none).
 */
fun AllMimeTypes.complexDetectExtension(filename: String, contentType: String): String {
    val fromName = filename.substringAfterLast('.', "")
    if (fromName.isNotEmpty() && isExt(fromName)) return fromName
    return detectExtension(contentType) ?: fromName
}

/** Images open in the gallery, other files in the document viewer, as in the file picker. */
@Composable
internal fun FileOverlayContent(file: StorageFilePayload) {
    if (file.contentType.isImage()) galleryContent(file)()
    else documentOpenerContent(file)()
}

/** Квитанции за один месяц года */
class Receipt(val year: Long, val month: Long) : Screen {

    @Composable
    override fun Content() {
        // The same per-profile model as the receipts list, so its store and loading flag are shared.
        val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<ReceiptsModel>()
        val receipts = model.receipts.items.collectAsState(model.receipts.current).value
            .filter { it.year == year && it.month == month }

        ScreenScaffold(containerColor = AppColors.scheme.surface, topBar = { TopAppBar() }) { paddings ->
            LazyColumn(
                contentPadding = paddings,
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                items(receipts, key = { it.id }) { payload ->
                    ReceiptItem(payload, model)
                }
            }
        }
    }
}
