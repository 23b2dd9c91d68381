/*
 * Lays out the profile screen as one scrolling column, building each layout node by hand through
 * the GapComposer. For every node it sets a measure policy, the composition locals, a key hash and
 * a modifier, and it closes each node with end(true) in strict nesting order. Text comes from the
 * CrmProfilePayload and the avatar from the optional CrmFile. Taps go to ProfileModel lambdas, the
 * Navigator, the AppColors and ErrorReports setters, or a delete dialog whose state is kept in the
 * composer. Three State flags from the caller decide what appears: autoPaymentEnabled adds
 * a button, and isLoading and isBusy drive two CustomProgressWrapper sections. Callbacks are
 * cached in the composer's slot table so that recompositions reuse them.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import androidx.camera.core.`ImageCapture$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`ExposedDropdownMenuKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import com.google.firebase.DataCollectionDefaultChange
import com.google.firebase.components.CycleDetector

import common.ui.components.custom.CustomHorizontalDividerKt
import common.ui.components.custom.CustomProgressKt
import common.ui.components.dialog.DialogStateKt
import common.ui.components.form.FieldsKt
import common.ui.components.other.ErrorTipKt
import common.ui.models.PelvoviaScreenModelLambda1
import common.ui.theme.PelvoviaThemeKt
import common.ui.theme.icons.QrCodeScanKt
import common.ui.utilities.extensions.ModifierExtensionsKt

import io.github.melmerex.vortex.navigator.Navigator
import io.ktor.http.URLUtilsKt

import kotlinx.coroutines.`JobKt__JobKt$invokeOnCompletion$1`

import org.koin.core.KoinApplication

import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTabLambda9
import ru.pelvovia.kmp.client.ui.screens.main.home.PanelItemNoRippleClickable
import ru.pelvovia.kmp.client.ui.screens.main.home.company.CompanyContentNoRippleClickable
import ru.pelvovia.kmp.client.ui.views.common.dialog.MarketingConsentModel
import ru.pelvovia.kmp.client.utilities.reports.ErrorReports
import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.crm.CrmFile
import services.crm.profiles.CrmProfilePayload

// Content of the profile screen: profile card, account info, QR login card, settings and account actions
class ProfileContentLambda(
    private val payload: CrmProfilePayload,
    private val file: CrmFile?,
    private val model: ProfileModel,
    private val navigator: Navigator,
    private val autoPaymentEnabled: State<Boolean>,
    private val isLoading: State<Boolean>,
    private val marketingConsentModel: MarketingConsentModel,
    private val isBusy: State<Boolean>,
) : Function4<BoxScope, Boolean, GapComposer, Int, Unit> {

    /**
     * Renders the whole screen. The composer must be the one that is composing right now, and
     * flags carries the caller's change bits, which decide whether this call can be skipped. The
     * BoxScope and Boolean arguments are not read anywhere below. Every startReusableNode is
     * matched by exactly one end(true) before the method returns, and every startReplaceGroup by
     * one end(false). Moving or dropping one of them shifts the group structure for everything
     * emitted after it.
     */
    override fun invoke(scope: BoxScope, flag: Boolean, composer: GapComposer, flags: Int) {

        // Top vertical alignment, shared by the auto-payment row and the two centered button rows
        // near the end.
        val top = Alignment.Top

        // The second argument is false only when, of the two bits 0x80 and 0x01, just 0x80 is set.
        // For example, flags 0x80 gives false, while 0x81 or 0 gives true. When shouldExecute
        // returns false, skipToGroupEnd keeps the tree emitted last time and none of the code
        // below runs.
        if (!composer.shouldExecute((flags and 0x81) != 128, flags and 1)) {
          composer.skipToGroupEnd()
        } else {
          // This plain Modifier is the starting point for every child modifier. Modifier chains
          // are immutable, so each chain built below leaves it untouched.
          val baseModifier = Modifier
          // The outer column gets scrolling and insets first, with small horizontal padding
          // wrapped around that, so the padding sits inside the scrolling area.
          val padded = ModifierExtensionsKt.smallHorizontalPadding(
            composer,
            ModifierExtensionsKt.scrollableAndInsets(baseModifier, null, composer, 1))
          val arrangementTop = OffsetKt.Top
          val alignStart = Alignment.Start
          // Every column on this screen stacks its children from the top and aligns them to the
          // start edge.
          val columnPolicy = ColumnKt.columnMeasurePolicy(arrangementTop, alignStart, composer, 0)
          // Turns the composer's current position key into an Int. It is written into the node
          // below so that state saved against this node can be matched back to it.
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val compositionLocals = composer.currentCompositionLocalScope()
          // Resolves any composed modifiers in the chain, such as the click modifiers built later,
          // against the current composition before the node gets them. Every node below does the
          // same with its own modifier.
          val materialized = AbsoluteAlignment.materializeModifier(composer, padded)
          // Opens the outer column node. It stays open until the last end(true) at the bottom, so
          // every card and button row below becomes its child.
          composer.startReusableNode()
          val inserting = composer.inserting
          val layoutNodeConstructor = LayoutNode.Constructor
          // On the first composition a new LayoutNode is created. On recomposition the node
          // already at this slot is reused, so its layout and attached state survive.
          if (inserting) {
            composer.createNode(layoutNodeConstructor)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
          // The measure policy, the resolved composition locals, the key hash and then the
          // modifier are written to the node in this order. The same four writes repeat for every
          // node below.
          Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
          val setCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
          Stack.set_impl(composer, compositionLocals, setCompositionLocals)
          val keyHashBox = keyHash
          val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
          Stack.set_impl(composer, keyHashBox, setCompositeKeyHash)
          Stack.reconcile_impl(composer)
          val setModifier = ComposeUiNode.Companion.SetModifier
          Stack.set_impl(composer, materialized, setModifier)
          // Profile card: avatar, full name and avatar picker
          val cardModifier = ModifierExtensionsKt.defaultCard_sW7UJKQ(
            ModifierExtensionsKt.smallTopPadding(composer, baseModifier),
            0L, null, null, composer, 7)
          val columnPolicy1 = ColumnKt.columnMeasurePolicy(arrangementTop, alignStart, composer, 0)
          val keyHash1 = composer.compositeKeyHashCode.hashCode()
          val compositionLocals1 = composer.currentCompositionLocalScope()
          val materialized1 = AbsoluteAlignment.materializeModifier(composer, cardModifier)
          // Opens the profile card column. It holds the avatar row, phone, company, account,
          // address and the loading section, and it is closed only after the first
          // CustomProgressWrapper.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, columnPolicy1, setMeasurePolicy)
          Stack.set_impl(composer, compositionLocals1, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash1, composer, setCompositeKeyHash, composer)
          Stack.set_impl(composer, materialized1, setModifier)
          val alignCenterVertically = Alignment.CenterVertically
          val arrangementStart = OffsetKt.Start
          // The row centers its children vertically, so the avatar and the name column line up on
          // their middles whatever their heights are.
          val rowPolicy = RowKt.rowMeasurePolicy(arrangementStart, alignCenterVertically, composer, 48)
          val keyHash2 = composer.compositeKeyHashCode.hashCode()
          val compositionLocals2 = composer.currentCompositionLocalScope()
          val materialized2 = AbsoluteAlignment.materializeModifier(composer, baseModifier)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
          Stack.set_impl(composer, compositionLocals2, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash2, composer, setCompositeKeyHash, composer)
          Stack.set_impl(composer, materialized2, setModifier)
          // Local copy of the optional avatar file. When it is null, the image gets a null link
          // and the click modifier is built with null as well.
          val file = file
          ErrorTipKt.AsyncCircleImageNoBorder_942rkJo(
            file?.downloadLink,
            URLUtilsKt.getStubUserAvatar(),
            44.0F,
            AbsoluteAlignment.composed(baseModifier, CompanyContentNoRippleClickable(3, file)),
            composer,
            384,
            0)
          // The name column sits beside the avatar, pushed away from it by medium start padding.
          val mediumStart = ModifierExtensionsKt.mediumStartPadding(composer)
          val columnPolicy2 = ColumnKt.columnMeasurePolicy(arrangementTop, alignStart, composer, 0)
          val keyHash3 = composer.compositeKeyHashCode.hashCode()
          val compositionLocals3 = composer.currentCompositionLocalScope()
          val materialized3 = AbsoluteAlignment.materializeModifier(composer, mediumStart)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, columnPolicy2, setMeasurePolicy)
          Stack.set_impl(composer, compositionLocals3, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash3, composer, setCompositeKeyHash, composer)
          Stack.set_impl(composer, materialized3, setModifier)
          // The full name is the surname, name and patronymic joined by single spaces, with null
          // parts dropped. Surname "A", name "B" and a null patronymic give "A B". If all three
          // are null the result is an empty string, and the Text is still emitted, only blank.
          val ss = arrayOfNulls<String>(3)
          ss[0] = payload.surname
          ss[1] = payload.name
          ss[2] = payload.patronymic
          val nameParts = ss.filterNotNull()
          val fullName = nameParts.joinToString(" ")
          val h2 = CustomHorizontalDividerKt.getH2(PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
          TextKt.Text_Nvy7gAk(
            fullName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, h2, composer, 0, 0, 131070)
          // The avatar picker sits under the name in the same column and receives the same file
          // that the image above shows.
          CycleDetector.CrmAvatarPicker(null, file, composer, 0)
          // Closes the name column and then the avatar row. The card column stays open for the
          // sections that follow.
          composer.end(true)
          composer.end(true)
          val dividerModifier = ModifierExtensionsKt.defaultTopPadding(composer, baseModifier)
          PelvoviaThemeKt.getPelvoviaDimen(composer)
          // Only the bottom gets the literal 15 units of padding, added on top of the theme's
          // default top padding. The gap under the divider therefore does not follow a theme size.
          val padding15 = OffsetKt.padding_qDBjuR0(dividerModifier, 0.0F, 0.0F, 0.0F, 15.0F)
          CustomHorizontalDividerKt.CustomHorizontalDivider_9IZ8Weo(padding15, 0.0F, 0L, composer, 0, 6)
          // Phone number row with the edit button
          val rowPolicy1 = RowKt.rowMeasurePolicy(arrangementStart, alignCenterVertically, composer, 48)
          val keyHash4 = composer.compositeKeyHashCode.hashCode()
          val compositionLocals4 = composer.currentCompositionLocalScope()
          val materialized4 = AbsoluteAlignment.materializeModifier(composer, baseModifier)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, rowPolicy1, setMeasurePolicy)
          Stack.set_impl(composer, compositionLocals4, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash4, composer, setCompositeKeyHash, composer)
          Stack.set_impl(composer, materialized4, setModifier)
          // RowScopeInstance supplies the weight modifier without a row lambda, because this row
          // is built by hand.
          val instance = RowScopeInstance
          // A weight of 1 gives the text column all the width the button leaves free, which pushes
          // the edit button to the end of the row.
          val weighted = instance.weight(baseModifier, 1.0F)
          val columnPolicy3 = ColumnKt.columnMeasurePolicy(arrangementTop, alignStart, composer, 0)
          val keyHash5 = composer.compositeKeyHashCode.hashCode()
          val compositionLocals5 = composer.currentCompositionLocalScope()
          val materialized5 = AbsoluteAlignment.materializeModifier(composer, weighted)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, columnPolicy3, setMeasurePolicy)
          Stack.set_impl(composer, compositionLocals5, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash5, composer, setCompositeKeyHash, composer)
          Stack.set_impl(composer, materialized5, setModifier)
          val subtitle2Muted = CustomHorizontalDividerKt.getSubtitle2Muted(
            PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
          TextKt.Text_Nvy7gAk(
            "Номер телефона", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitle2Muted, composer, 6, 0, 131070)
          // A missing login phone shows as an empty line, so the label above is never left without
          // a value line.
          val loginPhone = payload.loginPhone ?: ""
          val h3 = CustomHorizontalDividerKt.getH3(PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
          TextKt.Text_Nvy7gAk(
            loginPhone, ModifierExtensionsKt.littleTopPadding(composer, baseModifier), 0L, 0L, null, 0L, null, 0L, 0,
            false, 0, 0, h3, composer, 0, 0, 131068)
          composer.end(true)
          val defaultStart = ModifierExtensionsKt.defaultStartPadding(composer)
          // The edit callback is stored in the slot table and rebuilt only when a different
          // ProfileModel instance arrives. On ordinary recompositions SecondaryButton keeps
          // getting the same lambda object.
          val changedInstance = composer.changedInstance(model)
          var onEdit = composer.rememberedValue()
          val empty = Composer.Empty
          // rememberedValue returns Composer.Empty the first time this slot is read, which forces
          // the first build. Later reads return the stored lambda.
          if (changedInstance || onEdit == empty) {
            onEdit = ProfileLambda3(model, 5)
            composer.updateRememberedValue(onEdit)
          }
          DataCollectionDefaultChange.SecondaryButton(
            instance, "Изменить", defaultStart, false, null, null, null, onEdit as () -> Unit, composer, 54, 124)
          // Closes the phone row. The divider and the company texts that follow are children of
          // the card column again.
          composer.end(true)
          val padding19 = ModifierExtensionsKt.mediumVerticalPadding(composer, baseModifier)
          CustomHorizontalDividerKt.CustomHorizontalDivider_9IZ8Weo(padding19, 0.0F, 0L, composer, 0, 6)
          val subtitle2Muted1 = CustomHorizontalDividerKt.getSubtitle2Muted(
            PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
          TextKt.Text_Nvy7gAk(
            "Управляющая организация",
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            subtitle2Muted1,
            composer,
            6,
            0,
            131070)
          val companyName = payload.companyName
          val h3Brand = CustomHorizontalDividerKt.getH3Brand(PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
          // Tapping the company name is handled by a composed modifier built from the navigator.
          // materializeModifier is not called here, because Text resolves the chain itself.
          val composed = AbsoluteAlignment.composed(
            ModifierExtensionsKt.littleTopPadding(composer, baseModifier),
            PanelItemNoRippleClickable(navigator, 15))
          TextKt.Text_Nvy7gAk(
            companyName, composed, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, h3Brand, composer, 0, 0, 131068)
          val padding25 = ModifierExtensionsKt.mediumVerticalPadding(composer, baseModifier)
          CustomHorizontalDividerKt.CustomHorizontalDivider_9IZ8Weo(padding25, 0.0F, 0L, composer, 0, 6)
          // Account number row
          val rowPolicy2 = RowKt.rowMeasurePolicy(arrangementStart, alignCenterVertically, composer, 48)
          val keyHash6 = composer.compositeKeyHashCode.hashCode()
          val compositionLocals6 = composer.currentCompositionLocalScope()
          val materialized6 = AbsoluteAlignment.materializeModifier(composer, baseModifier)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, rowPolicy2, setMeasurePolicy)
          Stack.set_impl(composer, compositionLocals6, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash6, composer, setCompositeKeyHash, composer)
          Stack.set_impl(composer, materialized6, setModifier)
          val weighted1 = instance.weight(baseModifier, 1.0F)
          val columnPolicy4 = ColumnKt.columnMeasurePolicy(arrangementTop, alignStart, composer, 0)
          val keyHash7 = composer.compositeKeyHashCode.hashCode()
          val compositionLocals7 = composer.currentCompositionLocalScope()
          val materialized7 = AbsoluteAlignment.materializeModifier(composer, weighted1)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, columnPolicy4, setMeasurePolicy)
          Stack.set_impl(composer, compositionLocals7, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash7, composer, setCompositeKeyHash, composer)
          Stack.set_impl(composer, materialized7, setModifier)
          val subtitle2Muted2 = CustomHorizontalDividerKt.getSubtitle2Muted(
            PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
          TextKt.Text_Nvy7gAk(
            "Лицевой счет", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitle2Muted2, composer, 6, 0, 131070)
          val accountNumber = payload.accountNumber
          val h31 = CustomHorizontalDividerKt.getH3(PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
          TextKt.Text_Nvy7gAk(
            accountNumber, ModifierExtensionsKt.littleTopPadding(composer, baseModifier), 0L, 0L, null, 0L, null, 0L, 0,
            false, 0, 0, h31, composer, 0, 0, 131068)
          // Closes only the account text column. The row stays open so that the optional
          // auto-payment button can be added at its end.
          composer.end(true)
          // Auto-payment settings button, shown only when the flag is set
          if (autoPaymentEnabled.value) {
            // Each branch gets its own replace-group key. When autoPaymentEnabled flips, the
            // composer drops the old branch's contents and inserts the new one instead of trying
            // to match nodes across the two branches.
            composer.startReplaceGroup(-1302073247)
            val defaultStart1 = ModifierExtensionsKt.defaultStartPadding(composer)
            // This row is top-aligned, and default start padding keeps it clear of the weighted
            // account column.
            val rowPolicy3 = RowKt.rowMeasurePolicy(arrangementStart, top, composer, 0)
            val keyHash8 = composer.compositeKeyHashCode.hashCode()
            val compositionLocals8 = composer.currentCompositionLocalScope()
            val materialized8 = AbsoluteAlignment.materializeModifier(composer, defaultStart1)
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(layoutNodeConstructor)
            } else {
              composer.useNode()
            }
            Stack.set_impl(composer, rowPolicy3, setMeasurePolicy)
            Stack.set_impl(composer, compositionLocals8, setCompositionLocals)
            `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash8, composer, setCompositeKeyHash, composer)
            Stack.set_impl(composer, materialized8, setModifier)
            // The auto-payment callback is rebuilt only when the navigator instance changes;
            // otherwise the cached lambda is passed again.
            val changedNavigator = composer.changedInstance(navigator)
            var onAutoPayment = composer.rememberedValue()
            if (changedNavigator || onAutoPayment == empty) {
              onAutoPayment = HomeTabLambda9(navigator, 11)
              composer.updateRememberedValue(onAutoPayment)
            }
            DataCollectionDefaultChange.SecondaryButton(
              instance,
              "Настроить автоплатеж",
              baseModifier,
              false,
              null,
              null,
              null,
              onAutoPayment as () -> Unit,
              composer,
              438,
              124)
            // Closes the button row first and then the replace group, the reverse of the order
            // they were opened in.
            composer.end(true)
            composer.end(false)
          } else {
            // The empty group keeps the slot table the same shape in both branches, so the groups
            // after it line up on every recomposition.
            composer.startReplaceGroup(-1301825309)
            composer.end(false)
          }
          // Closes the account row. The address and the loading section below belong to the card
          // column.
          composer.end(true)
          // The address sits under the account row in placeholder style and is passed to Text as
          // is.
          val accountAddress = payload.accountAddress
          val subtitle2Placeholder = CustomHorizontalDividerKt.getSubtitle2Placeholder(
            PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
          TextKt.Text_Nvy7gAk(
            accountAddress,
            ModifierExtensionsKt.defaultTopPadding(composer, baseModifier),
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            subtitle2Placeholder,
            composer,
            0,
            0,
            131068)
          val padding35 = ModifierExtensionsKt.mediumVerticalPadding(composer, baseModifier)
          CustomHorizontalDividerKt.CustomHorizontalDivider_9IZ8Weo(padding35, 0.0F, 0L, composer, 0, 6)
          // This progress wrapper is driven by isLoading.value. Its content lambda captures the
          // payload, the marketing consent model and isLoading itself. rememberComposableLambda
          // keeps one lambda instance for this call site, so creating a new object cannot by
          // itself force the wrapper to recompose.
          CustomProgressKt.CustomProgressWrapper(
            isLoading.value,
            null,
            null,
            null,
            Expect_jvmKt.rememberComposableLambda(
              -139870132,
              PelvoviaScreenModelLambda1(payload, marketingConsentModel, isLoading, 9),
              composer),
            composer,
            24576,
            14)
          // Closes the profile card column. The QR card below is its sibling inside the outer
          // column.
          composer.end(true)
          // QR login card
          val cardModifier2 = ModifierExtensionsKt.defaultCard_sW7UJKQ(
            ModifierExtensionsKt.smallTopPadding(composer, baseModifier), 0L, null, null, composer, 7)
          // The click modifier built from the model is attached to the card row itself, so a tap
          // anywhere on the icon or the texts reaches the same handler.
          val composed1 = AbsoluteAlignment.composed(cardModifier2, ProfileContentNoRippleClickable(model, 0))
          val rowPolicy4 = RowKt.rowMeasurePolicy(arrangementStart, alignCenterVertically, composer, 48)
          val keyHash9 = composer.compositeKeyHashCode.hashCode()
          val compositionLocals9 = composer.currentCompositionLocalScope()
          val materialized9 = AbsoluteAlignment.materializeModifier(composer, composed1)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, rowPolicy4, setMeasurePolicy)
          Stack.set_impl(composer, compositionLocals9, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash9, composer, setCompositeKeyHash, composer)
          Stack.set_impl(composer, materialized9, setModifier)
          // Clipping comes before the background, so the brand fill follows the theme's default
          // shape. The padding of 8 lies inside the fill, so the 24-size icon sits in a 40-size
          // tile (24 + 8 + 8).
          val qrIconBackground = OffsetKt.padding_3ABfNKs(
            ImageKt.background_bw27NRU(
              ClipKt.clip(baseModifier, PelvoviaThemeKt.getPelvoviaShape(composer).default_),
              AppColors.getScheme().brand,
              ColorKt.RectangleShape),
            8.0F)
          // The box centers the icon inside the tile. Its policy comes from
          // maybeCachedBoxMeasurePolicy instead of being built anew.
          val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
          val keyHash10 = composer.compositeKeyHashCode.hashCode()
          val compositionLocals10 = composer.currentCompositionLocalScope()
          val materialized10 = AbsoluteAlignment.materializeModifier(composer, qrIconBackground)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
          Stack.set_impl(composer, compositionLocals10, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash10, composer, setCompositeKeyHash, composer)
          Stack.set_impl(composer, materialized10, setModifier)
          ImageKt.Image(QrCodeScanKt.getQrCodeScan(), null, SizeKt.size_3ABfNKs(baseModifier, 24.0F), null, composer, 432, 120)
          // Closes the icon box. The title column is the next child of the same row, pushed off by
          // medium start padding.
          composer.end(true)
          val mediumStart2 = ModifierExtensionsKt.mediumStartPadding(composer)
          val columnPolicy5 = ColumnKt.columnMeasurePolicy(arrangementTop, alignStart, composer, 0)
          val keyHash11 = composer.compositeKeyHashCode.hashCode()
          val compositionLocals11 = composer.currentCompositionLocalScope()
          val materialized11 = AbsoluteAlignment.materializeModifier(composer, mediumStart2)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(layoutNodeConstructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, columnPolicy5, setMeasurePolicy)
          Stack.set_impl(composer, compositionLocals11, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash11, composer, setCompositeKeyHash, composer)
          Stack.set_impl(composer, materialized11, setModifier)
          val qrTitleStyle = CustomHorizontalDividerKt.getH3(PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
          TextKt.Text_Nvy7gAk(
            "Вход на сайт по QR", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, qrTitleStyle, composer, 6, 0, 131070)
          val subtitle2Muted3 = CustomHorizontalDividerKt.getSubtitle2Muted(
            PelvoviaThemeKt.getPelvoviaTypography(composer), composer)
          TextKt.Text_Nvy7gAk(
            "Отсканируйте QR-код со страницы входа на сайте",
            ModifierExtensionsKt.littleTopPadding(composer, baseModifier),
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            subtitle2Muted3,
            composer,
            6,
            0,
            131068)
          composer.end(true)
          // Closes the QR text column and then the QR card row.
          composer.end(true)
          // The second progress wrapper is driven by isBusy and sits between the QR card and the
          // settings card. Its content is a remembered lambda built from the model.
          CustomProgressKt.CustomProgressWrapper(
            isBusy.value,
            null,
            null,
            null,
            Expect_jvmKt.rememberComposableLambda(318740226, ProfileLambda0(model, 1), composer),
            composer,
            24576,
            14)
          // This is the same composer under another name. Everything below still goes into the
          // open outer column.
          val activeNode = composer
          // Settings card: dark theme, error reports and problem report
          val cardModifier3 = ModifierExtensionsKt.defaultCard_sW7UJKQ(
            ModifierExtensionsKt.smallTopPadding(activeNode, baseModifier),
            0L,
            null,
            null,
            activeNode,
            7)
          val columnPolicy6 = ColumnKt.columnMeasurePolicy(arrangementTop, alignStart, activeNode, 0)
          val keyHash12 = activeNode.compositeKeyHashCode.hashCode()
          val compositionLocals12 = activeNode.currentCompositionLocalScope()
          val materialized12 = AbsoluteAlignment.materializeModifier(activeNode, cardModifier3)
          activeNode.startReusableNode()
          if (activeNode.inserting) {
            activeNode.createNode(layoutNodeConstructor)
          } else {
            activeNode.useNode()
          }
          Stack.set_impl(activeNode, columnPolicy6, setMeasurePolicy)
          Stack.set_impl(activeNode, compositionLocals12, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`
            .m(keyHash12, activeNode, setCompositeKeyHash, activeNode)
          Stack.set_impl(activeNode, materialized12, setModifier)
          val colors = AppColors
          // The switch shows the value read from AppColors.isDark at the moment this composes.
          val darkTheme = AppColors.isDark
          // There is no key check here. AppColors is a single object, so the callback built from
          // it and the name setDarkTheme is created once and kept for the life of this slot.
          var onDarkThemeChange = activeNode.rememberedValue()
          if (onDarkThemeChange == empty) {
            onDarkThemeChange = `JobKt__JobKt$invokeOnCompletion$1`(
              1,
              colors,
              AppColors::class.java,
              "setDarkTheme",
              "setDarkTheme(Z)V",
              0,
              24)
            activeNode.updateRememberedValue(onDarkThemeChange)
          }
          FieldsKt.PrimarySwitch(
            darkTheme,
            onDarkThemeChange as Function1<Boolean, Unit>,
            "Тёмная тема",
            null,
            false,
            null,
            null,
            activeNode,
            384,
            1016)
          val padding42 = ModifierExtensionsKt.littleVerticalPadding(activeNode, baseModifier)
          CustomHorizontalDividerKt.CustomHorizontalDivider_9IZ8Weo(padding42, 0.0F, 0L, activeNode, 0, 6)
          val reports = ErrorReports
          val reportsEnabled = reports.enabled
          // The ErrorReports enabled value is collected into Compose state, so a new value
          // recomposes this switch. The callback below writes back through setEnabled on the same
          // object.
          val errorReportsOn = Stack.collectAsState(reportsEnabled, activeNode).value
          var onReportsChange = activeNode.rememberedValue()
          // Built once, like the dark-theme callback, because ErrorReports is a single object that
          // never changes between compositions.
          if (onReportsChange == empty) {
            onReportsChange = `JobKt__JobKt$invokeOnCompletion$1`(
              1,
              reports,
              ErrorReports::class.java,
              "setEnabled",
              "setEnabled(Z)V",
              0,
              25)
            activeNode.updateRememberedValue(onReportsChange)
          }
          FieldsKt.PrimarySwitch(
            errorReportsOn,
            onReportsChange as Function1<Boolean, Unit>,
            "Отчёты об ошибках",
            null,
            false,
            null,
            null,
            activeNode,
            384,
            1016)
          val subtitle2Placeholder1 = CustomHorizontalDividerKt.getSubtitle2Placeholder(
            PelvoviaThemeKt.getPelvoviaTypography(activeNode), activeNode)
          TextKt.Text_Nvy7gAk(
            "Если в приложении случится ошибка, разработчикам уйдёт отчёт: версия приложения, модель телефона и что за ошибка",
            ModifierExtensionsKt.littleTopPadding(activeNode, baseModifier),
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            subtitle2Placeholder1,
            activeNode,
            6,
            0,
            131068)
          val padding47 = ModifierExtensionsKt.mediumVerticalPadding(activeNode, baseModifier)
          CustomHorizontalDividerKt.CustomHorizontalDivider_9IZ8Weo(padding47, 0.0F, 0L, activeNode, 0, 6)
          // The problem report button is the last item in the settings card, below the explanatory
          // text and a divider.
          ReportProblemButton(0, activeNode)
          // Closes the settings card. The two account action rows follow as children of the outer
          // column.
          activeNode.end(true)
          // Change password button
          val passwordRowModifier = ModifierExtensionsKt.defaultTopPadding(
            activeNode, SizeKt.fillMaxWidth(baseModifier, 1.0F))
          val arrangementCenter = OffsetKt.Center
          val rowPolicy5 = RowKt.rowMeasurePolicy(arrangementCenter, top, activeNode, 6)
          val keyHash13 = activeNode.compositeKeyHashCode.hashCode()
          val compositionLocals13 = activeNode.currentCompositionLocalScope()
          val materialized13 = AbsoluteAlignment.materializeModifier(activeNode, passwordRowModifier)
          activeNode.startReusableNode()
          if (activeNode.inserting) {
            activeNode.createNode(layoutNodeConstructor)
          } else {
            activeNode.useNode()
          }
          Stack.set_impl(activeNode, rowPolicy5, setMeasurePolicy)
          Stack.set_impl(activeNode, compositionLocals13, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash13, activeNode, setCompositeKeyHash, activeNode)
          Stack.set_impl(activeNode, materialized13, setModifier)
          // The change-password callback comes from the model and is rebuilt only when the model
          // instance changes.
          val changedModel = activeNode.changedInstance(model)
          var onChangePassword = activeNode.rememberedValue()
          if (changedModel || onChangePassword == empty) {
            onChangePassword = ProfileLambda3(model, 1)
            activeNode.updateRememberedValue(onChangePassword)
          }
          DataCollectionDefaultChange.PrimaryButton(
            "Изменить пароль",
            baseModifier,
            false,
            null,
            null,
            false,
            null,
            onChangePassword as () -> Unit,
            activeNode,
            438,
            124)
          // Closes the password row before the delete row opens, so the two buttons stack as
          // separate rows.
          activeNode.end(true)
          // Delete profile button with a confirmation dialog
          val deleteRowModifier = ModifierExtensionsKt.defaultTopPadding(
            activeNode, SizeKt.fillMaxWidth(baseModifier, 1.0F))
          val rowPolicy6 = RowKt.rowMeasurePolicy(arrangementCenter, top, activeNode, 6)
          val keyHash14 = activeNode.compositeKeyHashCode.hashCode()
          val compositionLocals14 = activeNode.currentCompositionLocalScope()
          val materialized14 = AbsoluteAlignment.materializeModifier(activeNode, deleteRowModifier)
          activeNode.startReusableNode()
          if (activeNode.inserting) {
            activeNode.createNode(layoutNodeConstructor)
          } else {
            activeNode.useNode()
          }
          Stack.set_impl(activeNode, rowPolicy6, setMeasurePolicy)
          Stack.set_impl(activeNode, compositionLocals14, setCompositionLocals)
          `ImageCapture$$ExternalSyntheticOutline0`.m(keyHash14, activeNode, setCompositeKeyHash, activeNode)
          Stack.set_impl(activeNode, materialized14, setModifier)
          // Dialog visibility is kept in remembered state that starts as false. The confirmation
          // is hidden on first display, and its value survives recompositions of this screen.
          var rememberedDialogState = activeNode.rememberedValue()
          if (rememberedDialogState == empty) {
            rememberedDialogState = Stack.mutableStateOf(false)
            activeNode.updateRememberedValue(rememberedDialogState)
          }
          val deleteDialogState = rememberedDialogState as MutableState<Boolean>
          // Destructuring a MutableState gives the current value and a setter that writes back
          // into the same state.
          val (deleteDialogVisible, setDeleteDialogVisible) = deleteDialogState
          // The dialog controller is created anew on every composition from the current value and
          // the setter, which ties ConfirmDialog to this row's state.
          val application: KoinApplication = DialogStateKt.dialogController(setDeleteDialogVisible, deleteDialogVisible)
          val changedModel2 = activeNode.changedInstance(model)
          // The confirm callback comes from the model and is rebuilt only when the model instance
          // changes, like the other model-backed callbacks.
          var onDeleteConfirm = activeNode.rememberedValue()
          if (changedModel2 || onDeleteConfirm == empty) {
            onDeleteConfirm = ProfileLambda3(model, 2)
            activeNode.updateRememberedValue(onDeleteConfirm)
          }
          // The dialog asks whether to delete the profile, with "Да" and "Нет" as its button
          // labels, and it is given the model-backed lambda as its confirm action.
          DialogStateKt.ConfirmDialog(
            application,
            "Вы уверены, что хотите удалить профиль?",
            null,
            "Да",
            "Нет",
            false,
            null,
            null,
            onDeleteConfirm as () -> Unit,
            activeNode,
            12610608,
            356)
          // changed compares the setter with the one stored on the last composition. A different
          // setter rebuilds the click callback; otherwise the cached one is reused.
          val changed = activeNode.changed(setDeleteDialogVisible)
          var onDeleteClick = activeNode.rememberedValue()
          if (changed || onDeleteClick == empty) {
            // The click callback wraps the dialog state's setter, so tapping the delete button
            // goes through the dialog state rather than calling the model directly.
            onDeleteClick = `ExposedDropdownMenuKt$$ExternalSyntheticLambda3`(12, setDeleteDialogVisible)
            activeNode.updateRememberedValue(onDeleteClick)
          }
          DataCollectionDefaultChange.DeleteButton(
            438,
            124,
            null,
            activeNode,
            baseModifier,
            null,
            null,
            "Удалить профиль",
            onDeleteClick as () -> Unit,
            false)
          // Closes the delete row, which holds both the dialog and the button.
          activeNode.end(true)
          // Closes the outer column opened at the top, which balances the last open node.
          activeNode.end(true)
        }
        return Unit
    }
}
