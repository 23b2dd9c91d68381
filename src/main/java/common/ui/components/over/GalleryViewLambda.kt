/*
 * Bundles many small Compose bodies, layout callbacks and helpers behind one three-argument
 * function type. invoke switches on classId and casts first and second to the values that case
 * captured. Composable cases take the composer as the second argument and a changed mask as the
 * third, ask the composer whether they may skip, and otherwise emit layout nodes, remembered state
 * and child composables. The other cases compute a layout size or a pager snap offset, apply a
 * typeface span, or forward an undelivered element. Vector icons are built on first use and kept
 * in shared static fields, so later calls reuse the same instance. A caller must pair each classId
 * with first and second of exactly the types that case casts to, or a ClassCastException is
 * thrown.
 */
package common.ui.components.over

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable

import androidx.camera.camera2.internal.`ZslControlImpl$$ExternalSyntheticLambda0`
import androidx.camera.core.`ImageCapture$$ExternalSyntheticOutline0`
import androidx.camera.core.UseCaseGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material3.`ExposedDropdownMenuKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.TextKt
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.SnapshotStateKt__DerivedStateKt
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.`ZIndexNode$$ExternalSyntheticLambda0`
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.draw.`PainterNode$$ExternalSyntheticLambda0`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.AndroidParagraphIntrinsics
import androidx.compose.ui.text.`AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnitKt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwnerKt

import com.caverock.androidsvg.`SVG$Unit$EnumUnboxingLocalUtility`
import com.github.panpf.sketch.AsyncImageState
import com.github.panpf.sketch.LocalPlatformContext_androidKt
import com.github.panpf.sketch.SingletonSketch
import com.github.panpf.sketch.`Sketch$execute$2`
import com.github.panpf.zoomimage.SketchZoomState
import com.github.panpf.zoomimage.SketchZoomStateKt
import com.github.panpf.zoomimage.compose.subsampling.SubsamplingState
import com.github.panpf.zoomimage.compose.zoom.ScrollBarSpec
import com.github.panpf.zoomimage.compose.zoom.ZoomableState
import com.github.panpf.zoomimage.util.Logger
import com.google.crypto.tink.subtle.Bytes
import com.google.firebase.DataCollectionDefaultChange
import com.mohamedrejeb.richeditor.ui.BasicRichTextKt

import common.support.extensions.DateExtensionsKt
import common.support.extensions.StringExtensionsKt
import common.ui.components.bars.TopBarMenuKt
import common.ui.components.custom.CustomHorizontalDividerKt
import common.ui.components.custom.CustomProgressKt
import common.ui.components.custom.CustomPullToRefreshBoxKt
import common.ui.components.custom.LoginProgressValueLambda
import common.ui.components.custom.ScreenScaffoldContentLambda
import common.ui.components.custom.ScreenScaffoldKt
import common.ui.components.dialog.DialogStateKt
import common.ui.components.form.FieldsKt
import common.ui.components.form.PasswordFieldNoRippleClickable
import common.ui.components.form.PickerState
import common.ui.components.form.buttons.PelvoviaLinkButtonStyle
import common.ui.components.form.buttons.LinkButtonKt
import common.ui.components.other.ErrorTipDuration
import common.ui.components.other.ErrorTipKt
import common.ui.models.PelvoviaScreenModelKt
import common.ui.theme.PelvoviaColorRoles
import common.ui.theme.PelvoviaThemeKt
import common.ui.theme.icons.FlashOnKt
import common.ui.utilities.extensions.ModifierExtensionsKt

import io.github.melmerex.vortex.model.ScreenModelKt
import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.stack.StackEvent
import io.github.melmerex.vortex.tab.Tab
import io.github.vinceglb.filekit.dialogs.FileKitKt
import io.github.vinceglb.filekit.dialogs.FileSaverNameKt
import io.ktor.client.request.forms.FormDslKt
import io.ktor.http.AsciiBitSet
import io.ktor.http.QueryKt
import io.ktor.http.`URLParserKt$$ExternalSyntheticLambda1`

import kotlin.jvm.internal.SpreadBuilder
import kotlin.reflect.jvm.internal.ConvertFromJavaKt
import kotlin.text.CharsKt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.InlineList
import kotlinx.datetime.YearMonthKt
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.IncompleteLocalDateTime
import kotlinx.datetime.format.LocalDateTimeFormat
import kotlinx.datetime.format.Padding

import okio.Path
import okio.`Path$$ExternalSyntheticBUOutline0`

import org.kodein.di.`DI$Companion$$ExternalSyntheticLambda0`
import org.kodein.di.internal.`DITreeImpl$$ExternalSyntheticLambda2`

import ru.pelvovia.kmp.client.di.DIKt
import ru.pelvovia.kmp.client.expect.SecretVault_androidKt
import ru.pelvovia.kmp.client.stores.StoresKt
import ru.pelvovia.kmp.client.ui.screens.authorization.LoginModel
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealDetailsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTabActionLambda
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.ChatContentNoRippleClickable
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMembersContentLambda
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMembersModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMessagesSearchLambda
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMessagesSearchModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupSearchModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.support.ChatSupportFavoriteMessagesModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.ProductTabContentLambda
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.ProductTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NoticeDetailsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.ProfileFieldLambda
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.ProfileModel
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.CameraModel
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionTabModel
import ru.pelvovia.kmp.client.ui.views.common.form.CrmAvatarPickerNoRippleClickable
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.appeal.AppealPayload
import services.chat.responses.entities.ChatProfilePayload
import services.chat.responses.entities.ChatSupportGroupPayload
import services.core.MeterMetric
import services.crm.meters.CrmMeterPayload
import services.crm.notices.CrmNoticePayload
import services.crm.reception.CrmReceptionRecordPayload
import services.crm.reception.CrmReceptionRecordStatus
import services.safety.SafetyDevicePayload
import services.storage.StorageFilePayload

/**
 * Several composable, layout and callback lambdas merged into one class;
 * [classId] selects the body that runs, [first] and [second] are its captured values.
 */
@Suppress("UNCHECKED_CAST")
class GalleryViewLambda(
    val classId: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    // Popup menu of the chat screen: chat search, favourites and personal settings.
    private fun chatMenuContent(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // first must be the menu's tooltip state and second the navigator. Both are passed to
        // every row's click modifier together with the row index 0, 1 or 2, so one handler type
        // serves all three rows.
        val tooltipState = first as TooltipStateImpl
        val navigator = second as Navigator
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        // The composer decides from the changed mask whether this group must run. When the inputs
        // are reported unchanged and nothing forces a run, the else branch skips the whole group
        // and the previously emitted menu stays as it was.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The shared default shape is read for the shadow and again for the clip, so the
            // shadow outline and the clipped content follow the same corners.
            val defaultShape = PelvoviaThemeKt.getPelvoviaShape(composer).default_
            val companion = Modifier.Companion
            val modifier = ClipKt.clip(ClipKt.`shadow_s4CzXII$default`(companion, 3.0f, defaultShape, 28),
                PelvoviaThemeKt.getPelvoviaShape(composer).default_)
            val modifier1 = ModifierExtensionsKt.smallPadding(ImageKt.background_bw27NRU(modifier,
                AppColors.getScheme().surface, ColorKt.RectangleShape), composer, 0)
            // Column children are spaced 10 dp apart and aligned to the start edge.
            val policy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(10.0f, true,
                `ZslControlImpl$$ExternalSyntheticLambda0`(17)), Alignment.Companion.Start, composer, 6)
            // Layout nodes are emitted by hand in a fixed order. The key hash and composition
            // locals are read, the modifier is materialized and a reusable node is started. The
            // node is then created or reused, and its measure policy, locals, key hash and
            // modifier are set. Each node opened this way is closed later by composer.end(true); a
            // missing or extra end would leave the slot table out of step with the node tree.
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map = composer.currentCompositionLocalScope()
            val modifier2 = AbsoluteAlignment.materializeModifier(composer, modifier1)
            composer.startReusableNode()
            val inserting = composer.inserting
            val constructor = LayoutNode.Constructor
            // inserting is true on the first composition at this position, so a fresh LayoutNode
            // is created. On recomposition the existing node is reused and the setters below write
            // only properties whose values differ.
            if (inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Stack.set_impl(composer, policy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Stack.set_impl(composer, map, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Stack.set_impl(composer, hashCode, setKeyHash)
            Stack.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Stack.set_impl(composer, modifier2, setModifier)
            // First row of the menu. Its click modifier receives index 0 with the tooltip state
            // and navigator, and the row lays out icon and caption from the start edge,
            // top-aligned.
            val modifier3 = AbsoluteAlignment.`composed$default`(companion,
                ChatContentNoRippleClickable(tooltipState, navigator, 0))
            val start = OffsetKt.Start
            val vertical = Alignment.Companion.Top
            val policy1 = RowKt.rowMeasurePolicy(start, vertical, composer, 0)
            val hashCode1 = composer.compositeKeyHashCode.hashCode()
            val map1 = composer.currentCompositionLocalScope()
            val modifier4 = AbsoluteAlignment.materializeModifier(composer, modifier3)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Stack.set_impl(composer, policy1, setMeasurePolicy)
            Stack.set_impl(composer, map1, setLocals)
            // Applies the composite key hash to the row node through the shared helper, in the
            // same place where the column above set it directly.
            `ImageCapture$$ExternalSyntheticOutline0`.m(hashCode1, composer, setKeyHash, composer)
            Stack.set_impl(composer, modifier4, setModifier)
            // Each row's icon is 19 dp square and tinted through a blend-mode colour filter built
            // from a colour of the current scheme, so the icon follows the active theme.
            val search2 = FormDslKt.getSearch2()
            val text = AppColors.getScheme().text
            val filter = BlendModeColorFilter(text, 5)
            ImageKt.Image(search2, null, SizeKt.size_3ABfNKs(companion, 19.0f), filter, composer, 432, 56)
            val medium14 = PelvoviaThemeKt.getPelvoviaTypography(composer).medium14
            // The caption sits after the icon with small start padding in the theme's medium 14
            // style.
            TextKt.Text_Nvy7gAk("\u041f\u043e\u0438\u0441\u043a \u0447\u0430\u0442\u043e\u0432",
                ModifierExtensionsKt.smallStartPadding(composer, companion), 0L, 0L, null, 0L, null, 0L, 0, false,
                0, 0, medium14, composer, 6, 0, 131068)
            // Closes the first row's node before the second row opens at the same column level.
            composer.end(true)
            // Second row, with click index 1 and the same row layout as the first.
            val modifier5 = AbsoluteAlignment.`composed$default`(companion,
                ChatContentNoRippleClickable(tooltipState, navigator, 1))
            val policy2 = RowKt.rowMeasurePolicy(start, vertical, composer, 0)
            val hashCode2 = composer.compositeKeyHashCode.hashCode()
            val map2 = composer.currentCompositionLocalScope()
            val modifier6 = AbsoluteAlignment.materializeModifier(composer, modifier5)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Stack.set_impl(composer, policy2, setMeasurePolicy)
            Stack.set_impl(composer, map2, setLocals)
            `ImageCapture$$ExternalSyntheticOutline0`.m(hashCode2, composer, setKeyHash, composer)
            Stack.set_impl(composer, modifier6, setModifier)
            // The filled heart vector is built only when its static field is still null, then
            // stored there. Every later composition and any other reader of that field gets the
            // same instance, so the fill colours fixed at first build stay in use.
            var heart = PelvoviaScreenModelKt._HeartFilled
            if (heart == null) {
                // Viewport and default size are both 23 by 20, so path coordinates map one to one
                // onto the icon's own units before it is scaled into the 19 dp box.
                val builder = ImageVector.Builder("HeartFilled", 23.0f, 20.0f, 23.0f, 20.0f, 0L, 0, false, 224)
                val heartFill = SolidColor(-6200167543865344L)
                val heartPath = `SVG$Unit$EnumUnboxingLocalUtility`.m(19.368f, 0.74f)
                heartPath.curveTo(17.025f, -0.5f, 14.223f, -0.161f, 12.229f, 1.598f)
                heartPath.curveTo(11.999f, 1.799f, 11.782f, 2.015f, 11.552f, 2.243f)
                heartPath.curveTo(11.514f, 2.282f, 11.475f, 2.321f, 11.433f, 2.36f)
                heartPath.curveTo(11.361f, 2.27f, 11.293f, 2.189f, 11.221f, 2.111f)
                heartPath.curveTo(10.044f, 0.869f, 8.595f, 0.164f, 6.911f, 0.023f)
                heartPath.curveTo(4.968f, -0.146f, 3.075f, 0.65f, 1.716f, 2.195f)
                heartPath.curveTo(0.294f, 3.813f, -0.293f, 6.018f, 0.139f, 8.092f)
                heartPath.curveTo(0.476f, 9.71f, 1.257f, 11.096f, 2.461f, 12.215f)
                heartPath.curveTo(4.822f, 14.412f, 7.242f, 16.612f, 9.588f, 18.743f)
                heartPath.lineTo(10.575f, 19.64f)
                heartPath.curveTo(10.84f, 19.88f, 11.129f, 20.0f, 11.43f, 20.0f)
                heartPath.curveTo(11.749f, 20.0f, 12.077f, 19.865f, 12.39f, 19.595f)
                heartPath.curveTo(12.7f, 19.328f, 13.01f, 19.064f, 13.32f, 18.797f)
                heartPath.curveTo(14.154f, 18.082f, 15.016f, 17.347f, 15.835f, 16.582f)
                heartPath.curveTo(17.794f, 14.754f, 19.424f, 13.203f, 21.016f, 11.579f)
                heartPath.curveTo(22.131f, 10.445f, 22.76f, 8.974f, 22.885f, 7.207f)
                heartPath.curveTo(23.076f, 4.512f, 21.695f, 1.97f, 19.368f, 0.74f)
                heartPath.close()
                // The outer outline is added first and the inner path second, so the inner one
                // paints on top of it.
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, heartPath._nodes, 0, heartFill, 1.0f, null,
                    0.0f, 0, 0, 4.0f, 14336)
                val innerFill = SolidColor(-7531388362293248L)
                val innerPath = `SVG$Unit$EnumUnboxingLocalUtility`.m(20.315f, 6.649f)
                innerPath.curveTo(20.301f, 7.948f, 19.925f, 8.956f, 19.165f, 9.737f)
                innerPath.curveTo(17.624f, 11.318f, 16.071f, 12.795f, 14.753f, 14.034f)
                innerPath.curveTo(14.104f, 14.643f, 13.421f, 15.238f, 12.759f, 15.814f)
                innerPath.curveTo(12.351f, 16.168f, 11.946f, 16.522f, 11.543f, 16.882f)
                innerPath.curveTo(11.49f, 16.93f, 11.46f, 16.948f, 11.457f, 16.954f)
                innerPath.curveTo(11.445f, 16.948f, 11.424f, 16.933f, 11.391f, 16.903f)
                innerPath.curveTo(10.494f, 16.081f, 9.597f, 15.259f, 8.697f, 14.439f)
                innerPath.curveTo(7.358f, 13.218f, 5.975f, 11.954f, 4.622f, 10.703f)
                innerPath.curveTo(3.949f, 10.079f, 3.132f, 9.212f, 2.78f, 8.029f)
                innerPath.curveTo(2.232f, 6.196f, 2.884f, 4.293f, 4.408f, 3.294f)
                innerPath.curveTo(5.054f, 2.867f, 5.776f, 2.66f, 6.491f, 2.66f)
                innerPath.curveTo(7.469f, 2.66f, 8.44f, 3.048f, 9.215f, 3.807f)
                innerPath.curveTo(9.463f, 4.047f, 9.704f, 4.305f, 9.94f, 4.554f)
                innerPath.curveTo(10.107f, 4.731f, 10.276f, 4.908f, 10.446f, 5.082f)
                innerPath.curveTo(10.762f, 5.406f, 11.102f, 5.568f, 11.451f, 5.568f)
                innerPath.curveTo(11.806f, 5.568f, 12.148f, 5.4f, 12.47f, 5.07f)
                innerPath.curveTo(12.622f, 4.914f, 12.771f, 4.755f, 12.923f, 4.596f)
                innerPath.curveTo(13.165f, 4.341f, 13.412f, 4.074f, 13.668f, 3.831f)
                innerPath.curveTo(14.852f, 2.705f, 16.187f, 2.384f, 17.636f, 2.882f)
                innerPath.curveTo(19.075f, 3.378f, 19.958f, 4.437f, 20.265f, 6.034f)
                innerPath.curveTo(20.295f, 6.193f, 20.303f, 6.364f, 20.309f, 6.502f)
                innerPath.curveTo(20.309f, 6.556f, 20.312f, 6.604f, 20.315f, 6.649f)
                innerPath.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, innerPath._nodes, 0, innerFill, 1.0f, null,
                    0.0f, 0, 0, 4.0f, 14336)
                heart = builder.build()
                PelvoviaScreenModelKt._HeartFilled = heart
            }
            // The heart is tinted with the scheme's negative colour, while the search and settings
            // icons use the text colour.
            val negative = AppColors.getScheme().negative
            val filter1 = BlendModeColorFilter(negative, 5)
            ImageKt.Image(heart, null, SizeKt.size_3ABfNKs(companion, 19.0f), filter1, composer, 432, 56)
            val medium141 = PelvoviaThemeKt.getPelvoviaTypography(composer).medium14
            TextKt.Text_Nvy7gAk("\u0418\u0437\u0431\u0440\u0430\u043d\u043d\u043e\u0435",
                ModifierExtensionsKt.smallStartPadding(composer, companion), 0L, 0L, null, 0L, null, 0L, 0, false,
                0, 0, medium141, composer, 6, 0, 131068)
            composer.end(true)
            // Third row, with click index 2 and the same row layout.
            val modifier7 = AbsoluteAlignment.`composed$default`(companion,
                ChatContentNoRippleClickable(tooltipState, navigator, 2))
            val policy3 = RowKt.rowMeasurePolicy(start, vertical, composer, 0)
            val hashCode3 = composer.compositeKeyHashCode.hashCode()
            val map3 = composer.currentCompositionLocalScope()
            val modifier8 = AbsoluteAlignment.materializeModifier(composer, modifier7)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Stack.set_impl(composer, policy3, setMeasurePolicy)
            Stack.set_impl(composer, map3, setLocals)
            `ImageCapture$$ExternalSyntheticOutline0`.m(hashCode3, composer, setKeyHash, composer)
            Stack.set_impl(composer, modifier8, setModifier)
            // The settings gear is cached the same way as the heart, in its own static field, and
            // built at most once while that field holds a value.
            var settings = AsciiBitSet.Companion._Settings
            if (settings == null) {
                val builder = ImageVector.Builder("Settings", 20.0f, 21.0f, 20.0f, 21.0f, 0L, 0, false, 224)
                val gearColor = SolidColor(-72057594037927936L)
                // The gear path holds two subpaths, the outer toothed outline and an inner ring. A
                // second path adds the hub with its own inner subpath.
                val gear = `SVG$Unit$EnumUnboxingLocalUtility`.m(3.502f, 2.938f)
                gear.curveTo(3.768f, 3.03f, 4.199f, 3.169f, 4.624f, 3.329f)
                gear.curveTo(5.741f, 3.751f, 6.366f, 3.394f, 6.583f, 2.195f)
                gear.curveTo(6.631f, 1.927f, 6.662f, 1.655f, 6.712f, 1.386f)
                gear.curveTo(6.868f, 0.556f, 7.488f, 0.016f, 8.323f, 0.007f)
                gear.curveTo(9.437f, -0.003f, 10.551f, -0.003f, 11.664f, 0.007f)
                gear.curveTo(12.52f, 0.014f, 13.14f, 0.558f, 13.292f, 1.414f)
                gear.curveTo(13.357f, 1.776f, 13.4f, 2.142f, 13.472f, 2.504f)
                gear.curveTo(13.62f, 3.253f, 14.304f, 3.675f, 15.022f, 3.451f)
                gear.curveTo(15.38f, 3.34f, 15.725f, 3.185f, 16.079f, 3.058f)
                gear.curveTo(16.895f, 2.766f, 17.653f, 3.028f, 18.092f, 3.782f)
                gear.curveTo(18.66f, 4.756f, 19.215f, 5.737f, 19.76f, 6.725f)
                gear.curveTo(20.184f, 7.495f, 20.033f, 8.278f, 19.371f, 8.86f)
                gear.curveTo(19.107f, 9.092f, 18.826f, 9.305f, 18.565f, 9.539f)
                gear.curveTo(17.948f, 10.092f, 17.951f, 10.912f, 18.569f, 11.465f)
                gear.curveTo(18.842f, 11.709f, 19.134f, 11.927f, 19.406f, 12.171f)
                gear.curveTo(20.028f, 12.729f, 20.178f, 13.507f, 19.775f, 14.243f)
                gear.curveTo(19.22f, 15.256f, 18.65f, 16.261f, 18.064f, 17.256f)
                gear.curveTo(17.651f, 17.96f, 16.911f, 18.219f, 16.149f, 17.961f)
                gear.curveTo(15.793f, 17.84f, 15.448f, 17.686f, 15.093f, 17.565f)
                gear.curveTo(14.318f, 17.303f, 13.613f, 17.729f, 13.464f, 18.542f)
                gear.curveTo(13.403f, 18.877f, 13.354f, 19.215f, 13.298f, 19.551f)
                gear.curveTo(13.149f, 20.433f, 12.533f, 20.984f, 11.658f, 20.993f)
                gear.curveTo(10.557f, 21.002f, 9.457f, 21.002f, 8.357f, 20.993f)
                gear.curveTo(7.46f, 20.986f, 6.848f, 20.433f, 6.7f, 19.525f)
                gear.curveTo(6.645f, 19.188f, 6.597f, 18.85f, 6.533f, 18.516f)
                gear.curveTo(6.386f, 17.743f, 5.696f, 17.318f, 4.96f, 17.553f)
                gear.curveTo(4.602f, 17.667f, 4.258f, 17.823f, 3.903f, 17.947f)
                gear.curveTo(3.101f, 18.23f, 2.351f, 17.971f, 1.92f, 17.235f)
                gear.curveTo(1.344f, 16.25f, 0.78f, 15.256f, 0.23f, 14.256f)
                gear.curveTo(-0.183f, 13.504f, -0.031f, 12.724f, 0.613f, 12.154f)
                gear.curveTo(0.886f, 11.912f, 1.179f, 11.693f, 1.449f, 11.447f)
                gear.curveTo(2.044f, 10.906f, 2.041f, 10.088f, 1.444f, 9.548f)
                gear.curveTo(1.174f, 9.303f, 0.881f, 9.084f, 0.608f, 8.841f)
                gear.curveTo(-0.034f, 8.271f, -0.182f, 7.49f, 0.233f, 6.737f)
                gear.curveTo(0.785f, 5.738f, 1.353f, 4.747f, 1.922f, 3.759f)
                gear.curveTo(2.232f, 3.221f, 2.705f, 2.953f, 3.502f, 2.938f)
                gear.close()
                gear.moveTo(8.283f, 1.661f)
                gear.curveTo(8.173f, 2.905f, 7.93f, 4.08f, 6.749f, 4.777f)
                gear.curveTo(5.565f, 5.476f, 4.447f, 5.079f, 3.32f, 4.569f)
                gear.curveTo(2.744f, 5.585f, 2.189f, 6.564f, 1.612f, 7.579f)
                gear.curveTo(2.613f, 8.316f, 3.501f, 9.106f, 3.503f, 10.502f)
                gear.curveTo(3.504f, 11.899f, 2.599f, 12.679f, 1.614f, 13.427f)
                gear.curveTo(2.194f, 14.448f, 2.755f, 15.434f, 3.327f, 16.44f)
                gear.curveTo(4.472f, 15.898f, 5.58f, 15.534f, 6.752f, 16.224f)
                gear.curveTo(7.935f, 16.919f, 8.167f, 18.101f, 8.294f, 19.338f)
                gear.curveTo(9.447f, 19.338f, 10.557f, 19.338f, 11.715f, 19.338f)
                gear.curveTo(11.829f, 18.094f, 12.068f, 16.919f, 13.251f, 16.221f)
                gear.curveTo(14.436f, 15.522f, 15.553f, 15.924f, 16.68f, 16.429f)
                gear.curveTo(17.256f, 15.413f, 17.81f, 14.436f, 18.383f, 13.425f)
                gear.curveTo(17.396f, 12.675f, 16.494f, 11.896f, 16.494f, 10.498f)
                gear.curveTo(16.495f, 9.1f, 17.398f, 8.321f, 18.384f, 7.572f)
                gear.curveTo(17.804f, 6.552f, 17.244f, 5.566f, 16.672f, 4.56f)
                gear.curveTo(15.527f, 5.096f, 14.421f, 5.464f, 13.248f, 4.776f)
                gear.curveTo(12.063f, 4.081f, 11.832f, 2.899f, 11.704f, 1.66f)
                gear.curveTo(10.554f, 1.661f, 9.443f, 1.661f, 8.283f, 1.661f)
                gear.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, gear._nodes, 0, gearColor, 1.0f, null, 0.0f,
                    0, 0, 4.0f, 14336)
                val centerColor = SolidColor(-72057594037927936L)
                val center = `SVG$Unit$EnumUnboxingLocalUtility`.m(6.033f, 10.479f)
                center.curveTo(6.043f, 8.244f, 7.813f, 6.456f, 10.01f, 6.462f)
                center.curveTo(12.223f, 6.468f, 13.987f, 8.286f, 13.967f, 10.541f)
                center.curveTo(13.947f, 12.775f, 12.168f, 14.554f, 9.969f, 14.538f)
                center.curveTo(7.774f, 14.523f, 6.022f, 12.716f, 6.033f, 10.479f)
                center.close()
                center.moveTo(12.353f, 10.515f)
                center.curveTo(12.359f, 9.18f, 11.33f, 8.115f, 10.024f, 8.104f)
                center.curveTo(8.712f, 8.094f, 7.66f, 9.138f, 7.646f, 10.464f)
                center.curveTo(7.632f, 11.818f, 8.671f, 12.893f, 9.995f, 12.895f)
                center.curveTo(11.304f, 12.898f, 12.347f, 11.845f, 12.353f, 10.515f)
                center.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, center._nodes, 0, centerColor, 1.0f, null,
                    0.0f, 0, 0, 4.0f, 14336)
                settings = builder.build()
                AsciiBitSet.Companion._Settings = settings
            }
            val text1 = AppColors.getScheme().text
            val filter2 = BlendModeColorFilter(text1, 5)
            ImageKt.Image(settings, null, SizeKt.size_3ABfNKs(companion, 19.0f), filter2, composer, 432, 56)
            val medium142 = PelvoviaThemeKt.getPelvoviaTypography(composer).medium14
            TextKt.Text_Nvy7gAk("\u041f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u044c\u043d\u044b\u0435 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438",
                ModifierExtensionsKt.smallStartPadding(composer, companion), 0L, 0L, null, 0L, null, 0L, 0, false,
                0, 0, medium142, composer, 6, 0, 131068)
            // The first end closes the third row and the second closes the column opened at the
            // top of this body.
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Notice details screen. The frame comes from the screen model and the body from the notice
     * payload.
     */
    private fun noticeDetailsContent(valuesArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val model = first as NoticeDetailsModel
        val payload = second as CrmNoticePayload
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The body is a remembered composable lambda under a fixed key that captures only the
            // payload. The composer can therefore hand back the same lambda on recomposition
            // instead of creating a new one.
            PelvoviaScreenModelKt.PelvoviaScreen(model, false,
                Expect_jvmKt.rememberComposableLambda(-1890130253,
                    `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`(6, payload), composer), composer, 384, 2)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Password change sheet: the form, or the success illustration once it is done.
    private fun passwordFormContent(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The form holds the three field values, the error text and the done flag. onDone is the
        // action for the button that appears after a successful change.
        val form = first as ProfileModel.PasswordForm
        val onDone = second as Function1<*, *>
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        val top = Alignment.Companion.Top
        val start = OffsetKt.Start
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The sheet page modifier is wrapped with clearErrorTipOnFocus using the form's error
            // state. The new and repeated password fields below are wrapped the same way.
            val modifier = ModifierExtensionsKt.bottomSheetPage(composer)
            val error = form.error
            val modifier1 = ModifierExtensionsKt.clearErrorTipOnFocus(modifier, error, composer)
            val horizontal = Alignment.Companion.CenterHorizontally
            // Children are stacked from the top and centred horizontally.
            val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, composer, 48)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map = composer.currentCompositionLocalScope()
            val modifier2 = AbsoluteAlignment.materializeModifier(composer, modifier1)
            composer.startReusableNode()
            val inserting = composer.inserting
            val constructor = LayoutNode.Constructor
            if (inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Stack.set_impl(composer, policy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Stack.set_impl(composer, map, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Stack.set_impl(composer, hashCode, setKeyHash)
            Stack.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Stack.set_impl(composer, modifier2, setModifier)
            // Reading the delegate's value during composition subscribes this group to it. When
            // the done flag flips, the sheet recomposes and switches from the form to the success
            // branch.
            val isDone = form.`isDone$delegate`.value as Boolean
            val empty = Composer.Companion.Empty
            val companion = Modifier.Companion
            if (isDone) {
                // Each branch opens a replace group with its own key. Switching between form and
                // success view therefore discards the other branch's slots instead of trying to
                // reuse them.
                composer.startReplaceGroup(-1438010947)
                val vector: ImageVector
                // The illustration bakes scheme colours into its paths. The cached vector is
                // reused only while the scheme object is the very same instance it was built with.
                // After a scheme change the vector is rebuilt and the new scheme is recorded.
                if (FileKitKt._PassChange != null && FileKitKt._PassChangeScheme === AppColors.getScheme()) {
                    vector = FileKitKt._PassChange
                } else {
                    // The scheme is stored before building, so the identity check on the next
                    // composition compares against the scheme this vector was built from.
                    FileKitKt._PassChangeScheme = AppColors.getScheme()
                    // Viewport 210 by 316 with the same default size, so the illustration draws at
                    // its native units.
                    val builder = ImageVector.Builder("PassChange", 210.0f, 316.0f, 210.0f, 316.0f,
                        0L, 0, false, 224)
                    // A group clipped to a rectangle covering the whole viewport wraps all
                    // following paths until clearGroup, which keeps strokes near the edges inside
                    // the image bounds.
                    val clipNodes = ArrayList<PathNode>(32)
                    clipNodes.add(PathNode.MoveTo(0.0f, 0.0f))
                    clipNodes.add(PathNode.RelativeHorizontalTo(210.0f))
                    clipNodes.add(PathNode.RelativeVerticalTo(316.0f))
                    clipNodes.add(PathNode.RelativeHorizontalTo(-210.0f))
                    val close = PathNode.Close
                    clipNodes.add(close)
                    builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipNodes)
                    // The three background blobs are filled and stroked with the warning container
                    // colour.
                    val fill1 = SolidColor(AppColors.getScheme().warningContainer)
                    val stroke1 = SolidColor(AppColors.getScheme().warningContainer)
                    val nodes1 = ArrayList<PathNode>(32)
                    nodes1.add(PathNode.MoveTo(149.79f, 299.37f))
                    nodes1.add(PathNode.CurveTo(137.74f, 318.94f, 94.06f, 323.73f, 80.4f, 299.79f))
                    nodes1.add(PathNode.CurveTo(66.74f, 275.77f, 88.92f, 264.85f, 98.28f, 272.24f))
                    nodes1.add(PathNode.CurveTo(107.64f, 279.63f, 119.44f, 284.08f, 135.04f, 278.2f))
                    nodes1.add(PathNode.CurveTo(146.42f, 273.92f, 158.81f, 284.75f, 149.79f, 299.37f))
                    nodes1.add(close)
                    // Filled shapes pass both a fill and a stroke brush, and outline-only shapes
                    // pass null as fill. Stroke widths of 1, 2 and 2.5 give the thin, medium and
                    // heavy lines.
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes1, 0, fill1, 1.0f, stroke1, 2.0f, 1, 1,
                        4.0f, 14336)
                    val fill2 = SolidColor(AppColors.getScheme().warningContainer)
                    val stroke2 = SolidColor(AppColors.getScheme().warningContainer)
                    val nodes2 = ArrayList<PathNode>(32)
                    nodes2.add(PathNode.MoveTo(139.74f, 30.58f))
                    nodes2.add(PathNode.CurveTo(151.54f, 49.89f, 157.11f, 86.1f, 155.17f, 93.99f))
                    nodes2.add(PathNode.CurveTo(153.23f, 101.89f, 163.35f, 130.2f, 184.68f, 119.36f))
                    nodes2.add(PathNode.CurveTo(205.93f, 108.53f, 212.76f, 81.48f, 205.17f, 55.61f))
                    nodes2.add(PathNode.CurveTo(197.58f, 29.74f, 165.71f, -1.51f, 150.11f, 1.01f))
                    nodes2.add(PathNode.CurveTo(134.51f, 3.53f, 130.46f, 15.46f, 139.74f, 30.58f))
                    nodes2.add(close)
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes2, 0, fill2, 1.0f, stroke2, 2.0f, 1, 1,
                        4.0f, 14336)
                    val fill3 = SolidColor(AppColors.getScheme().warningContainer)
                    val stroke3 = SolidColor(AppColors.getScheme().warningContainer)
                    val nodes3 = ArrayList<PathNode>(32)
                    nodes3.add(PathNode.MoveTo(108.54f, 57.45f))
                    nodes3.add(PathNode.CurveTo(113.68f, 78.71f, 119.0f, 126.33f, 160.31f, 151.87f))
                    nodes3.add(PathNode.CurveTo(201.63f, 177.4f, 202.3f, 210.67f, 177.85f, 232.25f))
                    nodes3.add(PathNode.CurveTo(153.4f, 253.84f, 69.59f, 263.67f, 17.06f, 193.78f))
                    nodes3.add(PathNode.CurveTo(-26.87f, 135.4f, 36.03f, 61.57f, 55.0f, 47.46f))
                    nodes3.add(PathNode.CurveTo(73.97f, 33.35f, 102.47f, 32.42f, 108.54f, 57.45f))
                    nodes3.add(close)
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes3, 0, fill3, 1.0f, stroke3, 2.0f, 1, 1,
                        4.0f, 14336)
                    // Line-art paths use the illustration line colour. The thin highlight strokes
                    // further down use the illustration fill colour.
                    val fill4 = SolidColor(AppColors.getScheme().illustrationLine)
                    val stroke4 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes4 = ArrayList<PathNode>(32)
                    nodes4.add(PathNode.MoveTo(48.53f, 225.45f))
                    nodes4.add(PathNode.CurveTo(51.56f, 236.29f, 75.85f, 277.95f, 80.06f, 284.33f))
                    nodes4.add(PathNode.CurveTo(106.88f, 279.29f, 149.12f, 254.26f, 152.74f, 247.21f))
                    nodes4.add(PathNode.CurveTo(145.07f, 223.1f, 131.75f, 198.65f, 125.0f, 186.56f))
                    nodes4.add(PathNode.CurveTo(93.89f, 200.0f, 54.26f, 218.14f, 48.53f, 225.45f))
                    nodes4.add(close)
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes4, 0, fill4, 1.0f, stroke4, 2.5f, 1, 1,
                        4.0f, 14336)
                    val stroke5 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes5 = ArrayList<PathNode>(32)
                    nodes5.add(PathNode.MoveTo(46.17f, 236.37f))
                    nodes5.add(PathNode.CurveTo(23.66f, 199.07f, 32.43f, 164.13f, 61.94f, 152.46f))
                    nodes5.add(PathNode.CurveTo(83.52f, 143.89f, 106.54f, 149.52f, 122.73f, 181.77f))
                    nodes5.add(PathNode.CurveTo(124.16f, 184.63f, 124.16f, 186.56f, 122.14f, 187.82f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes5, 0, null, 1.0f, stroke5, 2.5f, 1, 1,
                        4.0f, 14336)
                    val fill6 = SolidColor(AppColors.getScheme().illustrationLine)
                    val stroke6 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes6 = ArrayList<PathNode>(32)
                    nodes6.add(PathNode.MoveTo(82.51f, 155.82f))
                    nodes6.add(PathNode.CurveTo(82.51f, 155.82f, 113.11f, 121.13f, 125.09f, 107.52f))
                    nodes6.add(PathNode.LineTo(131.07f, 112.31f))
                    nodes6.add(PathNode.CurveTo(131.07f, 112.31f, 97.85f, 150.94f, 82.51f, 168.58f))
                    nodes6.add(PathNode.CurveTo(78.97f, 169.68f, 76.35f, 165.64f, 76.02f, 163.88f))
                    nodes6.add(PathNode.CurveTo(78.97f, 160.35f, 80.48f, 158.17f, 82.51f, 155.82f))
                    nodes6.add(close)
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes6, 0, fill6, 1.0f, stroke6, 2.5f, 1, 1,
                        4.0f, 14336)
                    val fill7 = SolidColor(AppColors.getScheme().illustrationLine)
                    val stroke7 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes7 = ArrayList<PathNode>(32)
                    nodes7.add(PathNode.MoveTo(93.98f, 172.2f))
                    nodes7.add(PathNode.CurveTo(93.98f, 172.2f, 90.52f, 169.0f, 82.93f, 162.37f))
                    nodes7.add(PathNode.LineTo(87.74f, 156.4f))
                    nodes7.add(PathNode.CurveTo(87.74f, 156.4f, 89.09f, 156.82f, 106.71f, 172.2f))
                    nodes7.add(PathNode.CurveTo(107.8f, 175.72f, 103.76f, 178.33f, 101.99f, 178.66f))
                    nodes7.add(PathNode.CurveTo(98.53f, 175.72f, 96.34f, 174.29f, 93.98f, 172.2f))
                    nodes7.add(close)
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes7, 0, fill7, 1.0f, stroke7, 2.5f, 1, 1,
                        4.0f, 14336)
                    val fill8 = SolidColor(AppColors.getScheme().illustrationLine)
                    val stroke8 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes8 = ArrayList<PathNode>(32)
                    nodes8.add(PathNode.MoveTo(92.2f, 150.52f))
                    nodes8.add(PathNode.LineTo(97.01f, 144.56f))
                    nodes8.add(PathNode.CurveTo(97.01f, 144.56f, 94.73f, 142.29f, 112.44f, 157.58f))
                    nodes8.add(PathNode.CurveTo(112.61f, 160.69f, 109.49f, 163.71f, 107.72f, 164.05f))
                    nodes8.add(PathNode.CurveTo(104.18f, 161.19f, 99.79f, 157.24f, 92.2f, 150.52f))
                    nodes8.add(close)
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes8, 0, fill8, 1.0f, stroke8, 2.5f, 1, 1,
                        4.0f, 14336)
                    val lensFill = SolidColor(AppColors.getScheme().illustrationLine)
                    val lensStroke = SolidColor(AppColors.getScheme().illustrationLine)
                    val lens = `SVG$Unit$EnumUnboxingLocalUtility`.m(158.98f, 69.13f)
                    lens.curveTo(142.96f, 57.37f, 126.27f, 60.31f, 118.09f, 69.13f)
                    lens.curveTo(110.0f, 77.95f, 109.74f, 96.93f, 123.32f, 109.62f)
                    lens.curveTo(125.85f, 112.22f, 129.73f, 113.99f, 129.73f, 113.99f)
                    lens.curveTo(139.42f, 121.88f, 158.48f, 122.05f, 168.34f, 112.31f)
                    lens.curveTo(178.12f, 102.48f, 174.92f, 80.89f, 158.98f, 69.13f)
                    lens.close()
                    lens.moveTo(161.01f, 104.58f)
                    lens.curveTo(155.27f, 112.31f, 142.29f, 112.98f, 131.58f, 104.24f)
                    lens.curveTo(120.79f, 95.42f, 119.02f, 82.74f, 124.5f, 76.19f)
                    lens.curveTo(129.98f, 69.63f, 144.65f, 69.63f, 153.84f, 77.36f)
                    lens.curveTo(163.03f, 85.17f, 166.74f, 96.85f, 161.01f, 104.58f)
                    lens.close()
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, lens._nodes, 0, lensFill, 1.0f, lensStroke,
                        2.5f, 1, 1, 4.0f, 14336)
                    val stroke9 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes9 = ArrayList<PathNode>(32)
                    nodes9.add(PathNode.MoveTo(112.02f, 192.27f))
                    nodes9.add(PathNode.CurveTo(109.74f, 193.28f, 107.21f, 188.99f, 106.96f, 188.57f))
                    nodes9.add(PathNode.CurveTo(101.48f, 178.75f, 89.51f, 157.75f, 67.42f, 166.99f))
                    nodes9.add(PathNode.CurveTo(39.25f, 178.75f, 54.18f, 216.38f, 62.44f, 225.53f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes9, 0, null, 1.0f, stroke9, 2.5f, 1, 1,
                        4.0f, 14336)
                    val stroke10 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes10 = ArrayList<PathNode>(32)
                    nodes10.add(PathNode.MoveTo(133.6f, 179.84f))
                    nodes10.add(PathNode.CurveTo(139.51f, 177.82f, 147.68f, 169.93f, 149.2f, 165.22f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes10, 0, null, 1.0f, stroke10, 2.5f, 1, 1,
                        4.0f, 14336)
                    val stroke11 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes11 = ArrayList<PathNode>(32)
                    nodes11.add(PathNode.MoveTo(130.23f, 171.78f))
                    nodes11.add(PathNode.CurveTo(130.23f, 171.78f, 132.93f, 167.07f, 133.6f, 162.28f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes11, 0, null, 1.0f, stroke11, 2.5f, 1, 1,
                        4.0f, 14336)
                    val fill12 = SolidColor(AppColors.getScheme().illustrationFill)
                    val stroke12 = SolidColor(AppColors.getScheme().illustrationFill)
                    val nodes12 = ArrayList<PathNode>(32)
                    nodes12.add(PathNode.MoveTo(104.35f, 228.31f))
                    nodes12.add(PathNode.CurveTo(107.21f, 223.43f, 101.73f, 215.96f, 95.16f, 219.15f))
                    nodes12.add(PathNode.CurveTo(88.58f, 222.34f, 91.7f, 230.91f, 97.94f, 231.41f))
                    nodes12.add(PathNode.CurveTo(98.87f, 238.13f, 103.67f, 250.65f, 105.11f, 254.35f))
                    nodes12.add(PathNode.CurveTo(112.44f, 252.58f, 117.08f, 249.47f, 119.1f, 247.12f))
                    nodes12.add(PathNode.CurveTo(113.96f, 239.65f, 109.74f, 233.35f, 104.35f, 228.31f))
                    nodes12.add(close)
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes12, 0, fill12, 1.0f, stroke12, 2.0f, 0,
                        1, 4.0f, 14336)
                    val stroke13 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes13 = ArrayList<PathNode>(32)
                    nodes13.add(PathNode.MoveTo(90.86f, 228.31f))
                    nodes13.add(PathNode.CurveTo(91.95f, 220.66f, 102.58f, 221.17f, 101.73f, 229.9f))
                    nodes13.add(PathNode.CurveTo(108.98f, 237.8f, 114.21f, 246.37f, 117.92f, 254.26f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes13, 0, null, 1.0f, stroke13, 2.5f, 1, 1,
                        4.0f, 14336)
                    val stroke14 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes14 = ArrayList<PathNode>(32)
                    nodes14.add(PathNode.MoveTo(152.66f, 247.29f))
                    nodes14.add(PathNode.CurveTo(153.76f, 252.08f, 151.48f, 256.02f, 145.24f, 261.48f))
                    nodes14.add(PathNode.CurveTo(136.81f, 269.13f, 93.3f, 294.41f, 77.7f, 292.98f))
                    nodes14.add(PathNode.CurveTo(70.28f, 287.27f, 52.58f, 255.18f, 46.17f, 237.46f))
                    nodes14.add(PathNode.CurveTo(46.08f, 235.53f, 45.58f, 229.65f, 48.45f, 225.53f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes14, 0, null, 1.0f, stroke14, 2.5f, 1, 1,
                        4.0f, 14336)
                    val stroke15 = SolidColor(AppColors.getScheme().illustrationFill)
                    val nodes15 = ArrayList<PathNode>(32)
                    nodes15.add(PathNode.MoveTo(122.56f, 192.61f))
                    nodes15.add(PathNode.CurveTo(126.86f, 199.33f, 132.34f, 209.83f, 134.19f, 214.45f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes15, 0, null, 1.0f, stroke15, 1.0f, 1, 1,
                        4.0f, 14336)
                    val stroke16 = SolidColor(AppColors.getScheme().illustrationFill)
                    val nodes16 = ArrayList<PathNode>(32)
                    nodes16.add(PathNode.MoveTo(126.69f, 66.19f))
                    nodes16.add(PathNode.CurveTo(139.42f, 59.97f, 154.68f, 67.79f, 158.48f, 72.32f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes16, 0, null, 1.0f, stroke16, 1.0f, 1, 1,
                        4.0f, 14336)
                    val stroke17 = SolidColor(AppColors.getScheme().illustrationFill)
                    val nodes17 = ArrayList<PathNode>(32)
                    nodes17.add(PathNode.MoveTo(120.2f, 90.55f))
                    nodes17.add(PathNode.CurveTo(121.13f, 94.75f, 123.57f, 99.79f, 127.36f, 102.73f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes17, 0, null, 1.0f, stroke17, 1.0f, 1, 1,
                        4.0f, 14336)
                    val stroke18 = SolidColor(AppColors.getScheme().illustrationFill)
                    val nodes18 = ArrayList<PathNode>(32)
                    nodes18.add(PathNode.MoveTo(129.81f, 105.0f))
                    nodes18.add(PathNode.CurveTo(129.81f, 105.0f, 131.5f, 106.26f, 132.85f, 107.01f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes18, 0, null, 1.0f, stroke18, 1.0f, 1, 1,
                        4.0f, 14336)
                    val stroke19 = SolidColor(AppColors.getScheme().illustrationFill)
                    val nodes19 = ArrayList<PathNode>(32)
                    nodes19.add(PathNode.MoveTo(96.76f, 142.38f))
                    nodes19.add(PathNode.CurveTo(96.76f, 142.38f, 89.59f, 150.1f, 87.74f, 152.2f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes19, 0, null, 1.0f, stroke19, 1.0f, 1, 1,
                        4.0f, 14336)
                    val stroke20 = SolidColor(AppColors.getScheme().illustrationFill)
                    val nodes20 = ArrayList<PathNode>(32)
                    nodes20.add(PathNode.MoveTo(85.54f, 154.89f))
                    nodes20.add(PathNode.CurveTo(85.54f, 154.89f, 83.77f, 156.74f, 82.93f, 157.58f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes20, 0, null, 1.0f, stroke20, 1.0f, 1, 1,
                        4.0f, 14336)
                    val stroke21 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes21 = ArrayList<PathNode>(32)
                    nodes21.add(PathNode.MoveTo(178.04f, 83.16f))
                    nodes21.add(PathNode.CurveTo(182.76f, 91.05f, 183.35f, 107.52f, 175.0f, 115.08f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes21, 0, null, 1.0f, stroke21, 2.0f, 1, 1,
                        4.0f, 14336)
                    val stroke22 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes22 = ArrayList<PathNode>(32)
                    nodes22.add(PathNode.MoveTo(47.26f, 186.56f))
                    nodes22.add(PathNode.CurveTo(44.99f, 193.53f, 46.51f, 201.6f, 48.45f, 208.15f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes22, 0, null, 1.0f, stroke22, 2.0f, 1, 1,
                        4.0f, 14336)
                    val stroke23 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes23 = ArrayList<PathNode>(32)
                    nodes23.add(PathNode.MoveTo(50.13f, 212.35f))
                    nodes23.add(PathNode.CurveTo(50.13f, 212.35f, 50.97f, 214.36f, 51.48f, 215.45f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes23, 0, null, 1.0f, stroke23, 2.0f, 1, 1,
                        4.0f, 14336)
                    val stroke24 = SolidColor(AppColors.getScheme().illustrationLine)
                    val nodes24 = ArrayList<PathNode>(32)
                    nodes24.add(PathNode.MoveTo(41.45f, 240.23f))
                    nodes24.add(PathNode.CurveTo(43.98f, 248.21f, 49.71f, 259.22f, 52.83f, 264.93f))
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, nodes24, 0, null, 1.0f, stroke24, 2.0f, 1, 1,
                        4.0f, 14336)
                    // Closes the clip group opened above, so the built vector has exactly one
                    // top-level group.
                    builder.clearGroup()
                    vector = builder.build()
                    FileKitKt._PassChange = vector
                }
                // The illustration is drawn at its default size, with no modifier, tint or
                // scaling.
                ImageKt.Image(vector, null, null, null, composer, 48, 124)
                val h2 = CustomHorizontalDividerKt.getH2(PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
                // Success heading, centred, with large top padding, in the theme's second heading
                // style.
                TextKt.Text_Nvy7gAk("\u041f\u0430\u0440\u043e\u043b\u044c \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u0438\u0437\u043c\u0435\u043d\u0435\u043d",
                    ModifierExtensionsKt.largeTopPadding(composer, companion), 0L, 0L, null, 0L, TextAlign(3),
                    0L, 0, false, 0, 0, h2, composer, 6, 0, 130044)
                // A single-button row under the heading, separated by the largest top padding.
                val modifier3 = ModifierExtensionsKt.largestTopPadding(composer, companion)
                val policy2 = RowKt.rowMeasurePolicy(start, top, composer, 0)
                val hashCode1 = composer.compositeKeyHashCode.hashCode()
                val map1 = composer.currentCompositionLocalScope()
                val modifier4 = AbsoluteAlignment.materializeModifier(composer, modifier3)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Stack.set_impl(composer, policy2, setMeasurePolicy)
                Stack.set_impl(composer, map1, setLocals)
                `ImageCapture$$ExternalSyntheticOutline0`.m(hashCode1, composer, setKeyHash, composer)
                Stack.set_impl(composer, modifier4, setModifier)
                // The click lambda is remembered and rebuilt only when onDone differs from the
                // last value. Recompositions therefore pass the same instance, and the button sees
                // a stable callback.
                val onDoneChanged = composer.changed(onDone)
                var toProfile = composer.rememberedValue()
                if (onDoneChanged || toProfile === empty) {
                    toProfile = `ExposedDropdownMenuKt$$ExternalSyntheticLambda3`(13, onDone)
                    composer.updateRememberedValue(toProfile)
                }
                DataCollectionDefaultChange.PrimaryButton("\u0412 \u043f\u0440\u043e\u0444\u0438\u043b\u044c", null,
                    false, null, null, false, null, toProfile as Function0<*>, composer, 54, 126)
                // Closes the button row, then the success replace group. The final end further
                // down closes the column.
                composer.end(true)
                composer.end(false)
            } else {
                if (isDone) {
                    composer.startReplaceGroup(-1154766659)
                    composer.end(false)
                    `Path$$ExternalSyntheticBUOutline0`.`m$2`()
                    return null
                }
                // Form branch: three password fields, a flexible spacer, the save button and the
                // error tip.
                composer.startReplaceGroup(-1437575149)
                // Each field reads its value from the form's state delegate, so an edit that
                // updates the form recomposes this body with the new text.
                val currentPassword = form.`currentPassword$delegate`.value as String
                // changedInstance compares the form by identity. A new form object rebuilds the
                // change handler; otherwise the remembered one is reused. Each field's handler
                // carries its own index, so the three handlers stay distinct.
                val formChanged = composer.changedInstance(form)
                var onCurrentChange = composer.rememberedValue()
                if (formChanged || onCurrentChange === empty) {
                    onCurrentChange = ProfileFieldLambda(form, 0)
                    composer.updateRememberedValue(onCurrentChange)
                }
                FieldsKt.PasswordField(currentPassword, onCurrentChange as Function1<*, *>, companion, false,
                    "\u0422\u0435\u043a\u0443\u0449\u0438\u0439 \u043f\u0430\u0440\u043e\u043b\u044c",
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0442\u0435\u043a\u0443\u0449\u0438\u0439 \u043f\u0430\u0440\u043e\u043b\u044c",
                    null, null, composer, 221568)
                val newPassword = form.`newPassword$delegate`.value as String
                // The new and repeated password fields get large top padding and are wrapped with
                // the same error helper as the page.
                val modifier3 = ModifierExtensionsKt.clearErrorTipOnFocus(ModifierExtensionsKt.largeTopPadding(composer,
                    companion), error, composer)
                val formChanged1 = composer.changedInstance(form)
                var onNewChange = composer.rememberedValue()
                if (formChanged1 || onNewChange === empty) {
                    onNewChange = ProfileFieldLambda(form, 1)
                    composer.updateRememberedValue(onNewChange)
                }
                FieldsKt.PasswordField(newPassword, onNewChange as Function1<*, *>, modifier3, false,
                    "\u041d\u043e\u0432\u044b\u0439 \u043f\u0430\u0440\u043e\u043b\u044c",
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043d\u043e\u0432\u044b\u0439 \u043f\u0430\u0440\u043e\u043b\u044c",
                    null, null, composer, 221184)
                val repeatedPassword = form.`repeatedNewPassword$delegate`.value as String
                val modifier4 = ModifierExtensionsKt.clearErrorTipOnFocus(ModifierExtensionsKt.largeTopPadding(composer,
                    companion), error, composer)
                val formChanged2 = composer.changedInstance(form)
                var onRepeatChange = composer.rememberedValue()
                if (formChanged2 || onRepeatChange === empty) {
                    onRepeatChange = ProfileFieldLambda(form, 2)
                    composer.updateRememberedValue(onRepeatChange)
                }
                FieldsKt.PasswordField(repeatedPassword, onRepeatChange as Function1<*, *>, modifier4, false,
                    "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043d\u043e\u0432\u044b\u0439 \u043f\u0430\u0440\u043e\u043b\u044c",
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043d\u043e\u0432\u044b\u0439 \u043f\u0430\u0440\u043e\u043b\u044c \u0435\u0449\u0435 \u0440\u0430\u0437",
                    null, null, composer, 221184)
                // The spacer takes all remaining height with weight 1 and fill, which pushes the
                // save button to the bottom of the sheet.
                OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
                val modifier5 = ModifierExtensionsKt.largestTopPadding(composer, companion)
                // The save button sits in a top-start box that holds a row, so the button keeps
                // its own width.
                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                val hashCode1 = composer.compositeKeyHashCode.hashCode()
                val map1 = composer.currentCompositionLocalScope()
                val modifier6 = AbsoluteAlignment.materializeModifier(composer, modifier5)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
                Stack.set_impl(composer, map1, setLocals)
                `ImageCapture$$ExternalSyntheticOutline0`.m(hashCode1, composer, setKeyHash, composer)
                Stack.set_impl(composer, modifier6, setModifier)
                val rowPolicy = RowKt.rowMeasurePolicy(start, top, composer, 0)
                val hashCode2 = composer.compositeKeyHashCode.hashCode()
                val map2 = composer.currentCompositionLocalScope()
                val modifier7 = AbsoluteAlignment.materializeModifier(composer, companion)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                Stack.set_impl(composer, map2, setLocals)
                `ImageCapture$$ExternalSyntheticOutline0`.m(hashCode2, composer, setKeyHash, composer)
                Stack.set_impl(composer, modifier7, setModifier)
                val formChanged3 = composer.changedInstance(form)
                var onSave = composer.rememberedValue()
                if (formChanged3 || onSave === empty) {
                    // The save action captures only the form and is rebuilt only when the form
                    // instance changes.
                    onSave = `DI$Companion$$ExternalSyntheticLambda0`(12, form)
                    composer.updateRememberedValue(onSave)
                }
                DataCollectionDefaultChange.PrimaryButton("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c",
                    null, false, null, null, false, null, onSave as Function0<*>, composer, 54, 126)
                composer.end(true)
                // The error value may be null. It is passed to the error tip for the short
                // duration, together with a handler built from the form with index 3.
                val errorText = error.value as String?
                val formChanged4 = composer.changedInstance(form)
                var onErrorClear = composer.rememberedValue()
                if (formChanged4 || onErrorClear === empty) {
                    onErrorClear = ProfileFieldLambda(form, 3)
                    composer.updateRememberedValue(onErrorClear)
                }
                ErrorTipKt.ErrorTip_T042LqI(errorText, onErrorClear as Function1<*, *>, 0L, ErrorTipDuration.Short, null,
                    composer, 3072, 20)
                // Closes the box, then the form replace group. The closing end after the branches
                // finishes the column for both paths.
                composer.end(true)
                composer.end(false)
            }
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Camera screen scaffold; the top bar is shown only when the screen is not wider than tall.
    private fun cameraContent(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // first is the device payload used by the top bar and the content, and second is the
        // camera model for the content.
        val payload = first as SafetyDevicePayload
        val model = second as CameraModel
        val scope = scopeArg as BoxWithConstraintsScopeImpl
        val composer = composerArg as GapComposer
        var changed = changedArg as Int
        // If the caller did not already encode whether the scope changed, the scope is compared
        // now and the result is folded into the mask. The skip check below then also accounts for
        // new constraints.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        var landscape = true
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            // landscape stays true only when the maximum width is strictly greater than the
            // maximum height. For example, 800 by 400 dp is landscape, while 400 by 800 or a
            // square 500 by 500 counts as portrait.
            if (Dp.compareTo_0680j_4(scope.getMaxWidth_D9Ej5fM(), scope.getMaxHeight_D9Ej5fM()) <= 0) {
                landscape = false
            }
            val topBar: ComposableLambdaImpl?
            if (landscape) {
                composer.startReplaceGroup(246448209)
                composer.end(false)
                topBar = null
            } else {
                composer.startReplaceGroup(246459711)
                // The top bar lambda captures only the payload, and its fixed key lets the
                // composer return the same lambda on recomposition.
                topBar = Expect_jvmKt.rememberComposableLambda(-1203260324,
                    `URLParserKt$$ExternalSyntheticLambda1`(23, payload), composer)
                composer.end(false)
            }
            val background: Long
            // The scaffold background is one of two fixed colour values, chosen only by
            // orientation.
            if (landscape) {
                background = -72057594037927936L
            } else {
                AppColors.getScheme()
                background = -4294967296L
            }
            // The content lambda receives the model, the landscape flag and the payload, so the
            // body can lay itself out for the current orientation.
            ScreenScaffoldKt.ScreenScaffold_8V94_ZQ(false, background, topBar, null,
                Expect_jvmKt.rememberComposableLambda(-97485386,
                    ScreenScaffoldContentLambda(model, landscape, payload, 4), composer), composer, 24576, 9)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Header row of the meter history table, or a hint when there are no values yet.
    private fun meterVolumeHistoryHeader(itemArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // values is the list of previous readings, and meter is the meter whose tariff count
        // decides how many value columns the header has.
        val values = first as List<*>
        val meter = second as CrmMeterPayload
        // tariffCount is a Long. The header shows the two place columns when it exceeds 1 and a
        // third column when it exceeds 2.
        val tariffCount = meter.tariffCount
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // With no values the header row is left out entirely; only the divider and the hint
            // text remain.
            val noValues = values.isEmpty()
            val companion = Modifier.Companion
            if (!noValues) {
                composer.startReplaceGroup(1352057046)
                PelvoviaThemeKt.getPelvoviaDimen(composer)
                // The header row gets 15 dp of bottom padding only.
                val modifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 15.0f, 7)
                val policy = RowKt.rowMeasurePolicy(OffsetKt.Start, Alignment.Companion.Top, composer, 0)
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val map = composer.currentCompositionLocalScope()
                val modifier1 = AbsoluteAlignment.materializeModifier(composer, modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(LayoutNode.Constructor)
                } else {
                    composer.useNode()
                }
                Stack.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                Stack.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Stack.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                Stack.reconcile_impl(composer)
                Stack.set_impl(composer, modifier1, ComposeUiNode.Companion.SetModifier)
                val paragraphMuted = CustomHorizontalDividerKt.getParagraphMuted(PelvoviaThemeKt.getPelvoviaTypography(composer),
                    composer)
                val instance = RowScopeInstance.INSTANCE
                // Column weights are 0.7 for the period, 0.2 for the gap, then 1.0 for each value
                // column with 0.1 gaps between them. With three tariffs the row's weights sum to
                // 0.7 + 0.2 + 1.0 + 0.1 + 1.0 + 0.1 + 1.0 = 4.1.
                TextKt.Text_Nvy7gAk("\u041f\u0435\u0440\u0438\u043e\u0434",
                    RowScopeInstance.`weight$default`(instance, companion, 0.7f), 0L, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, paragraphMuted, composer, 6, 0, 131068)
                OffsetKt.Spacer(composer, RowScopeInstance.`weight$default`(instance, companion, 0.2f))
                // A single-tariff meter gets no place columns in the header. Two or more tariffs
                // show the names of place 1 and place 2, right-aligned.
                if (tariffCount > 1L) {
                    composer.startReplaceGroup(-1033516439)
                    val place1 = meter.getPlace1().first as String
                    // substringAfter keeps the text after the first comma and space and falls back
                    // to the whole string when the separator is missing. For example, "A, B" gives
                    // "B", while "AB" stays "AB".
                    val label1 = place1.substringAfter(", ", place1)
                    val paragraphMuted1 = CustomHorizontalDividerKt.getParagraphMuted(PelvoviaThemeKt.getPelvoviaTypography(composer),
                        composer)
                    TextKt.Text_Nvy7gAk(label1, RowScopeInstance.`weight$default`(instance, companion, 1.0f), 0L, 0L,
                        null, 0L, TextAlign(6), 0L, 0, false, 0, 0, paragraphMuted1, composer, 0, 0, 130044)
                    OffsetKt.Spacer(composer, RowScopeInstance.`weight$default`(instance, companion, 0.1f))
                    val place2 = meter.getPlace2().first as String
                    val label2 = place2.substringAfter(", ", place2)
                    val paragraphMuted2 = CustomHorizontalDividerKt.getParagraphMuted(PelvoviaThemeKt.getPelvoviaTypography(composer),
                        composer)
                    TextKt.Text_Nvy7gAk(label2, RowScopeInstance.`weight$default`(instance, companion, 1.0f), 0L, 0L,
                        null, 0L, TextAlign(6), 0L, 0, false, 0, 0, paragraphMuted2, composer, 0, 0, 130044)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1033054198)
                    composer.end(false)
                }
                // The third column appears only for more than two tariffs, after a 0.1 weight gap.
                if (tariffCount > 2L) {
                    composer.startReplaceGroup(-1032977473)
                    OffsetKt.Spacer(composer, RowScopeInstance.`weight$default`(instance, companion, 0.1f))
                    val valueName: String
                    // Only an electricity meter with exactly three tariffs gets the specific
                    // third-tariff name. Every other case, including four tariffs or a
                    // non-electric meter, uses the generic label.
                    if (meter.metric == MeterMetric.electricity && tariffCount == 3L) {
                        valueName = "\u041f\u043e\u043b\u0443\u043b\u044c\u0433\u043e\u0442\u043d\u043e\u0435, \u04223"
                    } else {
                        valueName = "\u0417\u043d\u0430\u0447\u0435\u043d\u0438\u0435"
                    }
                    // The same comma trimming as for the place names is applied to the chosen
                    // label.
                    val label3 = valueName.substringAfter(", ", valueName)
                    val paragraphMuted1 = CustomHorizontalDividerKt.getParagraphMuted(PelvoviaThemeKt.getPelvoviaTypography(composer),
                        composer)
                    TextKt.Text_Nvy7gAk(label3, RowScopeInstance.`weight$default`(instance, companion, 1.0f), 0L, 0L,
                        null, 0L, TextAlign(6), 0L, 0, false, 0, 0, paragraphMuted1, composer, 0, 0, 130044)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1032690134)
                    composer.end(false)
                }
                composer.end(true)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1353274633)
                composer.end(false)
            }
            // The divider is drawn in both cases: under the header row, or alone above the hint
            // when there are no values.
            CustomHorizontalDividerKt.CustomHorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7)
            // The hint appears only for an empty list. It uses 10 dp horizontal padding, big top
            // padding and centred text.
            if (values.isEmpty()) {
                composer.startReplaceGroup(1353437569)
                val paragraphMuted = CustomHorizontalDividerKt.getParagraphMuted(PelvoviaThemeKt.getPelvoviaTypography(composer),
                    composer)
                TextKt.Text_Nvy7gAk("\u041d\u0435\u0442 \u043f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0438\u0445 \u0437\u0430\u043f\u0438\u0441\u0435\u0439. \u0412\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u043f\u043e\u0434\u0430\u0442\u044c \u043f\u043e\u043a\u0430\u0437\u0430\u043d\u0438\u044f, \u043d\u0430\u0436\u0430\u0432 \u043d\u0430 \u00ab+\u00bb \u0438\u043b\u0438 \u043f\u0435\u0440\u0435\u0439\u0434\u044f \u043a \u0441\u043f\u0438\u0441\u043a\u0443 \u0441\u0447\u0435\u0442\u0447\u0438\u043a\u043e\u0432.",
                    ModifierExtensionsKt.bigTopPadding(composer,
                        OffsetKt.`padding_VpY3zN4$default`(companion, 10.0f, 0.0f, 2)), 0L, 0L, null, 0L,
                    TextAlign(3), 0L, 0, false, 0, 0, paragraphMuted, composer, 6, 0, 130044)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1353694249)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Card of a reception record with office, date, theme and, while under consideration, a cancel action.
    private fun receptionRecordCard(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The record supplies every text on the card; the tab model is needed only for the cancel
        // action.
        val payload = first as CrmReceptionRecordPayload
        val model = second as ReceptionTabModel
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val companion = Modifier.Companion
            // The card column stacks children from the top and aligns them to the start edge.
            val modifier = ModifierExtensionsKt.defaultCard_sW7UJKQ(companion, 0L, null, null, composer, 7)
            val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map = composer.currentCompositionLocalScope()
            val modifier1 = AbsoluteAlignment.materializeModifier(composer, modifier)
            composer.startReusableNode()
            val inserting = composer.inserting
            val constructor = LayoutNode.Constructor
            if (inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Stack.set_impl(composer, policy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Stack.set_impl(composer, map, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Stack.set_impl(composer, hashCode, setKeyHash)
            Stack.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Stack.set_impl(composer, modifier1, setModifier)
            // The top part of the item is drawn by a shared composable from the same payload,
            // followed by a divider with medium vertical padding.
            BasicRichTextKt.ReceptionListItemTop(payload, composer, 0)
            val dateStart = payload.dateStart
            CustomHorizontalDividerKt.CustomHorizontalDivider_9IZ8Weo(ModifierExtensionsKt.mediumVerticalPadding(composer,
                companion), 0.0f, 0L, composer, 0, 6)
            val start = OffsetKt.Start
            val vertical = Alignment.Companion.Top
            val policy1 = RowKt.rowMeasurePolicy(start, vertical, composer, 0)
            val hashCode1 = composer.compositeKeyHashCode.hashCode()
            val map1 = composer.currentCompositionLocalScope()
            val modifier2 = AbsoluteAlignment.materializeModifier(composer, companion)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Stack.set_impl(composer, policy1, setMeasurePolicy)
            Stack.set_impl(composer, map1, setLocals)
            `ImageCapture$$ExternalSyntheticOutline0`.m(hashCode1, composer, setKeyHash, composer)
            Stack.set_impl(composer, modifier2, setModifier)
            // The pin icon is cached in a static field like the other icons and drawn with 1.5 dp
            // of top padding.
            var location = FlashOnKt._Location
            if (location == null) {
                val builder = ImageVector.Builder("Location", 10.0f, 14.0f, 10.0f, 14.0f, 0L, 0, false, 224)
                val pinColor = SolidColor(-19487954544099328L)
                val pin = `SVG$Unit$EnumUnboxingLocalUtility`.m(5.0f, 0.0f)
                pin.curveTo(8.167f, 0.0f, 10.0f, 2.5f, 10.0f, 5.25f)
                pin.curveTo(10.0f, 6.875f, 9.0f, 9.0f, 5.0f, 14.0f)
                pin.curveTo(1.0f, 9.0f, 0.0f, 6.875f, 0.0f, 5.25f)
                pin.curveTo(0.0f, 2.5f, 1.833f, 0.0f, 5.0f, 0.0f)
                pin.close()
                pin.moveTo(5.0f, 7.0f)
                pin.curveTo(6.105f, 7.0f, 7.0f, 6.105f, 7.0f, 5.0f)
                pin.curveTo(7.0f, 3.895f, 6.105f, 3.0f, 5.0f, 3.0f)
                pin.curveTo(3.895f, 3.0f, 3.0f, 3.895f, 3.0f, 5.0f)
                pin.curveTo(3.0f, 6.105f, 3.895f, 7.0f, 5.0f, 7.0f)
                pin.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, pin._nodes, 1, pinColor, 1.0f, null, 0.0f, 0, 0,
                    4.0f, 14336)
                location = builder.build()
                FlashOnKt._Location = location
            }
            ImageKt.Image(location, null, OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 1.5f, 0.0f, 0.0f, 13), null,
                composer, 432, 120)
            val officeName = payload.officeName
            // A missing office name shows as an empty line; the address and theme below follow the
            // same null rule.
            val officeText = if (officeName == null) "" else officeName
            val h3 = CustomHorizontalDividerKt.getH3(PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
            TextKt.Text_Nvy7gAk(officeText, ModifierExtensionsKt.littleStartPadding(composer, companion), 0L, 0L, null, 0L,
                null, 0L, 0, false, 0, 0, h3, composer, 0, 0, 131068)
            composer.end(true)
            val officeAddress = payload.officeAddress
            val addressText = if (officeAddress == null) "" else officeAddress
            val subtitle2Muted = CustomHorizontalDividerKt.getSubtitle2Muted(PelvoviaThemeKt.getPelvoviaTypography(composer),
                composer)
            // The address line gets little top and start padding plus an extra 12 dp start inset,
            // in the muted subtitle style.
            TextKt.Text_Nvy7gAk(addressText,
                OffsetKt.`padding_qDBjuR0$default`(ModifierExtensionsKt.littleStartPadding(composer,
                    ModifierExtensionsKt.littleTopPadding(composer, companion)), 12.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L,
                null, 0L, null, 0L, 0, false, 0, 0, subtitle2Muted, composer, 0, 0, 131068)
            val modifier3 = ModifierExtensionsKt.mediumTopPadding(composer, companion)
            val policy2 = RowKt.rowMeasurePolicy(start, vertical, composer, 0)
            val hashCode2 = composer.compositeKeyHashCode.hashCode()
            val map2 = composer.currentCompositionLocalScope()
            val modifier4 = AbsoluteAlignment.materializeModifier(composer, modifier3)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Stack.set_impl(composer, policy2, setMeasurePolicy)
            Stack.set_impl(composer, map2, setLocals)
            `ImageCapture$$ExternalSyntheticOutline0`.m(hashCode2, composer, setKeyHash, composer)
            Stack.set_impl(composer, modifier4, setModifier)
            var calendar = ConvertFromJavaKt._Calendar
            if (calendar == null) {
                val builder = ImageVector.Builder("Calendar", 12.0f, 13.0f, 12.0f, 13.0f, 0L, 0, false, 224)
                val calendarColor = SolidColor(-19487954544099328L)
                val sheet = `SVG$Unit$EnumUnboxingLocalUtility`.m(9.0f, 0.0f)
                sheet.curveTo(9.552f, 0.0f, 10.0f, 0.448f, 10.0f, 1.0f)
                sheet.verticalLineTo(2.0f)
                sheet.horizontalLineTo(11.0f)
                sheet.curveTo(11.552f, 2.0f, 12.0f, 2.448f, 12.0f, 3.0f)
                sheet.verticalLineTo(4.0f)
                sheet.verticalLineTo(5.0f)
                sheet.verticalLineTo(12.0f)
                sheet.curveTo(12.0f, 12.552f, 11.552f, 13.0f, 11.0f, 13.0f)
                sheet.horizontalLineTo(1.0f)
                sheet.curveTo(0.448f, 13.0f, 0.0f, 12.552f, 0.0f, 12.0f)
                sheet.verticalLineTo(5.0f)
                sheet.verticalLineTo(4.0f)
                sheet.verticalLineTo(3.0f)
                sheet.curveTo(0.0f, 2.448f, 0.448f, 2.0f, 1.0f, 2.0f)
                sheet.horizontalLineTo(2.0f)
                sheet.verticalLineTo(1.0f)
                sheet.curveTo(2.0f, 0.448f, 2.448f, 0.0f, 3.0f, 0.0f)
                sheet.curveTo(3.552f, 0.0f, 4.0f, 0.448f, 4.0f, 1.0f)
                sheet.verticalLineTo(2.0f)
                sheet.horizontalLineTo(8.0f)
                sheet.verticalLineTo(1.0f)
                sheet.curveTo(8.0f, 0.448f, 8.448f, 0.0f, 9.0f, 0.0f)
                sheet.close()
                sheet.moveTo(10.0f, 7.0f)
                sheet.horizontalLineTo(2.0f)
                sheet.lineTo(2.0f, 11.0f)
                sheet.horizontalLineTo(10.0f)
                sheet.verticalLineTo(7.0f)
                sheet.close()
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, sheet._nodes, 1, calendarColor, 1.0f, null, 0.0f,
                    0, 0, 4.0f, 14336)
                calendar = builder.build()
                ConvertFromJavaKt._Calendar = calendar
            }
            ImageKt.Image(calendar, null, OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 1.5f, 0.0f, 0.0f, 13), null,
                composer, 432, 120)
            // Date in the form "<day> <genitive month name>, HH:mm".
            val date = dateStart.date
            // The format is rebuilt on every composition. The day uses no padding while hour and
            // minute use the builder defaults. A record on the 5th at 09:07 prints as 5, then the
            // month name, then ", 09:07".
            val builder = LocalDateTimeFormat.Builder(SpreadBuilder(3, 0.toByte()))
            val padding = Padding.NONE
            builder.day(padding)
            SketchZoomStateKt.char_(builder, ' ')
            builder.monthName(DateExtensionsKt.getRUSSIAN_FULL_GENITIVE())
            builder.chars(", ")
            DateTimeFormatBuilder.WithTime.`hour$default`(builder)
            SketchZoomStateKt.char_(builder, ':')
            DateTimeFormatBuilder.WithTime.`minute$default`(builder)
            val structure = builder.build()
            val output = StringBuilder()
            val cachedFormatter = structure.cachedFormatter
            val incomplete = IncompleteLocalDateTime()
            // The local date-time is split into date and time parts, so the formatter can read
            // both field groups from the incomplete value.
            incomplete.date.populateFrom(date.date)
            incomplete.time.populateFrom(date.time)
            cachedFormatter.format(incomplete, output, false)
            val dateText = output.toString()
            val h31 = CustomHorizontalDividerKt.getH3(PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
            TextKt.Text_Nvy7gAk(dateText, ModifierExtensionsKt.littleStartPadding(composer, companion), 0L, 0L, null, 0L,
                null, 0L, 0, false, 0, 0, h31, composer, 0, 0, 131068)
            composer.end(true)
            val modifier5 = ModifierExtensionsKt.mediumTopPadding(composer, companion)
            val policy3 = RowKt.rowMeasurePolicy(start, vertical, composer, 0)
            val hashCode3 = composer.compositeKeyHashCode.hashCode()
            val map3 = composer.currentCompositionLocalScope()
            val modifier6 = AbsoluteAlignment.materializeModifier(composer, modifier5)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Stack.set_impl(composer, policy3, setMeasurePolicy)
            Stack.set_impl(composer, map3, setLocals)
            `ImageCapture$$ExternalSyntheticOutline0`.m(hashCode3, composer, setKeyHash, composer)
            Stack.set_impl(composer, modifier6, setModifier)
            // The comment icon comes from a shared getter rather than a local cache and gets the
            // same 1.5 dp top offset as the other two icons.
            ImageKt.Image(SecretVault_androidKt.getComment(), null,
                OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 1.5f, 0.0f, 0.0f, 13), null, composer, 432, 120)
            val themeName = payload.themeName
            val themeText = if (themeName != null) themeName else ""
            val h32 = CustomHorizontalDividerKt.getH3(PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
            TextKt.Text_Nvy7gAk(themeText, ModifierExtensionsKt.littleStartPadding(composer, companion), 0L, 0L, null, 0L,
                null, 0L, 0, false, 0, 0, h32, composer, 0, 0, 131068)
            composer.end(true)
            // The short reason is shown as given, in the placeholder subtitle style, indented like
            // the address.
            val shortReason = payload.shortReason
            val subtitle2Placeholder = CustomHorizontalDividerKt.getSubtitle2Placeholder(PelvoviaThemeKt.getPelvoviaTypography(composer),
                composer)
            TextKt.Text_Nvy7gAk(shortReason,
                OffsetKt.`padding_qDBjuR0$default`(ModifierExtensionsKt.littleStartPadding(composer,
                    ModifierExtensionsKt.littleTopPadding(composer, companion)), 12.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L,
                null, 0L, null, 0L, 0, false, 0, 0, subtitle2Placeholder, composer, 0, 0, 131068)
            // The cancel link and its confirmation dialog exist only while the record is under
            // consideration. Any other status leaves an empty replace group.
            if (payload.status == CrmReceptionRecordStatus.consideration) {
                composer.startReplaceGroup(-677507968)
                val modifier7 = ModifierExtensionsKt.defaultTopPadding(composer,
                    SizeKt.fillMaxWidth(companion, 1.0f))
                // The cancel row spans the full width and centres its single link horizontally.
                val policy4 = RowKt.rowMeasurePolicy(OffsetKt.Center, vertical, composer, 6)
                val hashCode4 = composer.compositeKeyHashCode.hashCode()
                val map4 = composer.currentCompositionLocalScope()
                val modifier8 = AbsoluteAlignment.materializeModifier(composer, modifier7)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Stack.set_impl(composer, policy4, setMeasurePolicy)
                Stack.set_impl(composer, map4, setLocals)
                `ImageCapture$$ExternalSyntheticOutline0`.m(hashCode4, composer, setKeyHash, composer)
                Stack.set_impl(composer, modifier8, setModifier)
                // The dialog open flag is remembered without keys, so it survives recompositions
                // of this card and starts closed.
                var dialogValue = composer.rememberedValue()
                val empty = Composer.Companion.Empty
                if (dialogValue === empty) {
                    dialogValue = Stack.`mutableStateOf$default`(false)
                    composer.updateRememberedValue(dialogValue)
                }
                val dialogState = dialogValue as MutableState<Boolean>
                // Destructuring gives the current value and a setter. The link's click modifier
                // gets the setter, and the dialog controller gets both.
                val isDialogOpen = dialogState.component1() as Boolean
                val setDialogOpen = dialogState.component2()
                val subtitleDanger = CustomHorizontalDividerKt.getSubtitleDanger(PelvoviaThemeKt.getPelvoviaTypography(composer),
                    composer)
                TextKt.Text_Nvy7gAk("\u041e\u0442\u043c\u0435\u043d\u0438\u0442\u044c \u0437\u0430\u043f\u0438\u0441\u044c",
                    AbsoluteAlignment.`composed$default`(companion,
                        CrmAvatarPickerNoRippleClickable(5, setDialogOpen)), 0L,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleDanger, composer, 6, 0, 131068)
                val controller = DialogStateKt.dialogController(setDialogOpen, isDialogOpen)
                val date1 = dateStart.date
                // The date is formatted again with the same pattern for the confirmation question,
                // placed between a fixed prefix and a question mark.
                val builder2 = LocalDateTimeFormat.Builder(SpreadBuilder(3, 0.toByte()))
                builder2.day(padding)
                SketchZoomStateKt.char_(builder2, ' ')
                builder2.monthName(DateExtensionsKt.getRUSSIAN_FULL_GENITIVE())
                builder2.chars(", ")
                DateTimeFormatBuilder.WithTime.`hour$default`(builder2)
                SketchZoomStateKt.char_(builder2, ':')
                DateTimeFormatBuilder.WithTime.`minute$default`(builder2)
                val structure1 = builder2.build()
                val output1 = StringBuilder()
                val cachedFormatter1 = structure1.cachedFormatter
                val incomplete1 = IncompleteLocalDateTime()
                incomplete1.date.populateFrom(date1.date)
                incomplete1.time.populateFrom(date1.time)
                cachedFormatter1.format(incomplete1, output1, false)
                val question = `ImageCapture$$ExternalSyntheticOutline0`.m("\u0412\u044b \u0443\u0432\u0435\u0440\u0435\u043d\u044b, \u0447\u0442\u043e \u0445\u043e\u0442\u0438\u0442\u0435 \u043e\u0442\u043c\u0435\u043d\u0438\u0442\u044c \u0437\u0430\u043f\u0438\u0441\u044c \u043d\u0430 \u043f\u0440\u0438\u0435\u043c ",
                    output1.toString(), "?")
                // The confirm action captures the model and the payload. It is rebuilt when either
                // instance changes, so it acts on the record this card shows.
                val recordChanged = composer.changedInstance(model) or composer.changedInstance(payload)
                var onConfirm = composer.rememberedValue()
                if (recordChanged || onConfirm === empty) {
                    onConfirm = HomeTabActionLambda(19, model, payload)
                    composer.updateRememberedValue(onConfirm)
                }
                // The dialog gets the controller, the question, the two answer captions and the
                // confirm action; the other parameters keep their defaults.
                DialogStateKt.ConfirmDialog(controller, question, null, "\u0414\u0430", "\u041d\u0435\u0442", false, null,
                    null, onConfirm as Function0<*>, composer, 12610560, 356)
                // Closes the centred row, then the consideration group. The final end closes the
                // card column.
                composer.end(true)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-676761271)
                composer.end(false)
            }
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Member row: a round avatar, then the full name in a column that takes the remaining width,
     * vertically centred.
     */
    private fun chatMemberListItem(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The avatar file may be null for members without one.
        val avatar = first as StorageFilePayload?
        val profile = second as ChatProfilePayload
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val companion = Modifier.Companion
            val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
            val vertical = Alignment.Companion.CenterVertically
            val policy = RowKt.rowMeasurePolicy(OffsetKt.Start, vertical, composer, 48)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map = composer.currentCompositionLocalScope()
            val modifier1 = AbsoluteAlignment.materializeModifier(composer, modifier)
            composer.startReusableNode()
            val inserting = composer.inserting
            val constructor = LayoutNode.Constructor
            if (inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Stack.set_impl(composer, policy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Stack.set_impl(composer, map, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Stack.set_impl(composer, hashCode, setKeyHash)
            Stack.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Stack.set_impl(composer, modifier1, setModifier)
            // Without an avatar the image address is null. The gray stub avatar is always passed
            // as the second argument.
            ErrorTipKt.AsyncCircleImageNoBorder_942rkJo(if (avatar != null) avatar.getPublicPathOrDownloadLink() else null,
                QueryKt.getStubAvatarGray(), 0.0f, null, composer, 0, 12)
            // Weight 1 with fill lets the name column take all the width left after the avatar and
            // the small start padding.
            val modifier2 = ModifierExtensionsKt.smallStartPadding(composer, companion)
                .then(LayoutWeightElement(1.0f, true))
            val policy1 = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
            val hashCode1 = composer.compositeKeyHashCode.hashCode()
            val map1 = composer.currentCompositionLocalScope()
            val modifier3 = AbsoluteAlignment.materializeModifier(composer, modifier2)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Stack.set_impl(composer, policy1, setMeasurePolicy)
            Stack.set_impl(composer, map1, setLocals)
            `ImageCapture$$ExternalSyntheticOutline0`.m(hashCode1, composer, setKeyHash, composer)
            Stack.set_impl(composer, modifier3, setModifier)
            // The name uses the medium 14 style with its font size raised to 16 sp.
            TextKt.Text_Nvy7gAk(profile.getFullName(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                TextStyle.`copy_p1EtxEg$default`(PelvoviaThemeKt.getPelvoviaTypography(composer).medium14, 0L, 0L,
                    null, null, 0L, null, TextUnitKt.getSp(16), null, 16646143), composer, 0, 0, 131070)
            // Closes the name column, then the row.
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on classId. Cases 13 and 20 to 25 delegate to the private bodies above, and any
     * id not listed falls into the tab case. The three arguments mean different things per case.
     * For composable bodies p2 is the composer and p3 the changed mask. Case 1 takes measure
     * scope, measurable and constraints, and case 3 takes velocity and the two snap bounds.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val companion = Modifier.Companion
        // Sentinel returned by rememberedValue when nothing has been stored yet at that slot.
        // Every remembered value below is created only when the slot holds it.
        val empty = Composer.Companion.Empty
        when (this.classId) {
            0 -> {
                // Zoomable image of the gallery
                val uri = this.first as String
                // first is the image uri and second the async image state handed through to the
                // image composable.
                val asyncImageState = this.second as AsyncImageState
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    val alignment = Alignment.Companion.Center
                    val contentScale = ContentScale.Companion.Fit
                    // The remembered states form a chain. The logger feeds the zoomable state,
                    // which with the lifecycle feeds the subsampling state, and all three feed the
                    // combined zoom state. Each link is rebuilt only when one of its inputs
                    // changes, so a new lifecycle rebuilds subsampling and zoom state but keeps
                    // the logger and zoomable state.
                    var loggerValue = composer.rememberedValue()
                    if (loggerValue === empty) {
                        loggerValue = Logger("SketchZoomAsyncImage")
                        composer.updateRememberedValue(loggerValue)
                    }
                    val logger = loggerValue as Logger
                    val loggerChanged = composer.changed(logger)
                    var zoomableValue = composer.rememberedValue()
                    if (loggerChanged || zoomableValue === empty) {
                        zoomableValue = ZoomableState(logger)
                        composer.updateRememberedValue(zoomableValue)
                    }
                    val zoomableState = zoomableValue as ZoomableState
                    // The lifecycle comes from the local lifecycle owner, so subsampling follows
                    // the lifecycle of the screen hosting this image.
                    val lifecycle = (composer.consume(LocalLifecycleOwnerKt.LocalLifecycleOwner) as LifecycleOwner)
                        .lifecycle
                    val subsamplingChanged = composer.changed(zoomableState) or composer.changed(lifecycle)
                    var subsamplingValue = composer.rememberedValue()
                    if (subsamplingChanged || subsamplingValue === empty) {
                        subsamplingValue = SubsamplingState(zoomableState, lifecycle)
                        composer.updateRememberedValue(subsamplingValue)
                    }
                    val subsamplingState = subsamplingValue as SubsamplingState
                    val zoomChanged = composer.changed(logger) or composer.changed(zoomableState) or
                        composer.changed(subsamplingState) or composer.changed(null)
                    var zoomValue = composer.rememberedValue()
                    if (zoomChanged || zoomValue === empty) {
                        zoomValue = SketchZoomState(logger, zoomableState, subsamplingState)
                        composer.updateRememberedValue(zoomValue)
                    }
                    val zoomState = zoomValue as SketchZoomState
                    val localContext = LocalPlatformContext_androidKt.LocalPlatformContext
                    // The Sketch singleton and the image request both use the platform context
                    // read from composition locals; the request is made for the uri string.
                    val sketch = SingletonSketch.get(composer.consume(localContext) as Context)
                    // The image fills the whole available size, is centred and fitted inside it,
                    // and uses the default scroll bar spec.
                    YearMonthKt.SketchZoomAsyncImage_x_iwnbI(CharsKt.requestOf(composer.consume(localContext) as Context,
                        uri, composer, 0), sketch, fillMaxSize, asyncImageState, alignment, contentScale, zoomState,
                        ScrollBarSpec.Default, composer, 3120, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Measures the child; while looking ahead an invisible target collapses to zero size
                val isVisible = this.first as Function1<Any?, Any?>
                val transition = this.second as Transition<*>
                val scope = p1 as MeasureScope
                // The child is measured once with the incoming constraints, taken from their
                // packed long value.
                val placeable = (p2 as Measurable).measure_BRTryo0((p3 as Constraints).value)
                val size: Long
                // During lookahead, if the predicate reports the transition's target state as not
                // visible, the reported size is zero, so the lookahead pass already treats the
                // leaving content as collapsed. Outside lookahead, or for a visible target, the
                // measured size is used.
                if (scope.isLookingAhead && !(isVisible.invoke(transition.`targetState$delegate`.value) as Boolean)) {
                    size = 0L
                } else {
                    val width = placeable.width
                    // Width goes into the upper 32 bits and height into the lower 32, and the two
                    // lines below unpack them. For example, width 120 and height 40 pack as 120
                    // shl 32 or 40, which unpacks to 120 and 40. The mask on height keeps its sign
                    // bits out of the width half.
                    size = (placeable.height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
                }
                val layoutWidth = (size shr 32).toInt()
                val layoutHeight = (size and 0xffffffffL).toInt()
                // The placement lambda captures the measured child. The layout reports no
                // alignment lines.
                val placement = `PainterNode$$ExternalSyntheticLambda0`(placeable, 1)
                return scope.layout(layoutWidth, layoutHeight, emptyMap<Any?, Any?>(), placement)
            }
            2 -> {
                // menuBuilder adds the menu items to a scope, and colors styles the rendered menu.
                val menuBuilder = this.first as Function1<Any?, Any?>
                val colors = this.second as ContextMenuColors
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    var scopeValue = composer.rememberedValue()
                    if (scopeValue === empty) {
                        scopeValue = ContextMenuScope()
                        composer.updateRememberedValue(scopeValue)
                    }
                    val scope = scopeValue as ContextMenuScope
                    // The scope is kept across recompositions, but its item list is cleared before
                    // menuBuilder runs again. Items are therefore rebuilt each pass rather than
                    // appended to the previous ones.
                    scope.composables.clear()
                    menuBuilder.invoke(scope)
                    // Content draws exactly the items collected in this pass.
                    scope.`Content$androidx_compose_foundation_foundation`(colors, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Picks the snap target offset of the pager from the fling velocity and drag progress
                val pagerState = this.first as PagerState
                val layoutDirection = this.second as LayoutDirection
                // velocity is the fling velocity, and lowerBound and upperBound are the offsets of
                // the two neighbouring snap positions. Every branch below ends in one of those two
                // bounds.
                val velocity = p1 as Float
                val lowerBound = p2 as Float
                val upperBound = p3 as Float
                var scrollingForward = ScreenModelKt.isScrollingForward(pagerState, velocity)
                // For a horizontal pager in a layout direction other than left-to-right, the
                // forward flag is inverted, because the drag axis runs opposite to the page order.
                if (pagerState.layoutInfo.orientation != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    if (!scrollingForward) {
                        scrollingForward = true
                    } else {
                        scrollingForward = false
                    }
                }
                val pageSize = pagerState.layoutInfo.pageSize
                val dragFraction: Float
                // A zero page size gives a drag fraction of 0 instead of dividing by zero.
                if (pageSize == 0) {
                    dragFraction = 0.0f
                } else {
                    dragFraction = ScreenModelKt.dragGestureDelta(pagerState) / pageSize
                }
                // fractionalPart drops whole pages. For example, a 1000 px page with a drag delta
                // of 1300 gives dragFraction 1.3 and fractionalPart about 0.3, while a delta of
                // -700 gives -0.7.
                val fractionalPart = dragFraction - dragFraction.toInt()
                val density = pagerState.density
                val flingDirection: Int
                // Velocities whose magnitude is below 400 dp in pixels count as no fling; above
                // that, the sign picks the direction. At density 2 the limit is 800, so -900 is
                // direction 2 and selects lowerBound, and +900 is direction 1 and selects
                // upperBound.
                if (Math.abs(velocity) < density.toPx_0680j_4(400.0f)) {
                    flingDirection = 0
                } else if (velocity > 0.0f) {
                    flingDirection = 1
                } else {
                    flingDirection = 2
                }
                var target = 0.0f
                if (flingDirection == 0) {
                    // Without a fling, a drag past half a page snaps by scroll direction: forward
                    // goes to upperBound, backward to lowerBound.
                    if (Math.abs(fractionalPart) > 0.5f) {
                        if (!scrollingForward) {
                            target = lowerBound
                        } else {
                            target = upperBound
                        }
                    } else {
                        val absFraction = Math.abs(dragFraction)
                        val density1 = pagerState.density
                        // Otherwise the threshold is the smaller of 56 dp in pixels and half a
                        // page, divided by the page size. At density 2 with a 1000 px page it is
                        // min(112, 500) / 1000 = 0.112. A drag fraction of 0.3 is past it, so the
                        // scroll direction picks the bound.
                        val pastThreshold = absFraction >= Math.abs(Math.min(density1.toPx_0680j_4(56.0f),
                            pagerState.`getPageSize$androidx_compose_foundation_foundation`() / 2.0f) /
                            pagerState.`getPageSize$androidx_compose_foundation_foundation`())
                        // Past the threshold the forward flag picks lowerBound and a backward
                        // scroll picks upperBound. Below it the bound with the smaller absolute
                        // value wins: lowerBound -50 against upperBound 950 gives -50.
                        if (if (pastThreshold) scrollingForward else Math.abs(lowerBound) < Math.abs(upperBound)) {
                            target = lowerBound
                        } else {
                            target = upperBound
                        }
                    }
                } else if (flingDirection != 1) {
                    if (flingDirection == 2) {
                        target = lowerBound
                    }
                } else {
                    target = upperBound
                }
                return target
            }
            4 -> {
                // onTap is the tap callback, and interactionSource receives press interactions
                // from the handler built below.
                val onTap = this.first
                val interactionSource = this.second as MutableInteractionSourceImpl
                val composer = p2 as GapComposer
                // The body returns a modifier, so it runs in a replace group that is closed just
                // before returning.
                composer.startReplaceGroup(-102778667)
                var scopeValue = composer.rememberedValue()
                if (scopeValue === empty) {
                    // The coroutine scope is bound to this composition and remembered once;
                    // coroutines launched in it are cancelled when the composition leaves.
                    scopeValue = Stack.createCompositionCoroutineScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope
                var pressValue = composer.rememberedValue()
                if (pressValue === empty) {
                    // Holds the current press interaction, starting as null. It is shared between
                    // the dispose callback and the pointer handler.
                    pressValue = Stack.`mutableStateOf$default`(null)
                    composer.updateRememberedValue(pressValue)
                }
                val pressState = pressValue as MutableState<*>
                // rememberUpdatedState lets the handler call the latest onTap without being
                // rebuilt when only the callback changes.
                val onTapState = Stack.rememberUpdatedState(onTap, composer)
                val sourceChanged = composer.changed(interactionSource)
                var disposeValue = composer.rememberedValue()
                // The dispose callback is rebuilt when the source changes. DisposableEffect is
                // keyed on the source too, so a new source disposes the old effect and starts one
                // with the current press state.
                if (sourceChanged || disposeValue === empty) {
                    disposeValue = `ZIndexNode$$ExternalSyntheticLambda0`(3, pressState, interactionSource)
                    composer.updateRememberedValue(disposeValue)
                }
                Stack.DisposableEffect(interactionSource, disposeValue as Function1<*, *>, composer)
                val handlerChanged = composer.changedInstance(coroutineScope) or composer.changed(interactionSource) or
                    composer.changed(onTapState)
                var handlerValue = composer.rememberedValue()
                if (handlerChanged || handlerValue === empty) {
                    // The handler shares the coroutine scope, press state, source and tap state,
                    // and is rebuilt when any of those instances changes.
                    handlerValue = ZoomablePagesPointerHandler(coroutineScope, pressState, interactionSource, onTapState)
                    composer.updateRememberedValue(handlerValue)
                }
                // The pointer input is keyed on the interaction source and driven by the
                // remembered handler.
                val modifier = SuspendingPointerInputFilterKt.pointerInput(companion, interactionSource,
                    handlerValue as PointerInputEventHandler)
                composer.end(false)
                return modifier
            }
            5 -> {
                // Animates the magnifier position towards the computed target offset
                val targetCalculation = this.first as Function0<*>
                val modifierFactory = this.second as Function1<Any?, Any?>
                val composer = p2 as GapComposer
                composer.startReplaceGroup(759876635)
                var targetValue = composer.rememberedValue()
                if (targetValue === empty) {
                    // The target is a derived state. It recomputes only when state read by
                    // targetCalculation changes, and readers are notified only when the resulting
                    // offset differs.
                    targetValue = SnapshotStateKt__DerivedStateKt.derivedStateOf(targetCalculation)
                    composer.updateRememberedValue(targetValue)
                }
                val targetState = targetValue as State<*>
                var animatableValue = composer.rememberedValue()
                if (animatableValue === empty) {
                    // The animatable starts at the first target value and is created only once.
                    // Later targets are reached by animating it, not by creating a new one.
                    val initial = targetState.value as Offset
                    val converter = SelectionMagnifierKt.UnspecifiedSafeOffsetVectorConverter
                    val threshold = SelectionMagnifierKt.OffsetDisplacementThreshold
                    val visibilityThreshold = Offset(threshold)
                    animatableValue = Animatable(initial, converter, visibilityThreshold, 8)
                    composer.updateRememberedValue(animatableValue)
                }
                val animatable = animatableValue as Animatable<*, *>
                val animatableChanged = composer.changedInstance(animatable)
                var effectValue = composer.rememberedValue()
                if (animatableChanged || effectValue === empty) {
                    // The effect block gets the target state and the animatable. LaunchedEffect is
                    // keyed on Unit, so it starts once when this enters composition and is not
                    // restarted by recomposition.
                    effectValue = `Sketch$execute$2`(targetState, animatable, null, 16)
                    composer.updateRememberedValue(effectValue)
                }
                Stack.LaunchedEffect(composer, Unit, effectValue as Function2<*, *, *>)
                val internalState = animatable.internalState
                val stateChanged = composer.changed(internalState)
                var positionValue = composer.rememberedValue()
                if (stateChanged || positionValue === empty) {
                    // The position lambda reads the animatable's internal state. modifierFactory
                    // receives it as a function, so the current position can be read when needed
                    // rather than captured now.
                    positionValue = LoginProgressValueLambda(internalState, 1)
                    composer.updateRememberedValue(positionValue)
                }
                val modifier = modifierFactory.invoke(positionValue as Function0<*>) as Modifier
                composer.end(false)
                return modifier
            }
            6 -> {
                // Applies the resolved typeface of a span style to the given range
                val spannable = this.first as Spannable
                // The resolver lambda's captured field holds the paragraph intrinsics, which own
                // the font family resolver and the chain of resolved typeface results.
                val resolverLambda = this.second as `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
                val style = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = style.fontFamily
                val fontWeight = style.fontWeight
                // Missing style values fall back to defaults. No weight means FontWeight.Normal,
                // no font style means 0, and no synthesis setting means the fixed default passed
                // here.
                val weight = if (fontWeight == null) FontWeight.Normal else fontWeight
                val fontStyle = style.fontStyle
                val styleValue = if (fontStyle != null) fontStyle.value else 0
                val fontSynthesis = style.fontSynthesis
                val synthesisValue = if (fontSynthesis != null) fontSynthesis.value else 65535
                val intrinsics = resolverLambda.`f$0` as AndroidParagraphIntrinsics
                val result = (intrinsics.fontFamilyResolver as FontFamilyResolverImpl)
                    .resolve_DPcqOEQ(fontFamily, weight, styleValue, synthesisValue)
                val typeface: Typeface
                // A result that is not immutable is wrapped in a holder linked to the previous
                // resolvedTypefaces and stored back, so every such result stays referenced by the
                // intrinsics. The typeface is then read from the holder. An immutable result is
                // used directly.
                if (result !is TypefaceResult.Immutable) {
                    val resolvedTypefaces = intrinsics.resolvedTypefaces
                    val holder = UseCaseGroup(result, resolvedTypefaces)
                    intrinsics.resolvedTypefaces = holder
                    typeface = holder.mEffects as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of the
                // start to end range is not covered by the typeface span.
                spannable.setSpan(TypefaceSpan(0, typeface), start, end, 33)
                return Unit
            }
            7 -> {
                // Hour and minute pickers
                val hourState = this.first as PickerState
                val minuteState = this.second as PickerState
                val row = p1 as RowScopeInstance
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // Folds in whether the row scope changed, as the camera body does for its
                // constraints scope, before the skip check.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(row)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The hour list has 24 entries, 0 to 23, and the minute list has 60, 0 to 59.
                    // Both lists are rebuilt each time this body runs.
                    val hours = IntRange(0, 23).toList()
                    val rowBits = changed and 0xe
                    // Both pickers are placed in the caller's row scope and receive the row's
                    // changed bits from the mask.
                    FieldsKt.IntPicker_WMM9dwc(row, hours, hourState, 0, null, null, 0L, null, null, null, null,
                        0.0f, null, false, null, composer, rowBits)
                    FieldsKt.IntPicker_WMM9dwc(row, IntRange(0, 59).toList(), minuteState, 0,
                        null, null, 0L, null, null, null, null, 0.0f, null, false, null, composer, rowBits)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                // Link button label, in the link colour unless the style gives its own text style
                val text = this.first as String
                // The style's own text style wins. Only when it is null does the label use bold 16
                // in the theme's link colour.
                val buttonStyle = this.second as PelvoviaLinkButtonStyle
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, 1 and changed)) {
                    var textStyle = buttonStyle.textStyle
                    if (textStyle == null) {
                        // The two branches use different replace group keys, so switching between
                        // a given and a default style is treated as different content.
                        composer.startReplaceGroup(-2098240859)
                        textStyle = TextStyle.`copy_p1EtxEg$default`(PelvoviaThemeKt.getPelvoviaTypography(composer).bold16,
                            (composer.consume(PelvoviaThemeKt.LocalPelvoviaColors) as PelvoviaColorRoles).link,
                            0L, null, null, 0L, null, 0L, null, 16777214)
                    } else {
                        composer.startReplaceGroup(-2098242254)
                    }
                    composer.end(false)
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0,
                        0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                // PDF document: loads the pages for the available width, then shows an error, progress or the pages
                val filePath = this.first as String
                // first is the file path, second the context used to open it, and the scope
                // supplies the maximum width for the pages.
                val context = this.second as Context
                val scope = p1 as BoxWithConstraintsScopeImpl
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, 1 and changed)) {
                    // The maximum width is converted to pixels with the current density and passed
                    // to the load effect.
                    val widthPx = (composer.consume(CompositionLocalsKt.LocalDensity) as Density)
                        .toPx_0680j_4(scope.getMaxWidth_D9Ej5fM())
                    // The pages and error states are keyed on the path. A new path gives fresh
                    // null states, so the progress indicator shows again until the new file has
                    // loaded.
                    val pathChanged = composer.changed(filePath)
                    var pagesValue = composer.rememberedValue()
                    if (pathChanged || pagesValue === empty) {
                        pagesValue = Stack.`mutableStateOf$default`(null)
                        composer.updateRememberedValue(pagesValue)
                    }
                    val pagesState = pagesValue as MutableState<*>
                    val pathChanged1 = composer.changed(filePath)
                    var errorValue = composer.rememberedValue()
                    if (pathChanged1 || errorValue === empty) {
                        errorValue = Stack.`mutableStateOf$default`(null)
                        composer.updateRememberedValue(errorValue)
                    }
                    val errorState = errorValue as MutableState<*>
                    // The load block is rebuilt when the context, path, width or either state
                    // changes. LaunchedEffect is keyed on the path only, so a running load
                    // restarts only for a new path; a width change alone does not restart it.
                    val loadChanged = composer.changedInstance(context) or composer.changed(filePath) or
                        composer.changed(widthPx) or composer.changed(pagesState) or composer.changed(errorState)
                    var loadValue = composer.rememberedValue()
                    if (loadChanged || loadValue === empty) {
                        val load = PdfDocumentLoadEffect(context, filePath, widthPx, pagesState, errorState, null)
                        composer.updateRememberedValue(load)
                        loadValue = load
                    }
                    Stack.LaunchedEffect(composer, filePath, loadValue as Function2<*, *, *>)
                    // The error check comes first. A set message is shown centred with 20 dp
                    // padding even if pages exist. With no error and no pages a progress indicator
                    // is shown, and otherwise the loaded pages.
                    if ((errorState.value as String?) != null) {
                        composer.startReplaceGroup(2100756698)
                        val error = errorState.value as String
                        val style = TextStyle.`copy_p1EtxEg$default`(PelvoviaThemeKt.getPelvoviaTypography(composer).medium14,
                            (composer.consume(PelvoviaThemeKt.LocalPelvoviaColors) as PelvoviaColorRoles).textSecondary,
                            0L, null, null, 0L, null, 0L, null, 16777214)
                        TextKt.Text_Nvy7gAk(error,
                            OffsetKt.padding_3ABfNKs(scope.align(companion, Alignment.Companion.Center), 20.0f),
                            0L, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, style, composer, 0, 0,
                            130044)
                        composer.end(false)
                    } else if ((pagesState.value as List<*>?) == null) {
                        composer.startReplaceGroup(-1040605477)
                        CustomProgressKt.CustomProgress(0, composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1040604287)
                        val pages = pagesState.value as List<*>
                        // The loaded page list goes to the shared zoomable pages composable.
                        SecretVault_androidKt.ZoomablePages(pages, composer, 0)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                // Forwards an element that could not be delivered to the handler held in first.
                // second is that element, and p3 is the coroutine context passed along with it.
                val onUndeliveredElement = this.first as Function1<*, *>
                InlineList.callUndeliveredElement(onUndeliveredElement, this.second, p3 as CoroutineContext)
                return Unit
            }
            11 -> {
                // Login screen frame whose body receives both the login model and the navigator.
                val loginModel = this.first as LoginModel
                val navigator = this.second as Navigator
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    PelvoviaScreenModelKt.PelvoviaScreen(loginModel, false,
                        Expect_jvmKt.rememberComposableLambda(-1144819983,
                            GalleryViewContentLambda(3, loginModel, navigator), composer), composer,
                        384, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                // Appeal details screen frame whose body receives the payload and the model.
                val appealDetailsModel = this.first as AppealDetailsModel
                val appealPayload = this.second as AppealPayload
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    PelvoviaScreenModelKt.PelvoviaScreen(appealDetailsModel, false,
                        Expect_jvmKt.rememberComposableLambda(-1256473949,
                            GalleryViewContentLambda(4, appealPayload, appealDetailsModel), composer), composer,
                        384, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> return chatMenuContent(p1, p2, p3)
            14 -> {
                // Group members list. first is the model, second the state holding the members,
                // and p1 the padding from the surrounding scaffold.
                val chatGroupMembersModel = this.first as ChatGroupMembersModel
                val membersState = this.second as State<*>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // Folds in whether the padding changed before the skip check, so new insets
                // recompose the list.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The group is looked up in the support group store by its id. While it is
                    // absent an empty group is emitted and nothing is drawn; once present, the
                    // refreshable list appears.
                    if ((StoresKt.getChatSupportGroupStore(DIKt.di).get(chatGroupMembersModel.groupId)
                            as ChatSupportGroupPayload?) == null) {
                        composer.startReplaceGroup(-1751435513)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1751435512)
                        // isRefreshing is collected as state, so the pull-to-refresh indicator
                        // follows the model's flow.
                        val isRefreshing = Stack.collectAsState(chatGroupMembersModel.isRefreshing, composer)
                            .value as Boolean
                        val modelChanged = composer.changedInstance(chatGroupMembersModel)
                        var onRefresh = composer.rememberedValue()
                        if (modelChanged || onRefresh === empty) {
                            // The refresh action is remembered per model instance.
                            onRefresh = `DI$Companion$$ExternalSyntheticLambda0`(6, chatGroupMembersModel)
                            composer.updateRememberedValue(onRefresh)
                        }
                        // The box fills the whole size, and its content gets the model, the
                        // padding and the members state.
                        CustomPullToRefreshBoxKt.CustomPullToRefreshBox(isRefreshing, onRefresh as Function0<*>,
                            SizeKt.FillWholeMaxSize, null, null,
                            Expect_jvmKt.rememberComposableLambda(-186544384,
                                ChatGroupMembersContentLambda(chatGroupMembersModel, paddingValues, membersState), composer),
                            composer, 196992, 24)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                // Message search results, with a hint when nothing was found
                val model = this.first as ChatGroupMessagesSearchModel
                // second holds the current search results as a list.
                val searchMessages = this.second as State<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val showStub: Boolean
                    // The stub is considered only for an empty result and shows only when nothing
                    // is loading. Because isLoading is collected only in this branch, loading
                    // changes are observed only while the list is empty.
                    if ((searchMessages.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(-1381503877)
                        showStub = !(Stack.collectAsState(model.isLoading, composer).value as Boolean)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(123054010)
                        composer.end(false)
                        showStub = false
                    }
                    if (showStub) {
                        composer.startReplaceGroup(-1381501335)
                        // Two hint texts are used. One applies when the query is empty and
                        // withAdditional is off; the other when a search ran and found nothing.
                        val stubText = if ((model.search.value as CharSequence).length == 0 &&
                            !(model.withAdditional.value as Boolean))
                            "\u0414\u043b\u044f \u043f\u043e\u0438\u0441\u043a\u0430 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0439 - \u043d\u0430\u0447\u043d\u0438\u0442\u0435 \u0432\u0432\u043e\u0434\u0438\u0442\u044c \u0442\u0435\u043a\u0441\u0442 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u0438\u043b\u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u043f\u043e\u0438\u0441\u043a\u0430\u0442\u044c \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u0441 \u0432\u043b\u043e\u0436\u0435\u043d\u0438\u044f\u043c\u0438"
                        else
                            "\u041f\u043e \u044d\u0442\u043e\u043c\u0443 \u0437\u0430\u043f\u0440\u043e\u0441\u0443 \u043d\u0435 \u043d\u0430\u0448\u043b\u0438 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0439, \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0438\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u043a\u0440\u0438\u0442\u0435\u0440\u0438\u0438 \u043f\u043e\u0438\u0441\u043a\u0430"
                        // The bottom padding adds 10 dp to the navigation bar inset: a 24 dp inset
                        // gives 34 dp.
                        val bottomPadding = OffsetKt.asPaddingValues(OffsetKt.current(composer).navigationBars, composer)
                            .calculateBottomPadding_D9Ej5fM() + 10.0f + 0.0f
                        ErrorTipKt.EmptyListStub(null, stubText, PaddingValuesImpl(10.0f, 10.0f, 10.0f, bottomPadding),
                            composer, 0, 1)
                    } else {
                        composer.startReplaceGroup(123557300)
                    }
                    // Closes whichever of the two stub groups was opened.
                    composer.end(false)
                    val messages = model.messages
                    val modelChanged = composer.changedInstance(model)
                    var loadValue = composer.rememberedValue()
                    if (modelChanged || loadValue === empty) {
                        // The load callback is remembered per model, and the list content is
                        // rebuilt when either the model or the results state object changes.
                        loadValue = ChatGroupMessagesSearchLambda(model, null, 1)
                        composer.updateRememberedValue(loadValue)
                    }
                    val load = loadValue as Function1<*, *>
                    val scroll = model.scroll
                    val contentChanged = composer.changedInstance(model) or composer.changed(searchMessages)
                    var contentValue = composer.rememberedValue()
                    if (contentChanged || contentValue === empty) {
                        contentValue = `DITreeImpl$$ExternalSyntheticLambda2`(27, model, searchMessages)
                        composer.updateRememberedValue(contentValue)
                    }
                    // The list is drawn in both cases, after the stub when there is one, and uses
                    // the model's messages and scroll state.
                    Bytes.CustomLazyColumn(messages, null, load, scroll, null, null, null, null, false,
                        contentValue as Function1<*, *>, composer, 0, 1010)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                // Group search results in a lazy column. It has 10 dp padding on three sides, a
                // bottom padding of the navigation bar inset plus 10 dp, and 10 dp spacing.
                val model = this.first as ChatGroupSearchModel
                val groupsState = this.second as State<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val bottomPadding = OffsetKt.asPaddingValues(OffsetKt.current(composer).navigationBars, composer)
                        .calculateBottomPadding_D9Ej5fM() + 10.0f + 0.0f
                    val contentPadding = PaddingValuesImpl(10.0f, 10.0f, 10.0f, bottomPadding)
                    val alignment = `ZslControlImpl$$ExternalSyntheticLambda0`(17)
                    val arrangement = Arrangement.SpacedAligned(10.0f, true, alignment)
                    val contentChanged = composer.changedInstance(model) or composer.changed(groupsState)
                    var contentValue = composer.rememberedValue()
                    if (contentChanged || contentValue === empty) {
                        contentValue = `DITreeImpl$$ExternalSyntheticLambda2`(28, model, groupsState)
                        composer.updateRememberedValue(contentValue)
                    }
                    LazyDslKt.LazyColumn(null, null, contentPadding, false, arrangement, null, null, false, null, null,
                        contentValue as Function1<*, *>, composer, 24576, 0, 1003)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                // "Show more" row for the results beyond the first four
                val expandedState = this.first as MutableState<*>
                // expandedState is the flag handed to the row's click modifier, and results is the
                // full result list.
                val results = this.second as List<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = AbsoluteAlignment.`composed$default`(SizeKt.fillMaxWidth(companion, 1.0f),
                        PasswordFieldNoRippleClickable(expandedState, 2))
                    val policy = RowKt.rowMeasurePolicy(OffsetKt.Center,
                        Alignment.Companion.CenterVertically, composer, 54)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier1 = AbsoluteAlignment.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Stack.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier1, ComposeUiNode.Companion.SetModifier)
                    // The count is results.size minus 4, and pluralForm picks one of three noun
                    // forms for that number. For example, 7 results give 3 and 25 give 21.
                    val moreText = "\u041f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u0435\u0449\u0435 " +
                        (results.size - 4) + " " + StringExtensionsKt.pluralForm(results.size - 4,
                        "\u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442",
                        "\u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u0430",
                        "\u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u043e\u0432")
                    val textSecondary = CustomHorizontalDividerKt.getTextSecondary(PelvoviaThemeKt.getPelvoviaTypography(composer).regular12)
                    TextKt.Text_Nvy7gAk(moreText, null, 0L, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0,
                        textSecondary, composer, 0, 0, 130046)
                    val arrow = LinkButtonKt.getArrow()
                    val arrowColor = AppColors.getScheme().textSecondary
                    val filter = BlendModeColorFilter(arrowColor, 5)
                    // The arrow is shown at half its default width and height, rotated 270 degrees
                    // and tinted with the secondary text colour.
                    ImageKt.Image(arrow, null,
                        ClipKt.rotate(SizeKt.size_VpY3zN4(ModifierExtensionsKt.smallStartPadding(composer,
                            companion), LinkButtonKt.getArrow().defaultWidth * 0.5f + 0.0f,
                            LinkButtonKt.getArrow().defaultHeight * 0.5f + 0.0f), 270.0f), filter, composer, 48, 56)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                // Favourite messages screen frame whose body receives the model and the message
                // list.
                val chatSupportFavoriteMessagesModel = this.first as ChatSupportFavoriteMessagesModel
                val favoriteMessages = this.second as List<*>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    PelvoviaScreenModelKt.PelvoviaScreen(chatSupportFavoriteMessagesModel, false,
                        Expect_jvmKt.rememberComposableLambda(1299778607,
                            GalleryViewContentLambda(6, chatSupportFavoriteMessagesModel, favoriteMessages), composer),
                        composer, 384, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                // Horizontal grid of the marketplace products
                val products = this.first as ArrayList<*>
                val productTabModel = this.second as ProductTabModel
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The grid is 150 dp tall, with 10 dp horizontal padding and 10 dp spacing
                    // along both axes.
                    val modifier = SizeKt.height_3ABfNKs(companion, 150.0f)
                    val rows = GridCells.Fixed()
                    val contentPadding = PaddingValuesImpl(10.0f, 0.0f, 10.0f, 0.0f)
                    val alignment = `ZslControlImpl$$ExternalSyntheticLambda0`(17)
                    val horizontalArrangement = Arrangement.SpacedAligned(10.0f, true, alignment)
                    val alignment1 = `ZslControlImpl$$ExternalSyntheticLambda0`(17)
                    val verticalArrangement = Arrangement.SpacedAligned(10.0f, true, alignment1)
                    val contentChanged = composer.changedInstance(products) or composer.changedInstance(productTabModel)
                    var contentValue = composer.rememberedValue()
                    if (contentChanged || contentValue === empty) {
                        contentValue = ProductTabContentLambda(products, productTabModel, 1)
                        composer.updateRememberedValue(contentValue)
                    }
                    FileSaverNameKt.LazyHorizontalGrid(rows, modifier, null, contentPadding, horizontalArrangement,
                        verticalArrangement, null, false, null, null, contentValue as Function1<*, *>, composer, 1769520)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The remaining numbered cases delegate to the private bodies above with the same
            // three arguments.
            20 -> return noticeDetailsContent(p1, p2, p3)
            21 -> return passwordFormContent(p1, p2, p3)
            22 -> return cameraContent(p1, p2, p3)
            23 -> return meterVolumeHistoryHeader(p1, p2, p3)
            24 -> return receptionRecordCard(p1, p2, p3)
            25 -> return chatMemberListItem(p1, p2, p3)
            else -> {
                // Tab content: makes the tab the only screen of the navigator, then shows it
                val tab = this.first as Tab
                // content is the tab's body, called with the navigator after the stack has been
                // brought into line with this tab.
                val content = this.second as ComposableLambdaImpl
                val navigator = p1 as Navigator
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Folds in whether the navigator changed, compared by equality or by identity
                    // depending on a bit the caller set.
                    changed = changed or (if (if ((changed and 8) == 0) composer.changed(navigator)
                        else composer.changedInstance(navigator)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The last item's key is read with the thread snapshot's read observer
                    // suspended, so this read does not subscribe the composition to stack changes.
                    // The finally block restores the previous state even if the read throws.
                    val currentThreadSnapshot = Path.Companion.getCurrentThreadSnapshot()
                    val readObserver = if (currentThreadSnapshot != null) currentThreadSnapshot.readObserver else null
                    val previousSnapshot = Path.Companion.makeCurrentNonObservable(currentThreadSnapshot)
                    val lastKey: String? = try {
                        val lastItem = navigator.lastItemOrNull
                        if (lastItem != null) lastItem.key else null
                    } finally {
                        Path.Companion.restoreNonObservable(currentThreadSnapshot, previousSnapshot, readObserver)
                    }
                    // The stack is replaced only when its top item is not this tab; otherwise
                    // nothing is written, so ordinary recompositions leave the stack alone.
                    if (lastKey != tab.key) {
                        val stack = navigator.`$$delegate_0`
                        val items = stack.canvas as SnapshotStateList<Any?>
                        val current = SnapshotKt.currentSnapshot()
                        val mutableSnapshot: MutableSnapshot?
                        if (current is MutableSnapshot) {
                            mutableSnapshot = current
                        } else {
                            mutableSnapshot = null
                        }
                        if (mutableSnapshot == null) {
                            `Path$$ExternalSyntheticBUOutline0`.m("Cannot create a mutable snapshot of a read-only snapshot")
                            return null
                        }
                        // The change is made in a nested mutable snapshot, so the clear, the add
                        // and the event write become visible together when it is applied.
                        val nested = mutableSnapshot.takeNestedMutableSnapshot(null, null)
                        if (nested == null) {
                            `Path$$ExternalSyntheticBUOutline0`.m("Cannot create a mutable snapshot of a read-only snapshot")
                            return null
                        }
                        try {
                            val previous = nested.makeCurrent()
                            try {
                                // Afterwards the stack holds exactly one item, this tab, and the
                                // last event is Replace.
                                items.clear()
                                items.add(tab)
                                val event = StackEvent.Replace
                                (stack.document as ParcelableSnapshotMutableState<Any?>).value = event
                            } finally {
                                // The previous snapshot is made current again even when the writes
                                // throw.
                                Snapshot.restoreCurrent(previous)
                            }
                        } catch (e: Throwable) {
                            // On failure the nested snapshot is disposed before the exception
                            // propagates.
                            try {
                                throw e
                            } finally {
                                nested.dispose()
                            }
                        }
                        // apply returns a result, and check throws when applying failed.
                        nested.apply().check()
                        nested.dispose()
                    }
                    // The back handler and the content both get the navigator's bits from the mask
                    // together with a fixed flag.
                    val navigatorBits = 8 or (changed and 0xe)
                    // The back handler is installed before the content is drawn, with the same
                    // navigator.
                    TopBarMenuKt.CustomBackHandler(navigator, composer, navigatorBits)
                    content.invoke(navigator, composer, navigatorBits)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
