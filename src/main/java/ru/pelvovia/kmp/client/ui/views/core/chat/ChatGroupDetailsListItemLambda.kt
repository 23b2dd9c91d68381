/*
 * Draws one chat message bubble for the signed-in user's own messages: the text and attached
 * files, or a muted "deleted" notice, above a footer with the send time and a read mark. The mark
 * is one of two vector icons, each built on first access and then kept in a file-level cache. The
 * class `ChatGroupDetailsListItemLambda` holds the message, its group and its support group.
 * Calling it as a composable function lays them out in a right-aligned column. Read status comes
 * from comparing the message time with the last activity of the other participants.
 */
package ru.pelvovia.kmp.client.ui.views.core.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import common.support.extensions.ToDayMonthYearVerbalFormat
import common.ui.components.custom.textMuted
import common.ui.components.form.StorageFilePicker
import common.ui.theme.pelvoviaShape
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.smallPadding
import common.ui.utilities.extensions.smallStartPadding
import common.ui.utilities.extensions.smallTopPadding
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.chat.responses.entities.ChatGroupPayload
import services.chat.responses.entities.ChatMessagePayload
import services.chat.responses.entities.ChatSupportGroupPayload
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.ranges.coerceIn

/**
 * Null until `doubleCheckmarkIcon` is first read; after that it holds the built icon, so the
 * builder runs once.
 */
private var cachedDoubleCheckmark: ImageVector? = null

/**
 * Null until `singleCheckmarkIcon` is first read, then it holds that icon.
 */
private var cachedSingleCheckmark: ImageVector? = null

// Built once on first use, then reused
private val doubleCheckmarkIcon: ImageVector
    get() = cachedDoubleCheckmark ?: ImageVector.Builder(
        name = "DoubleCheckmark",
        defaultWidth = 14.dp,
        defaultHeight = 7.dp,
        viewportWidth = 14f,
        viewportHeight = 7f
    ).apply {
        // One green filled path with no stroke; even-odd fill decides which enclosed areas are
        // painted.
        addPath(
            pathData = PathBuilder().apply {
                // First closed outline, the same shape the single icon draws.
                moveTo(9.289f, 0f)
                lineTo(10.154f, 0.865f)
                lineTo(4.091f, 6.928f)
                lineTo(3.226f, 6.063f)
                lineTo(3.27f, 6.019f)
                lineTo(0f, 2.749f)
                lineTo(0.88f, 1.868f)
                lineTo(4.151f, 5.138f)
                lineTo(9.289f, 0f)
                close()
                // Second closed outline, found only in the double icon, which is why that icon's
                // viewport is wider (14 against 10.2).
                moveTo(14f, 0.865f)
                lineTo(13.135f, 0f)
                lineTo(7.072f, 6.063f)
                lineTo(7.937f, 6.928f)
                lineTo(14f, 0.865f)
                close()
            }.nodes,
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color(0xFF0C9B47)),
            fillAlpha = 1f,
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f
        )
    }.build().also { cachedDoubleCheckmark = it }

// Built once on first use, then reused
private val singleCheckmarkIcon: ImageVector
    get() = cachedSingleCheckmark ?: ImageVector.Builder(
        name = "SingleCheckmark",
        defaultWidth = 10.2.dp,
        defaultHeight = 7.dp,
        viewportWidth = 10.2f,
        viewportHeight = 7f
    ).apply {
        addPath(
            pathData = PathBuilder().apply {
                moveTo(9.289f, 0f)
                lineTo(10.154f, 0.865f)
                lineTo(4.091f, 6.928f)
                lineTo(3.226f, 6.063f)
                lineTo(3.27f, 6.019f)
                lineTo(0f, 2.749f)
                lineTo(0.88f, 1.868f)
                lineTo(4.151f, 5.138f)
                lineTo(9.289f, 0f)
                close()
                close()
            }.nodes,
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color(0xFF0C9B47)),
            fillAlpha = 1f,
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f
        )
    }.build().also { cachedSingleCheckmark = it }

/**
 * Holds the data for one bubble; `group` and `supportGroup` may each be null, and a null group
 * simply gives no read evidence.
 */
internal class ChatGroupDetailsListItemLambda(
    private val message: ChatMessagePayload,
    private val group: ChatGroupPayload?,
    private val supportGroup: ChatSupportGroupPayload?
) {
    /**
     * As an `operator fun invoke`, an instance is called like a composable function, for example
     * `item()`.
     */
    @Composable
    operator fun invoke() {
        // A non-null `deletedAt` replaces the text and files with the deletion notice.
        val deletedAt = message.deletedAt

        val shape = pelvoviaShape.default

        // Every child starts its own chain from this empty `Modifier`, so padding or size set on
        // one element never reaches another.
        val modifier = Modifier
        Column(
            modifier = modifier
                .clip(shape)
                .background(
                    AppColors.scheme.chatMyMessage,
                    RectangleShape
                )
                .smallPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The creation time is read here and drives both the footer clock and the read check.
            val time = message.createdAt

            // Inner content is aligned to the start, while the outer column pushes the footer to
            // the end.
            Column(
                modifier = modifier.widthIn(min = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                val text = message.text

                if (deletedAt == null) {

                    // Null or empty text draws nothing. When text is present, surrounding
                    // whitespace is trimmed, and the file picker below gets extra top padding.
                    if (!text.isNullOrEmpty()) {
                        Text(
                            text = text.trim(),
                            style = pelvoviaTypography.medium14
                        )
                    }

                    // `files` may be null and then counts as 0. With 0 files the width of 0 is
                    // raised to 90dp. With 3 files on a 400dp screen the width is 270dp, below the
                    // cap of (400−40)×0.85 = 306dp. With 5 files, 450dp is cut to 306dp.
                    val files = message.files

                    // Width grows with the number of files, capped at 85% of the usable screen width
                    StorageFilePicker(
                        ids = files,
                        modifier = (if (!text.isNullOrEmpty()) modifier.smallTopPadding() else modifier)
                            .then(
                                modifier.width(
                                    (files?.count() ?: 0)
                                        .times(90)
                                        .coerceIn(90, ((LocalConfiguration.current.screenWidthDp - 40f + 0f).times(0.85f) + 0f).toInt())
                                        .dp
                                )
                            ),
                        itemSize = 20.dp
                    )
                } else {
                    // The deletion time is shown as hour:minute, then the verbal date on a new
                    // line. No time-zone conversion is applied here, unlike the footer.
                    deletedAt.date.let { date ->
                        Text(
                            text = buildString {
                                append("Сообщение удалено в ")
                                append(date.format(LocalDateTime.Format {
                                    hour()
                                    char(':')
                                    minute()
                                }))
                                append("\n")
                                append(date.ToDayMonthYearVerbalFormat)
                            },
                            style = pelvoviaTypography.medium14.textMuted
                        )
                    }
                }
            }

            // The footer row is right-aligned and holds the clock text followed by the read icon.
            Row(
                modifier = modifier.littleTopPadding(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The stored creation time is read as being in `AppSettings.timezone`, then shifted to
                // the device's zone before being formatted as hour:minute.
                time.date.let { date ->
                    val formattedTime = date
                        .toInstant(AppSettings.timezone)
                        .toLocalDateTime(TimeZone.currentSystemDefault()).format(
                            LocalDateTime.Format {
                                hour()
                                char(':')
                                minute()
                            }
                        )

                    Text(
                        text = formattedTime,
                        style = pelvoviaTypography.regular12.copy(
                            color = AppColors.scheme.chatMyMessageTime
                        )
                    )

                    // Read once any other participant was active at or after the message time
                    val isReadInGroup = group?.users?.filter {
                        // The current user's own entry is dropped, so their own activity can never
                        // mark a message as read.
                        it.profileId != AppSettings.getSessionOrThrow().me.id
                    }?.any { user ->
                        user.lastActivity.date >= date
                    } ?: false

                    // The group result is checked first. The support group is consulted only when
                    // the group gave false, for example when `group` is null or no other user's
                    // `lastActivity` reaches the message time. Empty user lists also give false.
                    val isRead = if (isReadInGroup) {
                        true
                    } else {
                        supportGroup?.users?.filter {
                            it.profileId != AppSettings.getSessionOrThrow().me.id
                        }?.any { user ->
                            user.lastActivity.date >= date
                        } ?: false
                    }

                    // A read message shows two ticks, any other shows one. The icon is decorative
                    // and has no content description.
                    Image(
                        imageVector = if (isRead) doubleCheckmarkIcon else singleCheckmarkIcon,
                        contentDescription = null,
                        modifier = modifier.smallStartPadding()
                    )
                }
            }
        }
    }
}
