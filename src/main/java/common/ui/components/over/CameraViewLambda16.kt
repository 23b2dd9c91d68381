/*
 * Bundles fifteen four-argument composable bodies into one Function4 object and picks the body to
 * run from classId. invoke switches on classId and passes all four arguments to one private
 * method. That method reads its captured values from first, second and third by casting them to
 * the types it expects. Each body follows the same order: it merges the caller's change flags into
 * a dirty mask, lets the GapComposer skip when nothing relevant changed, and otherwise emits
 * layout nodes, remembered callbacks and list or form content, closing every group it opens. The
 * classId must match the field types, because a mismatch fails with ClassCastException on the
 * first cast.
 */
package common.ui.components.over

import android.content.res.Configuration

import androidx.camera.camera2.internal.`ZslControlImpl$$ExternalSyntheticLambda0`
import androidx.camera.core.`ImageCapture$$ExternalSyntheticOutline0`
import androidx.compose.animation.`CrossfadeKt$$ExternalSyntheticLambda5`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.`ExposedDropdownMenuKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.google.crypto.tink.subtle.Bytes
import com.google.firebase.DataCollectionDefaultChange
import com.google.firebase.datastorage.JavaDataStorageKt
import com.google.mlkit.common.model.CustomRemoteModel
import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.ui.material3.RichTextKt
import com.multiplatform.webview.web.WebViewNavigatorKt

import common.ui.components.custom.CustomHorizontalDividerKt
import common.ui.components.custom.CustomProgressKt
import common.ui.components.form.FieldsKt
import common.ui.components.form.`SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda4`
import common.ui.components.form.`SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda5`
import common.ui.components.form.buttons.LinkButtonKt
import common.ui.components.form.picker.StorageFilePickerStyle
import common.ui.components.other.ErrorTipKt
import common.ui.models.`PelvoviaScreenModelKt$$ExternalSyntheticLambda1`
import common.ui.theme.PelvoviaStyles
import common.ui.theme.PelvoviaThemeKt
import common.ui.theme.icons.TrashKt
import common.ui.theme.icons.VisibilityVisibleKt
import common.ui.utilities.extensions.ModifierExtensionsKt
import common.ui.utilities.help.SaveFileKt

import io.github.melmerex.vortex.navigator.Navigator

import kotlinx.coroutines.CoroutineScope

import okhttp3.internal.http2.`Http2Connection$$ExternalSyntheticLambda2`

import ru.pelvovia.kmp.client.ui.screens.authorization.registration.RegisterBottomSheetType
import ru.pelvovia.kmp.client.ui.screens.main.home.`HomeTab$$ExternalSyntheticLambda10`
import ru.pelvovia.kmp.client.ui.screens.main.home.`HomeTab$$ExternalSyntheticLambda9`
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.`Chat$$ExternalSyntheticLambda12`
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.support.`ChatCreateSupportGroup$$ExternalSyntheticLambda4`
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.support.ChatCreateSupportGroupModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.FavoriteProductTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.OrderTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.CompanyNewsTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.news.GkhNewsTabModel
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.ProfilesModel
import ru.pelvovia.kmp.client.ui.screens.main.home.receipts.`Receipt$$ExternalSyntheticLambda7`
import ru.pelvovia.kmp.client.ui.screens.main.home.receipts.ReceiptsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.CamerasModel
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.PassUpdateCreateModel
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.PassesKt
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterTabModel
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.auth.`AuthApi$$ExternalSyntheticLambda1`
import services.safety.PassPayload
import services.safety.SafetyCompanySettingsPayload
import services.storage.StorageFilePayload

/**
 * Holds three untyped captured values plus the classId selector. The same instance can be invoked
 * many times, so per-call data arrives only through the four invoke arguments. The third argument
 * is always the composer and the fourth is always an Int change mask.
 */
class CameraViewLambda16(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val classId: Int,
) : Function4<Any, Any, Any, Any, Any> {

    /**
     * Builds the file-picker variant. It reorders the arguments so the CoroutineScope lands in
     * first and the first function in second, and fixes classId to 1. That is exactly the layout
     * invokeFilePickerButtons casts: first as CoroutineScope, second as the photo callback, third
     * as the picked callback.
     */
    constructor(
        function: Function1<*, *>,
        scope: CoroutineScope,
        function1: Function1<*, *>,
    ) : this(scope, function, function1, 1)

    /**
     * Draws a full-size column holding a horizontal row built from first and, once a year is
     * selected, the receipts list for that year. An empty-list stub is placed above the column
     * when first is empty and p2 is true. p1 is never read, and p2 is the emptiness flag.
     */
    private fun invokeReceiptsComposableSingletons(
        scope: Any,
        isEmpty: Any,
        comp: Any,
        changed: Any,
    ): Any {
        // The list in first decides two things: whether the stub can show, and whether the row and
        // the receipts list are emitted at all.
        val list = this.first as List<*>
        val model = this.second as ReceiptsModel
        // selectedYear is kept as the state object, not its value, so the year is read only
        // further down, inside the branch that needs it.
        val selectedYear = model.selectedYear
        // The MutableState in third is only passed on: it becomes a remember key and a capture of
        // the receipt item lambda, and its value is not read in this method.
        val isLoadings = this.third as MutableState<*>
        val isEmpty2 = isEmpty as Boolean
        val composer = comp as GapComposer
        // Bits 0x30 of the mask describe p2. When the caller leaves them at zero, the composer is
        // asked whether the flag changed, and the mask gets 32 for changed or 16 for unchanged. A
        // caller that already filled those bits keeps its own value.
        var dirty = changed as Int
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changed(isEmpty2)) 32 else 16
        }
        // Skipping is possible only when (dirty and 0x91) equals 144, that is, bit 0x80 set, bit
        // 0x10 set and bit 1 clear. For example, dirty = 0x90 gives 144 and allows a skip. dirty =
        // 0xA0 (flag changed) gives 0x80 and forces the body to run. When the body is not
        // executed, skipToGroupEnd keeps the previous content.
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            // The stub needs both conditions. An empty list with a false flag shows no stub, and
            // the empty-list branch further down adds nothing, so only a bare column remains.
            if (list.isEmpty() && isEmpty2) {
                // Both branches open a replace group with its own key and share the single
                // end(false) that follows, so the group structure stays balanced whichever branch
                // runs.
                composer.startReplaceGroup(1_171_335_986)
                ErrorTipKt.EmptyListStub(
                    null,
                    "На данный момент у вас отсутствуют квитанции. " +
                            "Они будут доступны после завершения расчетов и их публикации управляющей компанией.",
                    null,
                    composer,
                    54,
                    4,
                )
            } else composer.startReplaceGroup(1_951_837_687)

            composer.end(false)
            val fillMaxSize = SizeKt.FillWholeMaxSize
            // The column stacks its children from the top and aligns them to the start. Passing
            // fillMaxSize as its modifier makes it take the whole available space.
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
            // The composite key hash is captured before the node starts, so the node records the
            // position it was emitted at.
            val compositeKey = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val modifier2 = AbsoluteAlignment.materializeModifier(composer, fillMaxSize)
            // Node emission pattern used throughout this class. A new LayoutNode is created only
            // while the composer is inserting; otherwise the existing node is reused. The measure
            // policy, composition locals, composite key hash and modifier are then written onto
            // it. The node stays open until the matching end(true).
            composer.startReusableNode()
            val inserting = composer.inserting
            val constructor = LayoutNode.Constructor
            if (inserting) composer.createNode(constructor)
            else composer.useNode()
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Stack.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Stack.set_impl(composer, localMap, setLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            Stack.set_impl(composer, compositeKey, setCompositeKeyHash)
            // reconcile_impl runs after the key hash is written and before the modifier is set.
            // The later node blocks in this class keep the same order.
            Stack.reconcile_impl(composer)
            val setModifier = ComposeUiNode.SetModifier
            Stack.set_impl(composer, modifier2, setModifier)
            // The row and the receipts list are drawn only when first has at least one item.
            if (list.isNotEmpty()) {
                composer.startReplaceGroup(2_036_980_984)
                val color = AppColors.scheme.surface
                val rectangle = ColorKt.RectangleShape
                // The row spans the full width, with a rectangle background in the scheme's
                // surface colour.
                val modifier4 = SizeKt.fillMaxWidth(ImageKt.background_bw27NRU(Modifier, color, rectangle), 1.0f)
                // Items in the row are spaced 10 dp apart. The Boolean and the lambda are passed
                // to Arrangement.SpacedAligned unchanged.
                val arrangement = Arrangement.SpacedAligned(
                    10.0f,
                    true,
                    `ZslControlImpl$$ExternalSyntheticLambda0`(17),
                )
                // Adds 20 dp of content padding around the row's items, taken from the first
                // argument.
                val contentPadding = OffsetKt.`PaddingValues_YgX7TsA$default`(20.0f, 2)
                // The row's item lambda is rebuilt only when the list or model instance changes.
                // Otherwise the remembered lambda is reused, so LazyRow does not receive a new
                // content object on every recomposition.
                val invalid = composer.changedInstance(list) or composer.changedInstance(model)
                var rowContent = composer.rememberedValue()
                val emptyMarker = Composer.Empty
                // Composer.Empty marks a slot that was never written, which forces creation on the
                // first composition.
                if (invalid || rowContent === emptyMarker) {
                    rowContent = `Receipt$$ExternalSyntheticLambda7`(2, list, model)
                    composer.updateRememberedValue(rowContent)
                }
                LazyDslKt.LazyRow(
                    modifier4, null, contentPadding, arrangement, null, null, false, null, null,
                    rowContent as Function1<*, *>, composer, 24960, 0, 1002,
                )
                // A null selected year gives an empty group: the row is visible, but no receipts
                // list is shown yet.
                val year = selectedYear.value as Long?
                if (year == null) {
                    composer.startReplaceGroup(2_038_018_181)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(2_038_018_182)
                    val yearValue: Long = year
                    // The state is read again here. A non-null value draws the receipts list
                    // inside a full-size box painted with the scheme's background colour, aligned
                    // to the top start.
                    if (selectedYear.value != null) {
                        composer.startReplaceGroup(750_037_686)
                        val boxModifier = ImageKt.background_bw27NRU(fillMaxSize, AppColors.scheme.background, rectangle)
                        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val boxKey = composer.compositeKeyHashCode.hashCode()
                        val boxLocalMap = composer.currentCompositionLocalScope()
                        val boxMaterialized = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                        composer.startReusableNode()
                        if (composer.inserting) composer.createNode(constructor)
                        else composer.useNode()
                        Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
                        Stack.set_impl(composer, boxLocalMap, setLocals)
                        `ImageCapture$$ExternalSyntheticOutline0`.m(boxKey, composer, setCompositeKeyHash, composer)
                        Stack.set_impl(composer, boxMaterialized, setModifier)
                        // Receipts and scroll position both come from the model, so the scroll
                        // offset is held by the model rather than by this composition.
                        val receipts = model.receipts
                        val scrollState = model.scrollState
                        // The receipt item lambda depends on the selected year, the loading state
                        // and the model. A change in any of them rebuilds it; for example,
                        // switching from one year to another produces a new item lambda.
                        val invalid2 = composer.changed(yearValue) or composer.changed(isLoadings) or
                                composer.changedInstance(model)
                        var listContent = composer.rememberedValue()
                        if (invalid2 || listContent === emptyMarker) {
                            listContent = `AuthApi$$ExternalSyntheticLambda1`(yearValue, model, isLoadings)
                            composer.updateRememberedValue(listContent)
                        }
                        Bytes.CustomLazyColumn(
                            receipts, null, null, scrollState, null, null, null, null, false,
                            listContent as Function1<*, *>, composer, 0, 1014,
                        )
                        // end(true) closes the box node. The end(false) calls that follow close
                        // the 750037686, 2038018182 and 2036980984 groups in reverse order of
                        // opening. The final end(true) then closes the column node. Reordering or
                        // dropping any of these unbalances the slot table.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(751_055_385)
                        composer.end(false)
                    }
                    composer.end(false)
                }
                composer.end(false)
            } else {
                composer.startReplaceGroup(2_039_173_025)
                composer.end(false)
            }
            composer.end(true)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Draws only the receipts list of the model in first. It scrolls with the LazyListState in
     * second. The list in third, together with the model, keys and feeds the item lambda. p1 and
     * p2 are not read.
     */
    private fun invokeReceiptList(scope: Any, isEmpty: Any, comp: Any, changed: Any): Any {
        val model = this.first as ReceiptsModel
        val scrollState = this.second as LazyListState
        val list = this.third as ArrayList<*>
        val composer = comp as GapComposer
        val dirty = changed as Int
        // With no argument bits to merge, only bits 1 and 0x80 decide skipping. (dirty and 0x81)
        // equals 128 only when bit 0x80 is set and bit 1 is clear.
        if (composer.shouldExecute((dirty and 0x81) != 128, dirty and 1)) {
            val receipts = model.receipts
            val invalid = composer.changedInstance(list) or composer.changedInstance(model)
            var content = composer.rememberedValue()
            // The item lambda is rebuilt when the list in third or the model changes. Otherwise
            // the remembered lambda is kept.
            if (invalid || content === Composer.Empty) {
                content = `Receipt$$ExternalSyntheticLambda7`(0, list, model)
                composer.updateRememberedValue(content)
            }
            Bytes.CustomLazyColumn(
                receipts, null, null, scrollState, null, null, null, null, false,
                content as Function1<*, *>, composer, 3072, 1014,
            )
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Lists the cameras of the model in first, preceded by an empty-list stub when p2 is true.
     * Unlike the receipts body, the list is emitted even when the flag is true, so the stub and an
     * empty list are composed together.
     */
    private fun invokeCamerasComposableSingletons(scope: Any, isEmpty: Any, comp: Any, changed: Any): Any {
        val model = this.first as CamerasModel
        val state = this.second as State<*>
        // The navigator in third and the state in second are captured into every camera item
        // through the shared item lambda.
        val navigator = this.third as Navigator
        val isEmpty2 = isEmpty as Boolean
        val composer = comp as GapComposer
        var dirty = changed as Int
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changed(isEmpty2)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            // The stub text and its flag value 54 match the receipts stub; only the text differs.
            if (isEmpty2) {
                composer.startReplaceGroup(665564456)
                ErrorTipKt.EmptyListStub(
                    null,
                    "Кажется, ваша УК не добавила камеры для просмотра. Для добавления камер обратитесь в УК.",
                    null,
                    composer,
                    54,
                    4,
                )
            } else composer.startReplaceGroup(-842217256)
            composer.end(false)
            val devices = model.devices
            val scrollState = model.scrollState
            // The camera item lambda is keyed on the state object by value-equality and on the
            // navigator by instance. A new navigator instance alone is enough to rebuild it.
            val invalid = composer.changed(state) or composer.changedInstance(navigator)
            var content = composer.rememberedValue()
            if (invalid || content === Composer.Empty) {
                content = `Receipt$$ExternalSyntheticLambda7`(3, state, navigator)
                composer.updateRememberedValue(content)
            }
            // Devices and scroll position come from the model. No content padding is supplied, so
            // the list uses the defaults of CustomLazyColumn.
            Bytes.CustomLazyColumn(
                devices, null, null, scrollState, null, null, null, null, false,
                content as Function1<*, *>, composer, 0, 1014,
            )
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Uses the same mask and stub logic as the cameras body. The stub here also carries an icon.
     * The list applies the caller's padding taken from second.
     */
    private fun invokeMeterTabLambda1(scope: Any, isEmpty: Any, comp: Any, changed: Any): Any {
        val model = this.first as MeterTabModel
        val padding = this.second as PaddingValuesImpl
        val state = this.third as State<*>
        val isEmpty2 = isEmpty as Boolean
        val composer = comp as GapComposer
        var dirty = changed as Int
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changed(isEmpty2)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            if (isEmpty2) {
                composer.startReplaceGroup(657794155)
                ErrorTipKt.EmptyListStub(
                    VisibilityVisibleKt.getMeterListEmptyStub(),
                    "Здесь будет храниться список ваших счетчиков и переданные показания.",
                    null,
                    composer,
                    48,
                    4,
                )
            } else composer.startReplaceGroup(-1083088899)
            composer.end(false)
            // Meters and scroll state are read from the model on each run, so replacing them in
            // the model changes what the list shows.
            val meters = model.meters
            val scrollState = model.scrollState
            // Only the state keys the item lambda. A different model instance with the same state
            // does not rebuild it.
            val invalid = composer.changed(state)
            var content = composer.rememberedValue()
            if (invalid || content === Composer.Empty) {
                content = `CrossfadeKt$$ExternalSyntheticLambda5`(state, 11)
                composer.updateRememberedValue(content)
            }
            Bytes.CustomLazyColumn(
                meters, null, null, scrollState, padding, null, null, null, false,
                content as Function1<*, *>, composer, 0, 998,
            )
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Bottom bar laid out inside a BoxScope: a full-width row pinned to the bottom centre, with a
     * delete button and a done button. p1 is the box scope, p2 the index of the item to delete,
     * first the list, second the delete callback, and third the done callback.
     */
    private fun invokeCameraViewComposableSingletonsKt(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val list = this.first as List<*>
        val onDelete = this.second as Function1<*, *>
        val onDone = this.third as Function0<*>
        val scope = p1 as BoxScope
        val index = p2 as Int
        val composer = p3 as GapComposer
        val changed = p4 as Int
        // Bits 6 describe p1 (the scope) and bits 0x30 describe p2 (the index). Unknown bits are
        // filled in from composer.changed, giving 4 or 2 for the scope and 32 or 16 for the index.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The skip check requires (dirty and 0x93) to equal 146, that is, scope unchanged (2),
        // index unchanged (16), bit 0x80 set and bit 1 clear. dirty = 0x92 passes. dirty = 0xA2
        // (index changed) gives 0x82 and forces the body to run.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // Modifier.align is reachable only inside BoxScope, hence the with(scope) block. The
            // row fills the width along the bottom edge of the box.
            val bottomModifier = SizeKt.fillMaxWidth(with(scope) { Modifier.align(Alignment.BottomCenter) }, 1.0f)
            // The row is inset by the current safe-drawing insets, limited through LimitInsets,
            // and then padded by 20 dp horizontally and 16 dp vertically.
            val safeDrawing = OffsetKt.current(composer).safeDrawing
            val rowModifier = OffsetKt.padding_VpY3zN4(
                OffsetKt.windowInsetsPadding(bottomModifier, LimitInsets(safeDrawing, 47)),
                20.0f,
                16.0f,
            )
            // SpaceBetween places the delete button at the start and the done button at the end,
            // both bottom-aligned.
            val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceBetween, Alignment.Bottom, composer, 54)
            val compositeKey = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(LayoutNode.Constructor)
            else composer.useNode()
            Stack.set_impl(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Stack.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Stack.set_impl(composer, compositeKey, ComposeUiNode.SetCompositeKeyHash)
            Stack.reconcile_impl(composer)
            Stack.set_impl(composer, materialized, ComposeUiNode.SetModifier)
            // The trash icon and ReviewButtonBackground are read on every run; neither is
            // remembered here.
            val trash = TrashKt.getTrash()
            val background = CameraViewKt.ReviewButtonBackground
            // The delete click is rebuilt when the list instance, the index or the callback
            // changes. (dirty and 0x70) == 32 is the index-changed case, so an index known to be
            // unchanged (16) keeps the old click.
            val invalid = composer.changedInstance(list) or ((dirty and 0x70) == 32) or composer.changed(onDelete)
            var onDeleteClick = composer.rememberedValue()
            if (invalid || onDeleteClick === Composer.Empty) {
                // The click captures the index of this run, the list and onDelete, so a stale
                // index cannot survive an index change.
                onDeleteClick = `Http2Connection$$ExternalSyntheticLambda2`(index, 2, list, onDelete)
                composer.updateRememberedValue(onDeleteClick)
            }
            // 48 dp icon button with the review background and the content description "Удалить".
            CameraViewKt.CameraIconButton_Wdrqv20(
                trash, 48.0f, 0L, background, "Удалить",
                onDeleteClick as Function0<*>, composer, 27696, 4,
            )
            // The done button receives the current list size and onDone. It is emitted even when
            // the list is empty, in which case the size passed is 0.
            CameraButtonsKt.CameraDoneButton(list.size, 0, 2, composer, onDone, false)
            composer.end(true)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Bottom-sheet page with three primary buttons, each in its own row: "Сделать фото", "Выбрать
     * изображения" and "Выбрать файлы". A cancel link is added below them when the theme provides
     * a file picker style. p2 is the sheet's hide callback, which is handed to every click lambda;
     * p1 is not read.
     */
    private fun invokeFilePickerButtons(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val onTakePhoto = this.second as Function1<*, *>
        val scope = this.first as CoroutineScope
        val onPicked = this.third as Function1<*, *>
        val hideSheet = p2 as Function1<*, *>
        val composer = p3 as GapComposer
        var dirty = p4 as Int
        // Bits 0x30 track hideSheet by instance, not by equality, so any new function object
        // counts as a change.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(hideSheet)) 32 else 16
        }
        // Uses the same skip rule as the other bodies whose second argument is merged into the
        // mask: (dirty and 0x91) must equal 144.
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            val emptyMarker = Composer.Empty
            val constructor = LayoutNode.Constructor
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            val setModifier = ComposeUiNode.SetModifier

            // The outer column uses the bottom-sheet page modifier and stacks the button rows from
            // the top.
            val pageModifier = ModifierExtensionsKt.bottomSheetPage(composer)
            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
            val columnKey = composer.compositeKeyHashCode.hashCode()
            val columnLocalMap = composer.currentCompositionLocalScope()
            val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, pageModifier)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor)
            else composer.useNode()
            Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
            Stack.set_impl(composer, columnLocalMap, setLocals)
            Stack.set_impl(composer, columnKey, setCompositeKeyHash)
            Stack.reconcile_impl(composer)
            Stack.set_impl(composer, columnMaterialized, setModifier)

            val start = OffsetKt.Start
            val top = Alignment.Top
            val photoRowPolicy = RowKt.rowMeasurePolicy(start, top, composer, 0)
            val photoRowKey = composer.compositeKeyHashCode.hashCode()
            val photoRowLocalMap = composer.currentCompositionLocalScope()
            // The photo row uses a plain Modifier. Only the later rows get the small top padding
            // that separates them.
            val photoRowMaterialized = AbsoluteAlignment.materializeModifier(composer, Modifier)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor)
            else composer.useNode()
            Stack.set_impl(composer, photoRowPolicy, setMeasurePolicy)
            Stack.set_impl(composer, photoRowLocalMap, setLocals)
            `ImageCapture$$ExternalSyntheticOutline0`.m(photoRowKey, composer, setCompositeKeyHash, composer)
            Stack.set_impl(composer, photoRowMaterialized, setModifier)
            // hideBits == 32 means hideSheet changed. The same test serves as a remember key for
            // all four click lambdas below.
            val hideBits = dirty and 0x70
            // The photo click depends only on hideSheet and onTakePhoto. The coroutine scope is
            // not captured.
            val photoChanged = (hideBits == 32) or composer.changed(onTakePhoto)
            var onPhotoClick = composer.rememberedValue()
            if (photoChanged || onPhotoClick === emptyMarker) {
                onPhotoClick = `SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda4`(hideSheet, onTakePhoto, 1)
                composer.updateRememberedValue(onPhotoClick)
            }
            // 54 and 126 are passed unchanged to PrimaryButton, the same as for the other two
            // buttons.
            DataCollectionDefaultChange.PrimaryButton(
                "Сделать фото", null, false, null, null, false, null,
                onPhotoClick as Function0<*>, composer, 54, 126,
            )
            composer.end(true)

            // From here on every row gets a small top padding to separate it from the one above.
            val imagesRowModifier = ModifierExtensionsKt.smallTopPadding(composer, Modifier)
            val imagesRowPolicy = RowKt.rowMeasurePolicy(start, top, composer, 0)
            val imagesRowKey = composer.compositeKeyHashCode.hashCode()
            val imagesRowLocalMap = composer.currentCompositionLocalScope()
            val imagesRowMaterialized = AbsoluteAlignment.materializeModifier(composer, imagesRowModifier)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor)
            else composer.useNode()
            Stack.set_impl(composer, imagesRowPolicy, setMeasurePolicy)
            Stack.set_impl(composer, imagesRowLocalMap, setLocals)
            `ImageCapture$$ExternalSyntheticOutline0`.m(imagesRowKey, composer, setCompositeKeyHash, composer)
            Stack.set_impl(composer, imagesRowMaterialized, setModifier)
            // The images click also captures the coroutine scope and onPicked, so it is rebuilt
            // when the scope instance changes as well.
            val imagesChanged = (hideBits == 32) or composer.changedInstance(scope) or composer.changed(onPicked)
            var onImagesClick = composer.rememberedValue()
            if (imagesChanged || onImagesClick === emptyMarker) {
                onImagesClick = `SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda5`(hideSheet, scope, onPicked, 1)
                composer.updateRememberedValue(onImagesClick)
            }
            DataCollectionDefaultChange.PrimaryButton(
                "Выбрать изображения", null, false, null, null, false, null,
                onImagesClick as Function0<*>, composer, 54, 126,
            )
            composer.end(true)

            val filesRowModifier = ModifierExtensionsKt.smallTopPadding(composer, Modifier)
            val filesRowPolicy = RowKt.rowMeasurePolicy(start, top, composer, 0)
            val filesRowKey = composer.compositeKeyHashCode.hashCode()
            val filesRowLocalMap = composer.currentCompositionLocalScope()
            val filesRowMaterialized = AbsoluteAlignment.materializeModifier(composer, filesRowModifier)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor)
            else composer.useNode()
            Stack.set_impl(composer, filesRowPolicy, setMeasurePolicy)
            Stack.set_impl(composer, filesRowLocalMap, setLocals)
            `ImageCapture$$ExternalSyntheticOutline0`.m(filesRowKey, composer, setCompositeKeyHash, composer)
            Stack.set_impl(composer, filesRowMaterialized, setModifier)
            // Same keys as the images click. The two lambdas differ only in the last argument, 1
            // for images and 2 for files.
            val filesChanged = (hideBits == 32) or composer.changedInstance(scope) or composer.changed(onPicked)
            var onFilesClick = composer.rememberedValue()
            if (filesChanged || onFilesClick === emptyMarker) {
                onFilesClick = `SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda5`(hideSheet, scope, onPicked, 2)
                composer.updateRememberedValue(onFilesClick)
            }
            DataCollectionDefaultChange.PrimaryButton(
                "Выбрать файлы", null, false, null, null, false, null,
                onFilesClick as Function0<*>, composer, 54, 126,
            )
            // Closes the files row node. The optional cancel row follows inside the same column.
            composer.end(true)

            // The cancel link is shown only when the theme defines a file picker style
            val cancelText = if ((composer.consume(PelvoviaThemeKt.LocalPelvoviaStyles) as PelvoviaStyles)
                    .storageFilePicker != null
            ) "Отмена" else null
            // A null label leaves an empty group under one key; a label emits the row under a
            // neighbouring key. The composer can therefore tell the two states apart when the
            // style appears or disappears.
            if (cancelText == null) {
                composer.startReplaceGroup(1196738577)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1196738578)
                val cancelRowModifier = ModifierExtensionsKt.smallTopPadding(composer, Modifier)
                val cancelRowPolicy = RowKt.rowMeasurePolicy(start, top, composer, 0)
                val cancelRowKey = composer.compositeKeyHashCode.hashCode()
                val cancelRowLocalMap = composer.currentCompositionLocalScope()
                val cancelRowMaterialized = AbsoluteAlignment.materializeModifier(composer, cancelRowModifier)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(constructor)
                else composer.useNode()
                Stack.set_impl(composer, cancelRowPolicy, setMeasurePolicy)
                Stack.set_impl(composer, cancelRowLocalMap, setLocals)
                `ImageCapture$$ExternalSyntheticOutline0`.m(cancelRowKey, composer, setCompositeKeyHash, composer)
                Stack.set_impl(composer, cancelRowMaterialized, setModifier)
                var onCancelClick = composer.rememberedValue()
                // The cancel click depends only on hideSheet, so only hideBits or an empty slot
                // rebuild it.
                if (hideBits == 32 || onCancelClick === emptyMarker) {
                    onCancelClick = `ExposedDropdownMenuKt$$ExternalSyntheticLambda3`(2, hideSheet)
                    composer.updateRememberedValue(onCancelClick)
                }
                // The label comes from cancelText, which is non-null in this branch. The click
                // goes through the remembered lambda built around hideSheet.
                LinkButtonKt.LinkButton(cancelText, null, false, null, onCancelClick as Function0<*>, composer, 6, 14)
                composer.end(true)
                composer.end(false)
            }
            // Closes the page column node opened at the start of the body.
            composer.end(true)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Renders a storage file placeholder from the captured modifier, style and payload, passing
     * false as its first argument. p1 and p2 are not read, so only bits 1 and 0x80 of the mask
     * decide skipping.
     */
    private fun invokeFieldsComposableSingletons(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val modifier = this.first as Modifier
        val style = this.second as StorageFilePickerStyle
        val payload = this.third as StorageFilePayload
        val composer = p3 as GapComposer
        val changed = p4 as Int
        if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
            FieldsKt.StorageFilePlaceholder(false, modifier, style, payload, composer, 6, 0)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Content of a registration bottom sheet whose layout depends on type. userAgreement,
     * marketingOkay and marketingPersonal show the rich text from second, with a progress
     * indicator while loading. Any other type shows its title and body as plain text. A close
     * button follows once loading has finished. p2 is hideSheet.
     */
    private fun invokeRegisterBottomSheet(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val type = this.first as RegisterBottomSheetType
        val richTextState = this.second as RichTextState
        val isLoading = this.third as State<*>
        val hideSheet = p2 as Function1<*, *>
        val composer = p3 as GapComposer
        var dirty = p4 as Int
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(hideSheet)) 32 else 16
        }
        // Merges hideSheet into bits 0x30 as in the file picker, then applies the 0x91/144 skip
        // rule.
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            val constructor = LayoutNode.Constructor
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            val setModifier = ComposeUiNode.SetModifier

            // Outer group around building the sheet modifier. It is closed by the second of the
            // two end(false) calls, after the type-dependent inner group.
            composer.startReplaceGroup(1396201541)
            // Limits the sheet to 83% of the screen height
            var sheetModifier = SizeKt.`heightIn_VpY3zN4$default`(
                Modifier,
                0.0f,
                (composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration) as Configuration)
                    .screenHeightDp * 0.83f + 0.0f,
                1,
            )
            // For a screen 800 dp tall, the cap above is 664 dp (800 × 0.83). userAgreement keeps
            // the sheet free of horizontal padding, and every other type gets the default
            // horizontal padding.
            val userAgreement = RegisterBottomSheetType.userAgreement
            if (type == userAgreement) {
                composer.startReplaceGroup(-2034018340)
            } else {
                composer.startReplaceGroup(-2034017838)
                sheetModifier = ModifierExtensionsKt.defaultHorizontalPadding(composer, sheetModifier)
            }
            composer.end(false)
            composer.end(false)
            // The scroll state is remembered through the composer, so content taller than the
            // height cap scrolls vertically and keeps its position across recompositions.
            val scrollModifier = ImageKt.`verticalScroll$default`(sheetModifier, ImageKt.rememberScrollState(composer))
            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
            val columnKey = composer.compositeKeyHashCode.hashCode()
            val columnLocalMap = composer.currentCompositionLocalScope()
            val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, scrollModifier)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor)
            else composer.useNode()
            Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
            Stack.set_impl(composer, columnLocalMap, setLocals)
            Stack.set_impl(composer, columnKey, setCompositeKeyHash)
            Stack.reconcile_impl(composer)
            Stack.set_impl(composer, columnMaterialized, setModifier)
            // The three rich-text types are compared by equality against the values held on
            // RegisterBottomSheetType.
            val marketingPersonal = RegisterBottomSheetType.marketingPersonal
            val marketingOkay = RegisterBottomSheetType.marketingOkay
            // Plain types show the title in the H2 style, then the body in the muted paragraph
            // style with a large top padding. Both pass through toStringOrEmpty before display.
            if (type != userAgreement && type != marketingOkay && type != marketingPersonal) {
                composer.startReplaceGroup(399908033)
                TextKt.Text_Nvy7gAk(
                    WebViewNavigatorKt.toStringOrEmpty(type.title), null, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0,
                    CustomHorizontalDividerKt.getH2(PelvoviaThemeKt.getPelvoviaTypography(composer), composer),
                    composer, 0, 0, 131070,
                )
                val body = WebViewNavigatorKt.toStringOrEmpty(type.body)
                val paragraphMuted = CustomHorizontalDividerKt.getParagraphMuted(
                    PelvoviaThemeKt.getPelvoviaTypography(composer),
                    composer,
                )
                TextKt.Text_Nvy7gAk(
                    body, ModifierExtensionsKt.bigTopPadding(composer, Modifier), 0L, 0L, null,
                    0L, null, 0L, 0, false, 0, 0, paragraphMuted, composer, 0, 0, 131068,
                )
                composer.end(false)
            } else {
                // The box fills the sheet with small padding and centres its content. When
                // loading, the progress indicator is emitted before the rich text, so the text is
                // drawn over it.
                composer.startReplaceGroup(399549208)
                val fillMaxSize = SizeKt.FillWholeMaxSize
                val boxModifier = ModifierExtensionsKt.smallPadding(fillMaxSize, composer, 6)
                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val boxKey = composer.compositeKeyHashCode.hashCode()
                val boxLocalMap = composer.currentCompositionLocalScope()
                val boxMaterialized = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(constructor)
                else composer.useNode()
                Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
                Stack.set_impl(composer, boxLocalMap, setLocals)
                `ImageCapture$$ExternalSyntheticOutline0`.m(boxKey, composer, setCompositeKeyHash, composer)
                Stack.set_impl(composer, boxMaterialized, setModifier)
                // isLoading is read on every run. Toggling it switches between the progress group
                // and an empty group, each with its own key.
                if (isLoading.value as Boolean) {
                    composer.startReplaceGroup(-301317867)
                    CustomProgressKt.CustomProgress(0, composer)
                } else {
                    composer.startReplaceGroup(-750903907)
                }
                composer.end(false)
                val paragraph = CustomHorizontalDividerKt.getParagraph(
                    PelvoviaThemeKt.getPelvoviaTypography(composer),
                    composer,
                )
                // The rich text fills the box and uses the paragraph style. richTextState is
                // passed as is, so its content comes entirely from second.
                RichTextKt.RichText_mQfddtU(
                    richTextState, fillMaxSize, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                    paragraph, null, composer, 56,
                )
                composer.end(true)
                composer.end(false)
            }
            // The close button is left out entirely while loading, so this sheet offers no close
            // action until loading ends.
            if (!(isLoading.value as Boolean)) {
                composer.startReplaceGroup(2091120741)
                composer.startReplaceGroup(2091121078)
                var buttonModifier: Modifier = Modifier
                // Only the three rich-text types get horizontal padding on the button row. For
                // userAgreement this is its only horizontal padding, because its sheet modifier
                // has none.
                if (type != userAgreement && type != marketingOkay && type != marketingPersonal) {
                    composer.startReplaceGroup(1560704114)
                } else {
                    composer.startReplaceGroup(1560704616)
                    buttonModifier = ModifierExtensionsKt.defaultHorizontalPadding(composer, buttonModifier)
                }
                composer.end(false)
                composer.end(false)
                // The largest top padding separates the close button from the content above.
                val rowModifier = ModifierExtensionsKt.largestTopPadding(composer, buttonModifier)
                val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, Alignment.Top, composer, 0)
                val rowKey = composer.compositeKeyHashCode.hashCode()
                val rowLocalMap = composer.currentCompositionLocalScope()
                val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(constructor)
                else composer.useNode()
                Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                Stack.set_impl(composer, rowLocalMap, setLocals)
                `ImageCapture$$ExternalSyntheticOutline0`.m(rowKey, composer, setCompositeKeyHash, composer)
                Stack.set_impl(composer, rowMaterialized, setModifier)
                // The close click depends only on hideSheet, so it is rebuilt only when that
                // callback changes.
                val hideChanged = (dirty and 0x70) == 32
                var onCloseClick = composer.rememberedValue()
                if (hideChanged || onCloseClick === Composer.Empty) {
                    onCloseClick = `ExposedDropdownMenuKt$$ExternalSyntheticLambda3`(8, hideSheet)
                    composer.updateRememberedValue(onCloseClick)
                }
                DataCollectionDefaultChange.PrimaryButton(
                    "Закрыть", null, false, null, null, false, null,
                    onCloseClick as Function0<*>, composer, 54, 126,
                )
                composer.end(true)
            } else {
                composer.startReplaceGroup(400388254)
            }
            // Closes either the 2091120741 group or the 400388254 group. The following end(true)
            // closes the scrollable column node.
            composer.end(false)
            composer.end(true)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Form for opening a support chat, laid out in a scrollable page column: a topic select, a
     * title line, a description area, a file picker and a submit button. Each field reads its
     * value and error from the model and writes back through a model-bound lambda with variant 0
     * to 3. p1 and p2 are not read.
     */
    private fun invokeCreateSupportGroupComposable(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val model = this.first as ChatCreateSupportGroupModel
        val isUploading = this.second as MutableState<*>
        val navigator = this.third as Navigator
        val composer = p3 as GapComposer
        val changed = p4 as Int
        // Uses the same bit 1 and 0x81/128 skip rule as the other bodies that merge no argument
        // bits.
        if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
            val emptyMarker = Composer.Empty
            val constructor = LayoutNode.Constructor
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            val setModifier = ComposeUiNode.SetModifier

            // The page column uses the default scrollable page modifier, so the whole form scrolls
            // as one unit.
            val pageModifier = JavaDataStorageKt.defaultScrollablePage(null, composer, 6, 3)
            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
            val columnKey = composer.compositeKeyHashCode.hashCode()
            val columnLocalMap = composer.currentCompositionLocalScope()
            val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, pageModifier)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor)
            else composer.useNode()
            Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
            Stack.set_impl(composer, columnLocalMap, setLocals)
            Stack.set_impl(composer, columnKey, setCompositeKeyHash)
            Stack.reconcile_impl(composer)
            Stack.set_impl(composer, columnMaterialized, setModifier)

            val question = model.question.value
            // questions may be null and is passed to Select as is.
            val questions = model.questions.value as List<*>?
            var questionLabel = composer.rememberedValue()
            // The label lambda captures nothing, so it is created once and never rebuilt.
            if (questionLabel === emptyMarker) {
                questionLabel = `Chat$$ExternalSyntheticLambda12`(20)
                composer.updateRememberedValue(questionLabel)
            }
            val questionError = model.questionError
            // The topic, title, description and files callbacks are each keyed only on the model
            // instance. A new model rebuilds all four, but edits inside the same model rebuild
            // none.
            val questionChanged = composer.changedInstance(model)
            var onQuestionChange = composer.rememberedValue()
            if (questionChanged || onQuestionChange === emptyMarker) {
                onQuestionChange = `ChatCreateSupportGroup$$ExternalSyntheticLambda4`(model, 0)
                composer.updateRememberedValue(onQuestionChange)
            }
            FieldsKt.Select(
                question, questions, questionLabel as Function1<*, *>, null, false, "Тема",
                "Выберите из списка",
                questionError, false, onQuestionChange as Function1<*, *>, composer, 12779904, 1624,
            )

            // The title is read from the model's state on every run, so each edit written back
            // through onTitleChange recomposes this field.
            val title = model.title.value as String?
            val titleModifier = ModifierExtensionsKt.bigTopPadding(composer, Modifier)
            val titleError = model.titleError
            val titleChanged = composer.changedInstance(model)
            var onTitleChange = composer.rememberedValue()
            if (titleChanged || onTitleChange === emptyMarker) {
                onTitleChange = `ChatCreateSupportGroup$$ExternalSyntheticLambda4`(model, 1)
                composer.updateRememberedValue(onTitleChange)
            }
            // Single-line title field labelled "Заголовок", with a big top padding and the model's
            // titleError.
            FieldsKt.SingleLineField(
                title, onTitleChange as Function1<*, *>, titleModifier, false, false,
                "Заголовок", null,
                "Текст заголовка",
                titleError, false, null, null, null, null, null, null, null, composer, 12779520, 0,
                523864,
            )

            // The description follows the same pattern as the title, with its own state, error and
            // variant 2 write-back.
            val description = model.description.value as String?
            val descriptionModifier = ModifierExtensionsKt.bigTopPadding(composer, Modifier)
            val descriptionError = model.descriptionError
            val descriptionChanged = composer.changedInstance(model)
            var onDescriptionChange = composer.rememberedValue()
            if (descriptionChanged || onDescriptionChange === emptyMarker) {
                onDescriptionChange = `ChatCreateSupportGroup$$ExternalSyntheticLambda4`(model, 2)
                composer.updateRememberedValue(onDescriptionChange)
            }
            // Multi-line description field, placed below the title by a big top padding.
            FieldsKt.MultiLineField(
                description, onDescriptionChange as Function1<*, *>, descriptionModifier, false,
                "Описание",
                "Опишите свой вопрос как можно подробнее",
                descriptionError, null, null, 0, 0, composer, 1597440, 0, 3880,
            )

            val files = model.files.value as List<*>?
            val filesChanged = composer.changedInstance(model)
            var onFilesChange = composer.rememberedValue()
            if (filesChanged || onFilesChange === emptyMarker) {
                onFilesChange = `ChatCreateSupportGroup$$ExternalSyntheticLambda4`(model, 3)
                composer.updateRememberedValue(onFilesChange)
            }
            // The file picker shares isUploading with the submit button. Its value list comes from
            // model.files, which may be null, and changes are written back through variant 3.
            FieldsKt.StorageFilePicker_WsuR4So(
                isUploading, files, onFilesChange as Function1<*, *>, null, false, true, false,
                false, false, 0.0f, null, false, ModifierExtensionsKt.bigTopPadding(composer, Modifier),
                composer, 196608, 0, 8152,
            )

            // The submit button sits in its own row, separated from the file picker by a large top
            // padding.
            val rowModifier = ModifierExtensionsKt.largeTopPadding(composer, Modifier)
            val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, Alignment.Top, composer, 0)
            val rowKey = composer.compositeKeyHashCode.hashCode()
            val rowLocalMap = composer.currentCompositionLocalScope()
            val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor)
            else composer.useNode()
            Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
            Stack.set_impl(composer, rowLocalMap, setLocals)
            `ImageCapture$$ExternalSyntheticOutline0`.m(rowKey, composer, setCompositeKeyHash, composer)
            Stack.set_impl(composer, rowMaterialized, setModifier)
            // The button is enabled only while the MutableState in second holds false.
            val enabled = !(isUploading.value as Boolean)
            val submitChanged = composer.changedInstance(model) or composer.changedInstance(navigator)
            var onSubmit = composer.rememberedValue()
            if (submitChanged || onSubmit === emptyMarker) {
                // Submit captures both the model and the navigator, so it is rebuilt when either
                // instance changes.
                onSubmit = `HomeTab$$ExternalSyntheticLambda10`(model, navigator, 7)
                composer.updateRememberedValue(onSubmit)
            }
            DataCollectionDefaultChange.PrimaryButton(
                "Задать вопрос",
                null, enabled, null, null, false, null, onSubmit as Function0<*>, composer, 54, 122,
            )
            // The two end(true) calls close the submit row node first, then the page column node.
            composer.end(true)
            composer.end(true)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Favourite products list, drawn with the caller's padding from second. A stub is shown above
     * the list when p2 is true, and the list is emitted either way. Only the state in third keys
     * the item lambda.
     */
    private fun invokeFavoriteTabLambda6(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val model = this.first as FavoriteProductTabModel
        val padding = this.second as PaddingValuesImpl
        val state = this.third as State<*>
        val isEmpty = p2 as Boolean
        val composer = p3 as GapComposer
        var dirty = p4 as Int
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changed(isEmpty)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            if (isEmpty) {
                composer.startReplaceGroup(964993239)
                ErrorTipKt.EmptyListStub(
                    null,
                    "Здесь будут храниться избранные товары и услуги.",
                    null,
                    composer,
                    54,
                    4,
                )
            } else {
                composer.startReplaceGroup(-149898015)
            }
            // The stub branch and the empty branch share this end(false), keeping one group either
            // way.
            composer.end(false)
            val favorites = model.favorites
            val scrollState = model.scrollState
            val invalid = composer.changed(state)
            var content = composer.rememberedValue()
            if (invalid || content === Composer.Empty) {
                content = `CrossfadeKt$$ExternalSyntheticLambda5`(state, 6)
                composer.updateRememberedValue(content)
            }
            // Favourites and scroll state come from the model. The padding is inserted into the
            // list's padding slot.
            Bytes.CustomLazyColumn(
                favorites, null, null, scrollState, padding, null, null, null, false,
                content as Function1<*, *>, composer, 0, 998,
            )
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Order history list drawn with the caller's padding. The stub is shown when p2 is true. The
     * item lambda is keyed on both the state and the model instance.
     */
    private fun invokeOrderTab(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val model = this.first as OrderTabModel
        val padding = this.second as PaddingValuesImpl
        val state = this.third as State<*>
        val isEmpty = p2 as Boolean
        val composer = p3 as GapComposer
        var dirty = p4 as Int
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changed(isEmpty)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            if (isEmpty) {
                composer.startReplaceGroup(1664129776)
                ErrorTipKt.EmptyListStub(
                    SaveFileKt.getNewsEmptyStub(),
                    "Здесь будет храниться история ваших заказов товаров и услуг.",
                    null,
                    composer,
                    48,
                    4,
                )
            } else {
                composer.startReplaceGroup(48531787)
            }
            composer.end(false)
            val orders = model.orders
            val scrollState = model.scrollState
            // Unlike favourites, a new model instance alone also rebuilds the order item lambda.
            val invalid = composer.changed(state) or composer.changedInstance(model)
            var content = composer.rememberedValue()
            if (invalid || content === Composer.Empty) {
                content = `Receipt$$ExternalSyntheticLambda7`(1, state, model)
                composer.updateRememberedValue(content)
            }
            Bytes.CustomLazyColumn(
                orders, null, null, scrollState, padding, null, null, null, false,
                content as Function1<*, *>, composer, 0, 998,
            )
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Company news list drawn with the caller's padding. The stub uses the news icon and a
     * two-line message. Only the state keys the item lambda.
     */
    private fun invokeNewsCompanyTab(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val model = this.first as CompanyNewsTabModel
        val padding = this.second as PaddingValuesImpl
        val state = this.third as State<*>
        val isEmpty = p2 as Boolean
        val composer = p3 as GapComposer
        var dirty = p4 as Int
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changed(isEmpty)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            if (isEmpty) {
                composer.startReplaceGroup(1570171405)
                ErrorTipKt.EmptyListStub(
                    SaveFileKt.getNewsEmptyStub(),
                    "Здесь будет храниться история новостей от управляющей компании.\n" +
                            "Включите уведомления в настройках телефона, чтобы всегда быть в курсе событий.",
                    null,
                    composer,
                    48,
                    4,
                )
            } else {
                composer.startReplaceGroup(1430869345)
            }
            composer.end(false)
            val news = model.news
            val scrollState = model.scrollState
            // Keyed on state alone, matching the favourites and meters bodies; variant 7 of the
            // shared lambda distinguishes this list.
            val invalid = composer.changed(state)
            var content = composer.rememberedValue()
            if (invalid || content === Composer.Empty) {
                content = `CrossfadeKt$$ExternalSyntheticLambda5`(state, 7)
                composer.updateRememberedValue(content)
            }
            Bytes.CustomLazyColumn(
                news, null, null, scrollState, padding, null, null, null, false,
                content as Function1<*, *>, composer, 0, 998,
            )
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Housing-services news list with the same structure as the company news body. It differs only
     * in the model type, the stub text and variant 8 of the item lambda.
     */
    private fun invokeNewsGkhTabComposableSingletons(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val model = this.first as GkhNewsTabModel
        val padding = this.second as PaddingValuesImpl
        val state = this.third as State<*>
        val isEmpty = p2 as Boolean
        val composer = p3 as GapComposer
        var dirty = p4 as Int
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changed(isEmpty)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            if (isEmpty) {
                composer.startReplaceGroup(1929107425)
                ErrorTipKt.EmptyListStub(
                    SaveFileKt.getNewsEmptyStub(),
                    "Здесь будет храниться история новостей в сфере ЖКХ.\n" +
                            "Включите уведомления в настройках телефона, чтобы всегда быть в курсе событий.",
                    null,
                    composer,
                    48,
                    4,
                )
            } else {
                composer.startReplaceGroup(-327027455)
            }
            composer.end(false)
            val news = model.news
            val scrollState = model.scrollState
            // Keyed on state alone; a different model instance with the same state keeps the old
            // item lambda.
            val invalid = composer.changed(state)
            var content = composer.rememberedValue()
            if (invalid || content === Composer.Empty) {
                content = `CrossfadeKt$$ExternalSyntheticLambda5`(state, 8)
                composer.updateRememberedValue(content)
            }
            Bytes.CustomLazyColumn(
                news, null, null, scrollState, padding, null, null, null, false,
                content as Function1<*, *>, composer, 0, 998,
            )
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Profiles list with 10 dp of vertical content padding and a floating add button in the same
     * BoxScope. Besides bits 1 and 0x80, only the scope bits 6 matter. The skip check needs (dirty
     * and 0x83) == 130, which dirty = 0x82 satisfies.
     */
    private fun invokeProfilesComposableSingletons(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val model = this.first as ProfilesModel
        val state = this.second as State<*>
        val navigator = this.third as Navigator
        val scope = p1 as BoxScope
        val composer = p3 as GapComposer
        var dirty = p4 as Int
        // Bits 6 describe p1, the box scope. Unknown bits are filled with 4 for changed or 2 for
        // unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if (composer.shouldExecute((dirty and 0x83) != 130, dirty and 1)) {
            val profiles = model.profiles
            val scrollState = model.scrollState
            // Padding of 10 dp at the top and bottom only, so the first and last profiles clear
            // the edges while sides stay flush.
            val padding = PaddingValuesImpl(0.0f, 10.0f, 0.0f, 10.0f)
            val invalid = composer.changed(state)
            var content = composer.rememberedValue()
            if (invalid || content === Composer.Empty) {
                content = `CrossfadeKt$$ExternalSyntheticLambda5`(state, 9)
                composer.updateRememberedValue(content)
            }
            Bytes.CustomLazyColumn(
                profiles, null, null, scrollState, padding, null, null, null, false,
                content as Function1<*, *>, composer, 0, 998,
            )
            // The add click captures the navigator and is rebuilt only when the navigator instance
            // changes.
            val navigatorChanged = composer.changedInstance(navigator)
            var onAdd = composer.rememberedValue()
            if (navigatorChanged || onAdd === Composer.Empty) {
                onAdd = `HomeTab$$ExternalSyntheticLambda9`(navigator, 10)
                composer.updateRememberedValue(onAdd)
            }
            // (dirty and 0xe) passes the scope bits through unchanged, and 0x30 is a fixed extra
            // flag.
            CustomRemoteModel.FloatingAddButton(
                scope, Modifier, onAdd as Function0<*>, composer,
                (dirty and 0xe) or 0x30, 0,
            )
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Shows the pass form only once the company settings in first exist; null settings leave an
     * empty group. pass may be null and is handed to PassForm as is.
     */
    private fun invokeSafetyCompanySettings(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val settings = this.first as SafetyCompanySettingsPayload?
        val model = this.second as PassUpdateCreateModel
        val pass = this.third as PassPayload?
        val composer = p3 as GapComposer
        val changed = p4 as Int
        // No argument bits are merged, so only bits 1 and 0x80 decide skipping.
        if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
            // Each branch opens its own keyed group, so the form is removed cleanly when the
            // settings become null.
            if (settings != null) {
                composer.startReplaceGroup(964437055)
                PassesKt.PassForm(model, pass, settings, composer, 8)
            } else {
                composer.startReplaceGroup(-167181042)
            }
            composer.end(false)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Wraps content in a progress wrapper driven by the Boolean in the MutableState from first.
     * The inner content lambda is created by rememberComposableLambda under a fixed key. It
     * captures the function passed as p2, the navigator and the optional text.
     */
    private fun invokeProgressWrapper(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val state = this.first as MutableState<*>
        val navigator = this.second as Navigator
        val text = this.third as String?
        val function = p2 as Function1<*, *>
        val composer = p3 as GapComposer
        var dirty = p4 as Int
        // The function in p2 is tracked by instance in bits 0x30, then the usual 0x91/144 skip
        // rule applies.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(function)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            // The state value is cast to Boolean on every run, so the state must always hold a
            // non-null Boolean.
            CustomProgressKt.CustomProgressWrapper(
                state.value as Boolean, null, null, null,
                Expect_jvmKt.rememberComposableLambda(
                    -1204096557,
                    `PelvoviaScreenModelKt$$ExternalSyntheticLambda1`(function, navigator, text, 13),
                    composer,
                ),
                composer, 24576, 14,
            )
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Dispatches on classId. Any id outside 0 to 14 runs the progress wrapper, which makes that
     * body the fallback as well as id 15 and above. Each target casts first, second and third
     * itself, so the id chosen at construction must match the types stored in those fields.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        when (this.classId) {
            14 -> {
                return invokeMeterTabLambda1(p1, p2, p3, p4)
            }

            13 -> {
                return invokeSafetyCompanySettings(p1, p2, p3, p4)
            }

            12 -> {
                return invokeCamerasComposableSingletons(p1, p2, p3, p4)
            }

            11 -> {
                return invokeReceiptList(p1, p2, p3, p4)
            }

            10 -> {
                return invokeReceiptsComposableSingletons(p1, p2, p3, p4)
            }

            9 -> {
                return invokeProfilesComposableSingletons(p1, p2, p3, p4)
            }

            8 -> {
                return invokeNewsGkhTabComposableSingletons(p1, p2, p3, p4)
            }

            7 -> {
                return invokeNewsCompanyTab(p1, p2, p3, p4)
            }

            6 -> {
                return invokeOrderTab(p1, p2, p3, p4)
            }

            5 -> {
                return invokeFavoriteTabLambda6(p1, p2, p3, p4)
            }

            4 -> {
                return invokeCreateSupportGroupComposable(p1, p2, p3, p4)
            }

            3 -> {
                return invokeRegisterBottomSheet(p1, p2, p3, p4)
            }

            2 -> {
                return invokeFieldsComposableSingletons(p1, p2, p3, p4)
            }

            1 -> {
                return invokeFilePickerButtons(p1, p2, p3, p4)
            }

            0 -> {
                return invokeCameraViewComposableSingletonsKt(p1, p2, p3, p4)
            }

            else -> {
                return invokeProgressWrapper(p1, p2, p3, p4)
            }
        }
    }
}
