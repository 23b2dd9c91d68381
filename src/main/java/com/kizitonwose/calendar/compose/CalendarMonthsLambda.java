/*
 * Renders several unrelated Jetpack Compose screens and handles one gesture, all through one
 * four-argument function object whose `$r8$classId` picks the branch inside `invoke`. The branches
 * are a calendar month item, an image-picker sheet, a pinch-zoom update, a registration screen,
 * news, payment and reception list tabs, a profile-creation form and a meter history card. Each
 * constructor stores its captured values in the four `f$` fields, and each branch casts them back
 * to the types it expects. The composable branches share one pattern. First a change-bit check
 * decides whether to run or to call `skipToGroupEnd`. Then layout nodes are emitted through the
 * composer, and callbacks are cached with `rememberedValue`/`updateRememberedValue` so they are
 * rebuilt only when their inputs change. The zoom branch only writes new scale and offset values
 * into the state objects it captured.
 */
package com.kizitonwose.calendar.compose;

import androidx.camera.core.ImageCapture$$ExternalSyntheticOutline0;
import androidx.compose.animation.CrossfadeKt$$ExternalSyntheticLambda5;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement$End$1;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.ExposedDropdownMenuKt$$ExternalSyntheticLambda3;
import androidx.compose.material3.MenuKt$$ExternalSyntheticLambda3;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TextKt$$ExternalSyntheticLambda3;
import androidx.compose.material3.TooltipKt$$ExternalSyntheticLambda6;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment$Vertical;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.RootMeasurePolicy$$ExternalSyntheticLambda2;
import androidx.compose.ui.layout.RulerKt;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.AndroidParagraphIntrinsics$$ExternalSyntheticLambda0;
import androidx.compose.ui.text.SaversKt$$ExternalSyntheticLambda0;
import androidx.compose.ui.text.TextStyle;

import com.google.crypto.tink.subtle.Bytes;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.datastorage.JavaDataStorageKt;
import com.google.mlkit.common.model.CustomRemoteModel;
import com.kizitonwose.calendar.core.CalendarMonth;
import com.mohamedrejeb.richeditor.model.RichTextState;
import com.mohamedrejeb.richeditor.model.RichTextStateKt;

import common.network.ClientKt;
import common.payloads.PelvoviaDateTime;
import common.payloads.PelvoviaDateTimeKt;
import common.support.extensions.DateExtensionsKt;
import common.support.mime.filetype.matchers.IsoBmff$Companion;
import common.ui.components.custom.CustomHorizontalDividerKt;
import common.ui.components.dialogs.OpenAppSettingsDialogKt$$ExternalSyntheticLambda0;
import common.ui.components.form.FieldsKt;
import common.ui.components.form.FieldsKt$$ExternalSyntheticLambda16;
import common.ui.components.form.SearchKt$Search$2$1;
import common.ui.components.form.SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda12;
import common.ui.components.form.SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda4;
import common.ui.components.form.SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda5;
import common.ui.components.form.buttons.LinkButtonKt;
import common.ui.components.other.ErrorTipKt;
import common.ui.components.over.CameraViewKt$$ExternalSyntheticLambda16;
import common.ui.components.sheet.PelvoviaModalBottomSheetKt;
import common.ui.theme.PelvoviaStyles;
import common.ui.theme.PelvoviaThemeKt;
import common.ui.utilities.extensions.ModifierExtensionsKt;
import common.ui.utilities.help.SaveFileKt;

import dev.ellezo.rinku.RinkuKt;

import io.github.melmerex.vortex.navigator.Navigator;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt__JobKt$invokeOnCompletion$1;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateTime;

import okio.Path$$ExternalSyntheticBUOutline0;

import org.kodein.di.DI$Companion$$ExternalSyntheticLambda0;

import ru.pelvovia.kmp.client.AppFlavor;
import ru.pelvovia.kmp.client.expect.SecretVault_androidKt;
import ru.pelvovia.kmp.client.stores.ListState;
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.CrmRegistrationRequestPayload2;
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.Register$$ExternalSyntheticLambda0;
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.Register$$ExternalSyntheticLambda8;
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.Register$Content$BottomSheet$2$1;
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.RegisterBottomSheetType;
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.RegisterModel;
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.RegisterStep;
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTab$$ExternalSyntheticLambda10;
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTab$$ExternalSyntheticLambda9;
import ru.pelvovia.kmp.client.ui.screens.main.home.news.NoticeTabModel;
import ru.pelvovia.kmp.client.ui.screens.main.home.payments.OnlinePaymentTabModel;
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.CreateProfile$$ExternalSyntheticLambda8;
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.CreateProfile$Content$1$MainInfoScreen$4$1;
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.CreateProfileModel;
import ru.pelvovia.kmp.client.ui.screens.main.home.receipts.Receipt$$ExternalSyntheticLambda7;
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterTab$$ExternalSyntheticLambda3;
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterVolumeHistory;
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionTabModel;
import ru.pelvovia.kmp.client.utilities.theme.AppColors;

import services.auth.AuthApi$$ExternalSyntheticLambda3;
import services.core.MeterMetric;
import services.crm.companies.CrmCompanyAutocompleteItemPayload;
import services.crm.companies.CrmCompanyPayload;
import services.crm.meters.CrmMeterPayload;

/**
 * Several merged four-argument composable lambdas; {@code $r8$classId} selects which body runs
 * and the captured values are kept in the {@code f$} fields.
 */
public final class CalendarMonthsLambda implements Function4 {
    /**
     * Fixed at construction and never reassigned, so one instance always runs the same branch. The
     * values map as follows: 0 is the calendar month item, 1 the image-picker buttons, 2 the zoom
     * gesture, 3 registration, 4 news, 5 payments, 6 the profile form and 7 the meter history;
     * every other value falls through to the receptions tab.
     */
    public final int $r8$classId;
    /**
     * The captured values. Their types depend on `$r8$classId`, and each branch casts them without
     * a check, so passing values that do not match the id fails with a ClassCastException when
     * `invoke` runs.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$3;
    public final Object f$7;

    /**
     * General constructor for ids with no dedicated constructor. Note the crossed mapping: the
     * second argument lands in `f$3` and the third in `f$1`. For id 2 a caller must therefore pass
     * (scale, offset, layout size, content size) to match what that branch reads.
     */
    public CalendarMonthsLambda(Object first, Object second, Object third, Object fourth, int classId) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$3 = second;
        this.f$1 = third;
        this.f$7 = fourth;
    }

    /**
     * Builds the calendar month item (id 0). `monthAt` turns a list index into a month,
     * `contentHeightMode` decides whether the month fills the item height, `onItemPlaced` receives
     * placement data and `monthContent` draws the month.
     */
    public CalendarMonthsLambda(Function1 monthAt, ContentHeightMode contentHeightMode, Function1 onItemPlaced, ComposableLambdaImpl monthContent) {
        this.$r8$classId = 0;
        this.f$0 = monthAt;
        this.f$1 = contentHeightMode;
        this.f$3 = onItemPlaced;
        this.f$7 = monthContent;
    }

    /**
     * Builds the profile form (id 6). `setBottomSheet` goes into `f$0` and is later used both to
     * open help sheets and to dismiss them, while `registerBottomSheetType` decides whether a
     * sheet is shown.
     */
    public CalendarMonthsLambda(CreateProfileModel createProfileModel, CrmRegistrationRequestPayload2 crmRegistrationRequestPayload2, Function1 setBottomSheet, RegisterBottomSheetType registerBottomSheetType) {
        this.$r8$classId = 6;
        this.f$3 = createProfileModel;
        this.f$1 = crmRegistrationRequestPayload2;
        this.f$0 = setBottomSheet;
        this.f$7 = registerBottomSheetType;
    }

    /**
     * Builds the image-picker buttons (id 1). `onDelete` may be null, and in that case the delete
     * row is left out entirely.
     */
    public CalendarMonthsLambda(Function0 onDelete, Function1 onTakePhoto, CoroutineScope coroutineScope, Function1 onImagePicked) {
        this.$r8$classId = 1;
        this.f$1 = onDelete;
        this.f$0 = onTakePhoto;
        this.f$7 = coroutineScope;
        this.f$3 = onImagePicked;
    }

    // Meter card with the verification info and the volume history list, plus the add button.
    private final Object meterVolumeHistoryContent(Object p1, Object p2, Object p3, Object p4) {
        Navigator navigator = (Navigator) this.f$0;
        MeterVolumeHistory meterVolumeHistory = (MeterVolumeHistory) this.f$3;
        State meterState = (State) this.f$1;
        State historiesState = (State) this.f$7;
        GapComposer composer = (GapComposer) p3;
        int changedFlags = (Integer) p4;
        // With no tracked arguments, only bit 0 and bit 7 matter. For example, flags 128 (bit 7
        // set, bit 0 clear) mask to 128 and the body is skipped, which reuses the previous output.
        // Flags 0 or 129 run the body.
        if (composer.shouldExecute((changedFlags & 0x81) != 128, changedFlags & 1)) {
            FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
            // The box fills the whole available size but is inset by the navigation bars, so the
            // add button anchored in it does not sit under the system bar.
            Modifier boxModifier = OffsetKt.windowInsetsPadding(fillMaxSize, OffsetKt.navigationBarsLambda);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
            int boxKeyHash = Long.hashCode(composer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap boxLocals = composer.currentCompositionLocalScope();
            Modifier boxMaterialized = AbsoluteAlignment.materializeModifier(composer, boxModifier);
            // Node emission runs in a fixed order. `startReusableNode` is followed by creating a
            // new node when inserting or reusing the existing one otherwise, then the measure
            // policy, composition locals, key hash and modifier are applied. Each
            // `startReusableNode` here must be matched by a later `end(true)`; the box opened here
            // is closed at the very end of this method.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            TextKt$$ExternalSyntheticLambda3 nodeConstructor = LayoutNode.Constructor;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            SaversKt$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
            Stack.set_impl(composer, boxPolicy, setMeasurePolicy);
            Updater$$ExternalSyntheticLambda0 setLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
            Stack.set_impl(composer, boxLocals, setLocals);
            Integer boxKeyHashValue = boxKeyHash;
            SaversKt$$ExternalSyntheticLambda0 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
            Stack.set_impl(composer, boxKeyHashValue, setKeyHash);
            // Reconciliation happens right after the key hash is set and before the modifier is
            // applied. This is the same order used for every other node in this class, so keep it
            // when adding nodes.
            Stack.reconcile_impl(composer);
            Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
            Stack.set_impl(composer, boxMaterialized, setModifier);
            // The card modifier starts from a full-size fill, adds a small top padding and then a
            // small horizontal padding, and finally applies the default card styling. The card
            // therefore stretches to the box and is inset from its edges.
            Modifier cardModifier = ModifierExtensionsKt.defaultCard_sW7UJKQ(ModifierExtensionsKt.smallHorizontalPadding(composer,
                    ModifierExtensionsKt.smallTopPadding(composer, fillMaxSize)), 0L, null, null, composer, 7);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment$Companion.Start, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap columnLocals = composer.currentCompositionLocalScope();
            Modifier columnMaterialized = AbsoluteAlignment.materializeModifier(composer, cardModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Stack.set_impl(composer, columnPolicy, setMeasurePolicy);
            Stack.set_impl(composer, columnLocals, setLocals);
            ImageCapture$$ExternalSyntheticOutline0.m(columnKeyHash, composer, setKeyHash, composer);
            Stack.set_impl(composer, columnMaterialized, setModifier);
            // Both states are read inside the card's composition, so a change to either the meter
            // or its histories makes this scope recompose. Until both values are non-null, the
            // card stays an empty column.
            CrmMeterPayload crmMeterPayload = (CrmMeterPayload) meterState.getValue();
            List histories = (List) historiesState.getValue();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
            // The content is drawn only when the meter and its histories are both loaded. The two
            // "missing" branches open an empty group under the same key, so the slot table keeps
            // the same shape whichever value is missing.
            if (crmMeterPayload != null) {
                MeterMetric meterMetric = crmMeterPayload.metric;
                if (histories != null) {
                    composer.startReplaceGroup(-1221398564);
                    PelvoviaDateTime nextVerifyDate = crmMeterPayload.nextVerifyDate;
                    // The next verification time is converted into the user's time zone, and
                    // today's date comes from the same zone. The date comparisons below therefore
                    // compare calendar days in one zone. A meter with no verification date gets
                    // null here and shows no verification line.
                    LocalDateTime nextVerifyTime = nextVerifyDate != null
                            ? DateExtensionsKt.toUserZone(nextVerifyDate, IsoBmff$Companion.getTimezone()) : null;
                    LocalDate today = DateExtensionsKt.currentDateTime(IsoBmff$Companion.getTimezone()).getDate();
                    BiasAlignment$Vertical centerVertically = Alignment$Companion.CenterVertically;
                    // Header row with the metric icon and the metric name, centred vertically so
                    // the icon and the text line up.
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, centerVertically, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap rowLocals = composer.currentCompositionLocalScope();
                    Modifier rowMaterialized = AbsoluteAlignment.materializeModifier(composer, companion);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Stack.set_impl(composer, rowPolicy, setMeasurePolicy);
                    Stack.set_impl(composer, rowLocals, setLocals);
                    ImageCapture$$ExternalSyntheticOutline0.m(rowKeyHash, composer, setKeyHash, composer);
                    Stack.set_impl(composer, rowMaterialized, setModifier);
                    ImageKt.Image(ClientKt.getIcon(meterMetric), null, null, null, composer, 48, 124);
                    String translate = meterMetric.translate;
                    TextStyle h3 = CustomHorizontalDividerKt.getH3(PelvoviaThemeKt.getPelvoviaTypography(composer), composer);
                    // The title gets a weight of 1 with fill, so it takes all the width left after
                    // the icon and long names wrap instead of pushing the row wider.
                    TextKt.Text_Nvy7gAk(translate,
                            ModifierExtensionsKt.smallStartPadding(composer, companion).then(new LayoutWeightElement(1.0F, true)),
                            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, h3, composer, 0, 0, 131068);
                    // Closes the header row that was opened above. The following text lines are
                    // children of the card column again.
                    composer.end(true);
                    String numberText = ImageCapture$$ExternalSyntheticOutline0.m("№ прибора: ", crmMeterPayload.number);
                    TextStyle subtitleMuted = CustomHorizontalDividerKt.getSubtitleMuted(PelvoviaThemeKt.getPelvoviaTypography(composer), composer);
                    TextKt.Text_Nvy7gAk(numberText, ModifierExtensionsKt.littleTopPadding(composer, companion), 0L, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, subtitleMuted, composer, 0, 0, 131068);
                    String location = crmMeterPayload.location;
                    // The location line is optional. The two branches use neighbouring group keys
                    // so that switching between "no location" and "has location" replaces the
                    // group cleanly.
                    if (location == null) {
                        composer.startReplaceGroup(-1220922498);
                    } else {
                        composer.startReplaceGroup(-1220922497);
                        String locationText = "Место установки: ".concat(location);
                        TextStyle subtitleMuted2 = CustomHorizontalDividerKt.getSubtitleMuted(PelvoviaThemeKt.getPelvoviaTypography(composer), composer);
                        TextKt.Text_Nvy7gAk(locationText, ModifierExtensionsKt.littleTopPadding(composer, companion), 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, subtitleMuted2, composer, 0, 0, 131068);
                    }
                    composer.end(false);
                    if (nextVerifyTime == null) {
                        composer.startReplaceGroup(-1220747317);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1220747316);
                        // A verification due within 30 days is highlighted, an overdue one asks to verify the meter
                        if (nextVerifyTime.getDate().compareTo(today) > 0
                                && nextVerifyTime.getDate().value.toEpochDay() - today.value.toEpochDay() <= 30L) {
                            composer.startReplaceGroup(-1914129749);
                            String verifyText = "Следующая поверка: ".concat(DateExtensionsKt.dotFormatDate().format(nextVerifyTime));
                            TextStyle subtitleDanger = CustomHorizontalDividerKt.getSubtitleDanger(PelvoviaThemeKt.getPelvoviaTypography(composer), composer);
                            TextKt.Text_Nvy7gAk(verifyText, ModifierExtensionsKt.littleTopPadding(composer, companion), 0L, 0L,
                                    null, 0L, null, 0L, 0, false, 0, 0, subtitleDanger, composer, 0, 0, 131068);
                            composer.end(false);
                        } else if (nextVerifyTime.getDate().compareTo(today) <= 0) {
                            composer.startReplaceGroup(-1913947469);
                            TextStyle subtitleDanger = CustomHorizontalDividerKt.getSubtitleDanger(PelvoviaThemeKt.getPelvoviaTypography(composer), composer);
                            TextKt.Text_Nvy7gAk("Необходимо поверить прибор",
                                    ModifierExtensionsKt.littleTopPadding(composer, companion), 0L, 0L, null, 0L, null,
                                    0L, 0, false, 0, 0, subtitleDanger, composer, 6, 0, 131068);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1913790516);
                            String verifyText = "Следующая поверка: ".concat(DateExtensionsKt.dotFormatDate().format(nextVerifyTime));
                            TextStyle subtitleMuted3 = CustomHorizontalDividerKt.getSubtitleMuted(PelvoviaThemeKt.getPelvoviaTypography(composer), composer);
                            TextKt.Text_Nvy7gAk(verifyText, ModifierExtensionsKt.littleTopPadding(composer, companion), 0L, 0L,
                                    null, 0L, null, 0L, 0, false, 0, 0, subtitleMuted3, composer, 0, 0, 131068);
                            composer.end(false);
                        }
                        // Closes the outer group that holds whichever of the three verification
                        // branches ran.
                        composer.end(false);
                    }
                    // The list gets a large top gap below the header lines. Its item builder is
                    // rebuilt only when the histories list or the meter instance changes;
                    // otherwise the remembered builder is reused, so the list keeps a stable
                    // content lambda between recompositions.
                    Modifier listModifier = ModifierExtensionsKt.bigTopPadding(composer, companion);
                    boolean listChanged = composer.changedInstance(histories) | composer.changedInstance(crmMeterPayload);
                    Object listContent = composer.rememberedValue();
                    if (listChanged || listContent == empty) {
                        listContent = new Receipt$$ExternalSyntheticLambda7(4, histories, crmMeterPayload);
                        composer.updateRememberedValue(listContent);
                    }
                    LazyDslKt.LazyColumn(listModifier, null, null, false, null, null, null, false, null, null,
                            (Function1) listContent, composer, 0, 0, 1022);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1215316395);
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(-1215316395);
                composer.end(false);
            }
            // Closes the card column. Everything emitted after this belongs to the outer box.
            composer.end(true);
            // The add-button callback captures the navigator and the history screen object. It is
            // rebuilt when either one changes, with the screen object compared by equality and the
            // navigator by instance.
            boolean addChanged = composer.changedInstance(navigator) | composer.changed(meterVolumeHistory);
            Object onAdd = composer.rememberedValue();
            if (addChanged || onAdd == empty) {
                onAdd = new HomeTab$$ExternalSyntheticLambda10(18, navigator, meterVolumeHistory);
                composer.updateRememberedValue(onAdd);
            }
            Function0 onAddClick = (Function0) onAdd;
            // The button is placed through the shared box scope instance with a plain modifier.
            // Any alignment or positioning is up to `FloatingAddButton`.
            CustomRemoteModel.FloatingAddButton(BoxScopeInstance.INSTANCE, companion, onAddClick, composer, 54, 0);
            // Closes the outer box opened at the start of this method.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Shared constants and the four captured fields are read once before the switch, and every
        // branch reuses them. `empty` is the sentinel that `rememberedValue` returns for a slot
        // that has not been written yet.
        int classId = this.$r8$classId;
        SaversKt$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
        TextKt$$ExternalSyntheticLambda3 nodeConstructor = LayoutNode.Constructor;
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        NeverEqualPolicy empty = Composer$Companion.Empty;
        Unit unit = Unit.INSTANCE;
        Object captured7 = this.f$7;
        Object captured1 = this.f$1;
        Object captured3 = this.f$3;
        Object captured0 = this.f$0;
        // Ids 0 through 7 have their own cases. Every other id runs the receptions tab in
        // `default`, so an unexpected id draws that tab instead of failing.
        switch (classId) {
            case 0: {
                // One month item of the calendar list
                Function1 monthAt = (Function1) captured0;
                ContentHeightMode contentHeightMode = (ContentHeightMode) captured1;
                Function1 onItemPlaced = (Function1) captured3;
                ComposableLambdaImpl monthContent = (ComposableLambdaImpl) captured7;
                LazyItemScopeImpl itemScope = (LazyItemScopeImpl) p1;
                Integer index = (Integer) p2;
                int indexValue = index;
                GapComposer composer = (GapComposer) p3;
                int changedFlags = (Integer) p4;
                int dirty;
                // The change bits are computed only for arguments the caller left undecided. If
                // the caller sent 0 in the low slot, the item scope is compared: 4 means it
                // changed, 2 means it is the same. The same is done for the index in bits 4 to 6,
                // giving 32 or 16.
                if ((changedFlags & 6) == 0) {
                    dirty = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0) {
                    dirty |= composer.changed(indexValue) ? 32 : 16;
                }
                // The body is skipped only when bit 0 is clear and every tracked slot reports
                // "same". For example, dirty = 2 | 16 | 128 = 146 masks to 146, so nothing runs;
                // dirty = 4 | 16 | 128 = 148 does not match, so the item recomposes.
                if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    // The month is looked up through the captured function on every run, so a
                    // changed index always yields its own month.
                    CalendarMonth calendarMonth = (CalendarMonth) monthAt.invoke(index);
                    // Ordinal 0 keeps the month at its natural height, and ordinal 1 makes it fill
                    // the item height.
                    int ordinal = contentHeightMode.ordinal();
                    boolean fillHeight;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            Path$$ExternalSyntheticBUOutline0.m$2();
                            return null;
                        }
                        fillHeight = true;
                    } else {
                        fillHeight = false;
                    }
                    // The callback is wrapped in a state that always holds its latest value.
                    State onItemPlacedState = Stack.rememberUpdatedState(onItemPlaced, composer);
                    // The coordinate store is keyed on the month's `yearMonth`. It is rebuilt,
                    // taking the callback value current at that moment, only when the item shows a
                    // different month; a new `onItemPlaced` alone does not rebuild it.
                    boolean monthChanged = composer.changed(calendarMonth.yearMonth);
                    Object rememberedStore = composer.rememberedValue();
                    if (monthChanged || rememberedStore == empty) {
                        rememberedStore = new ItemCoordinatesStore((Function1) onItemPlacedState.getValue());
                        composer.updateRememberedValue(rememberedStore);
                    }
                    ItemCoordinatesStore itemCoordinatesStore = (ItemCoordinatesStore) rememberedStore;
                    boolean storeChanged = composer.changed(itemCoordinatesStore);
                    Object onPlaced = composer.rememberedValue();
                    if (storeChanged || onPlaced == empty) {
                        // A bound reference to the store's `onItemRootPlaced`, remembered per
                        // store instance. A rebuilt store therefore also gets a fresh placement
                        // callback rather than an old one still pointing at the previous store.
                        onPlaced = new JobKt__JobKt$invokeOnCompletion$1(1, itemCoordinatesStore, ItemCoordinatesStore.class,
                                "onItemRootPlaced",
                                "onItemRootPlaced(Landroidx/compose/ui/layout/LayoutCoordinates;)V", 0, 7);
                        composer.updateRememberedValue(onPlaced);
                    }
                    // The item's root box reports its layout coordinates to the store every time
                    // it is placed.
                    Modifier modifierOnPlaced = RulerKt.onPlaced(companion, (Function1) onPlaced);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
                    int keyHash = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap locals = composer.currentCompositionLocalScope();
                    Modifier materialized = AbsoluteAlignment.materializeModifier(composer, modifierOnPlaced);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Stack.set_impl(composer, boxPolicy, setMeasurePolicy);
                    Stack.set_impl(composer, locals, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Stack.init_impl(composer, keyHash);
                    Stack.reconcile_impl(composer);
                    Stack.set_impl(composer, materialized, ComposeUiNode$Companion.SetModifier);
                    // The month body is remembered as a composable lambda that captures the item
                    // scope, the fill-height choice, the month, the store and the caller's month
                    // content.
                    ComposableLambdaImpl content = Expect_jvmKt.rememberComposableLambda(791318209,
                            new FieldsKt$$ExternalSyntheticLambda16(false, itemScope, fillHeight, calendarMonth,
                                    itemCoordinatesStore, monthContent), composer);
                    // Only the item scope's change bits (mask 0xe) are forwarded, with 0x180 added
                    // for the other slots. For example, dirty 0x96 becomes 0x6 | 0x180 = 0x186.
                    Integer contentFlags = dirty & 0xe | 0x180;
                    // A shared wrapper receives the scope, the month and the remembered body.
                    CalendarKt._lambda$_1282818314.invoke(itemScope, calendarMonth, content, composer, contentFlags);
                    // Closes the root box opened for the item.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Image picker bottom sheet buttons
                Function0 onDelete = (Function0) captured1;
                Function1 onTakePhoto = (Function1) captured0;
                CoroutineScope coroutineScope = (CoroutineScope) captured7;
                Function1 onImagePicked = (Function1) captured3;
                Function1 onDismiss = (Function1) p2;
                GapComposer composer = (GapComposer) p3;
                int changedFlags = (Integer) p4;
                // Only the dismiss callback is tracked. It is compared by instance and recorded in
                // bits 4 to 6, giving 32 if it changed and 16 if not.
                if ((changedFlags & 0x30) == 0) {
                    changedFlags |= composer.changedInstance(onDismiss) ? 32 : 16;
                }
                if (composer.shouldExecute((changedFlags & 0x91) != 144, changedFlags & 1)) {
                    // A column styled as a bottom-sheet page holds one row per action, and each
                    // row is its own node.
                    Modifier sheetModifier = ModifierExtensionsKt.bottomSheetPage(composer);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                            Alignment$Companion.Start, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap columnLocals = composer.currentCompositionLocalScope();
                    Modifier columnMaterialized = AbsoluteAlignment.materializeModifier(composer, sheetModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy);
                    Updater$$ExternalSyntheticLambda0 setLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
                    Stack.set_impl(composer, columnLocals, setLocals);
                    Integer columnKeyHashValue = columnKeyHash;
                    SaversKt$$ExternalSyntheticLambda0 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
                    Stack.set_impl(composer, columnKeyHashValue, setKeyHash);
                    Stack.reconcile_impl(composer);
                    Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
                    Stack.set_impl(composer, columnMaterialized, setModifier);
                    Arrangement$End$1 start = OffsetKt.Start;
                    BiasAlignment$Vertical top = Alignment$Companion.Top;
                    RowMeasurePolicy photoRowPolicy = RowKt.rowMeasurePolicy(start, top, composer, 0);
                    int photoRowKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap photoRowLocals = composer.currentCompositionLocalScope();
                    Modifier photoRowMaterialized = AbsoluteAlignment.materializeModifier(composer, companion);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Stack.set_impl(composer, photoRowPolicy, setMeasurePolicy);
                    Stack.set_impl(composer, photoRowLocals, setLocals);
                    ImageCapture$$ExternalSyntheticOutline0.m(photoRowKeyHash, composer, setKeyHash, composer);
                    Stack.set_impl(composer, photoRowMaterialized, setModifier);
                    // `dismissFlags == 32` is true only when the dismiss callback was reported as
                    // changed. In that case every action callback below is rebuilt, so none of
                    // them holds a stale dismiss callback.
                    int dismissFlags = changedFlags & 0x70;
                    boolean photoChanged = dismissFlags == 32 | composer.changed(onTakePhoto);
                    Object takePhoto = composer.rememberedValue();
                    if (photoChanged || takePhoto == empty) {
                        // The take-photo action combines the dismiss callback with the photo
                        // callback, and is rebuilt when either one changes.
                        takePhoto = new SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda4(onDismiss, onTakePhoto, 0);
                        composer.updateRememberedValue(takePhoto);
                    }
                    DataCollectionDefaultChange.PrimaryButton("Сделать фото",
                            null, false, null, null, false, null, (Function0) takePhoto, composer, 54, 126);
                    composer.end(true);
                    Modifier pickRowModifier = ModifierExtensionsKt.smallTopPadding(composer, companion);
                    RowMeasurePolicy pickRowPolicy = RowKt.rowMeasurePolicy(start, top, composer, 0);
                    int pickRowKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap pickRowLocals = composer.currentCompositionLocalScope();
                    Modifier pickRowMaterialized = AbsoluteAlignment.materializeModifier(composer, pickRowModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Stack.set_impl(composer, pickRowPolicy, setMeasurePolicy);
                    Stack.set_impl(composer, pickRowLocals, setLocals);
                    ImageCapture$$ExternalSyntheticOutline0.m(pickRowKeyHash, composer, setKeyHash, composer);
                    Stack.set_impl(composer, pickRowMaterialized, setModifier);
                    // The pick-image action also captures the coroutine scope, and is rebuilt when
                    // the scope instance, the picked-image callback or the dismiss callback
                    // changes.
                    boolean pickChanged = dismissFlags == 32 | composer.changedInstance(coroutineScope) | composer.changed(onImagePicked);
                    Object pickImage = composer.rememberedValue();
                    if (pickChanged || pickImage == empty) {
                        pickImage = new SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda5(onDismiss, coroutineScope,
                                onImagePicked, 0);
                        composer.updateRememberedValue(pickImage);
                    }
                    DataCollectionDefaultChange.PrimaryButton("Выбрать изображение",
                            null, false, null, null, false, null, (Function0) pickImage, composer, 54, 126);
                    composer.end(true);
                    // With a null `onDelete` the delete row is never emitted. An empty group keeps
                    // the slot layout identical in both cases.
                    if (onDelete == null) {
                        composer.startReplaceGroup(-1398001856);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1398001855);
                        Modifier deleteRowModifier = ModifierExtensionsKt.smallTopPadding(composer, companion);
                        RowMeasurePolicy deleteRowPolicy = RowKt.rowMeasurePolicy(start, top, composer, 0);
                        int deleteRowKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                        PersistentCompositionLocalHashMap deleteRowLocals = composer.currentCompositionLocalScope();
                        Modifier deleteRowMaterialized = AbsoluteAlignment.materializeModifier(composer, deleteRowModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Stack.set_impl(composer, deleteRowPolicy, setMeasurePolicy);
                        Stack.set_impl(composer, deleteRowLocals, setLocals);
                        ImageCapture$$ExternalSyntheticOutline0.m(deleteRowKeyHash, composer, setKeyHash, composer);
                        Stack.set_impl(composer, deleteRowMaterialized, setModifier);
                        // The delete action pairs the dismiss callback with `onDelete`, and is
                        // rebuilt when either one changes.
                        boolean deleteChanged = dismissFlags == 32 | composer.changed(onDelete);
                        Object deletePhoto = composer.rememberedValue();
                        if (deleteChanged || deletePhoto == empty) {
                            deletePhoto = new OpenAppSettingsDialogKt$$ExternalSyntheticLambda0(onDismiss, onDelete, 2);
                            composer.updateRememberedValue(deletePhoto);
                        }
                        DataCollectionDefaultChange.DeleteButton(54, 126, null, composer, null, null, null,
                                "Удалить фото", (Function0) deletePhoto, false);
                        composer.end(true);
                        composer.end(false);
                    }
                    // The cancel link is only shown when a storage file picker is available
                    String cancelText;
                    if (((PelvoviaStyles) composer.consume(PelvoviaThemeKt.LocalPelvoviaStyles)).storageFilePicker != null) {
                        cancelText = "Отмена";
                    } else {
                        cancelText = null;
                    }
                    if (cancelText == null) {
                        composer.startReplaceGroup(-1397782779);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1397782778);
                        Modifier cancelRowModifier = ModifierExtensionsKt.smallTopPadding(composer, companion);
                        RowMeasurePolicy cancelRowPolicy = RowKt.rowMeasurePolicy(start, top, composer, 0);
                        int cancelRowKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                        PersistentCompositionLocalHashMap cancelRowLocals = composer.currentCompositionLocalScope();
                        Modifier cancelRowMaterialized = AbsoluteAlignment.materializeModifier(composer, cancelRowModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Stack.set_impl(composer, cancelRowPolicy, setMeasurePolicy);
                        Stack.set_impl(composer, cancelRowLocals, setLocals);
                        ImageCapture$$ExternalSyntheticOutline0.m(cancelRowKeyHash, composer, setKeyHash, composer);
                        Stack.set_impl(composer, cancelRowMaterialized, setModifier);
                        // The cancel link depends only on the dismiss callback, so it is rebuilt
                        // just when that callback is reported as changed.
                        boolean cancelChanged = dismissFlags == 32;
                        Object cancel = composer.rememberedValue();
                        if (cancelChanged || cancel == empty) {
                            cancel = new ExposedDropdownMenuKt$$ExternalSyntheticLambda3(6, onDismiss);
                            composer.updateRememberedValue(cancel);
                        }
                        LinkButtonKt.LinkButton(cancelText, null, false, null, (Function0) cancel, composer, 6, 14);
                        composer.end(true);
                        composer.end(false);
                    }
                    // Closes the page column. Every row above was already closed with its own
                    // `end(true)`.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Pinch zoom: scale is kept in 1..5 and the offset is clamped to the page bounds
                ParcelableSnapshotMutableFloatState scaleState = (ParcelableSnapshotMutableFloatState) captured0;
                MutableState offsetState = (MutableState) captured3;
                MutableState layoutSizeState = (MutableState) captured1;
                MutableState contentSizeState = (MutableState) captured7;
                Offset centroid = (Offset) p1;
                Offset pan = (Offset) p2;
                float zoom = (Float) p3;
                // The scale is multiplied by the event's zoom and then clamped. For example, a
                // scale of 2 with zoom 3 gives 6, which becomes 5; a scale of 1 with zoom 0.5
                // gives 0.5, which becomes 1.
                float newScale = RangesKt.coerceIn(scaleState.getFloatValue() * zoom, 1.0F, 5.0F);
                // The offset is measured relative to the centroid so that scaling is done around
                // the gesture's centre rather than the content origin.
                long fromCentroid = Offset.minus_MK_Hz9U(((Offset) offsetState.getValue()).packedValue,
                        centroid.packedValue);
                // new offset = (offset − centroid) × (new scale / old scale) + centroid + pan.
                // With offset (0,0), centroid (100,100), old scale 1, new scale 2 and pan (10,0),
                // the result is (−200,−200) + (100,100) + (10,0) = (−90,−100), which keeps the
                // point under the fingers fixed.
                long newOffset = Offset.plus_MK_Hz9U(Offset.plus_MK_Hz9U(Offset.times_tuRUvjQ(newScale
                        / scaleState.getFloatValue(), fromCentroid), centroid.packedValue), pan.packedValue);
                // The scale is written only after the ratio has been computed. Writing it earlier
                // would make the ratio 1 and the zoom would no longer follow the centroid.
                scaleState.setFloatValue(newScale);
                // The clamp receives the new scale, the new offset and both size states, so the
                // limits are computed against the scale just applied.
                long clamped = SecretVault_androidKt.ZoomablePages$clamp(newScale, newOffset, layoutSizeState, contentSizeState);
                offsetState.setValue(new Offset(clamped));
                return unit;
            }
            case 3: {
                // Registration screen with its bottom sheet
                RegisterStep registerStep = (RegisterStep) captured0;
                RegisterModel registerModel = (RegisterModel) captured3;
                ScrollState scrollState = (ScrollState) captured1;
                CrmRegistrationRequestPayload2 crmRegistrationRequestPayload2 = (CrmRegistrationRequestPayload2) captured7;
                BoxScope boxScope = (BoxScope) p1;
                GapComposer composer = (GapComposer) p3;
                int changedFlags = (Integer) p4;
                // Only the box scope is tracked: 4 if it changed, 2 if not. The skip check masks
                // 0x83 against 130, which is the box-scope "same" bit plus bit 7.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(boxScope) ? 4 : 2;
                }
                if (composer.shouldExecute((changedFlags & 0x83) != 130, changedFlags & 1)) {
                    // The top bar is a remembered composable lambda over the box scope, the step
                    // and the model.
                    ComposableLambdaImpl topBar = Expect_jvmKt.rememberComposableLambda(-730395913,
                            new MenuKt$$ExternalSyntheticLambda3(boxScope, registerStep, registerModel, 14), composer);
                    // A Scaffold with the surface colour of the app scheme as its background, and
                    // a body lambda that captures the scroll state, the model, the step and the
                    // payload.
                    SwitchKt.Scaffold_TvnljyQ(null, null, topBar, null, null, 0, AppColors.getScheme().surface, 0L,
                            null,
                            Expect_jvmKt.rememberComposableLambda(-1717568959,
                                    new Register$$ExternalSyntheticLambda0(scrollState, registerModel, registerStep,
                                            crmRegistrationRequestPayload2), composer),
                            composer, 805306752, 443);
                    // Reading the delegate's value inside composition ties this scope to the sheet
                    // type, so opening or closing a sheet recomposes here.
                    RegisterBottomSheetType registerBottomSheetType = (RegisterBottomSheetType) registerModel.bottomSheetType$delegate.getValue();
                    RichTextState richTextState = RichTextStateKt.rememberRichTextState(composer);
                    // Both flows are collected as state, so the policy loading flag and the policy
                    // HTML are read as plain values and trigger recomposition when they change.
                    MutableState policyLoadingState = Stack.collectAsState(registerModel.isPolicyLoading, composer);
                    MutableState policyHtmlState = Stack.collectAsState(registerModel.policyHtml, composer);
                    // A null sheet type is compared as −1, which keeps it distinct from ordinal 0.
                    // The effect block is rebuilt when the rich text state, the sheet type or the
                    // model changes.
                    boolean sheetChanged = composer.changedInstance(richTextState)
                            | composer.changed(registerBottomSheetType == null ? -1 : registerBottomSheetType.ordinal())
                            | composer.changedInstance(registerModel);
                    Object sheetEffect = composer.rememberedValue();
                    if (sheetChanged || sheetEffect == empty) {
                        sheetEffect = new SearchKt$Search$2$1(richTextState, registerBottomSheetType, registerModel, null, 13);
                        composer.updateRememberedValue(sheetEffect);
                    }
                    // The effect is keyed on the sheet type, so it is cancelled and restarted each
                    // time the sheet type changes, including when it changes to or from null.
                    Stack.LaunchedEffect(composer, registerBottomSheetType, (Function2) sheetEffect);
                    String policyHtml = (String) policyHtmlState.getValue();
                    boolean htmlChanged = composer.changed(policyHtmlState) | composer.changedInstance(richTextState);
                    Object htmlEffect = composer.rememberedValue();
                    if (htmlChanged || htmlEffect == empty) {
                        htmlEffect = new Register$Content$BottomSheet$2$1(policyHtmlState, richTextState, null, 0);
                        composer.updateRememberedValue(htmlEffect);
                    }
                    // A second effect is keyed on the policy HTML, so it runs again whenever a new
                    // HTML string arrives.
                    Stack.LaunchedEffect(composer, policyHtml, (Function2) htmlEffect);
                    // The modal sheet exists only while a sheet type is set. Its dismiss callback
                    // is built from the model and rebuilt when the model instance changes.
                    if (registerBottomSheetType != null) {
                        composer.startReplaceGroup(-1952324896);
                        boolean modelChanged = composer.changedInstance(registerModel);
                        Object onDismissSheet = composer.rememberedValue();
                        if (modelChanged || onDismissSheet == empty) {
                            onDismissSheet = new Register$$ExternalSyntheticLambda8(registerModel, 1);
                            composer.updateRememberedValue(onDismissSheet);
                        }
                        // The sheet body receives the sheet type, the rich text state and the
                        // policy loading state.
                        PelvoviaModalBottomSheetKt.PelvoviaModalBottomSheet((Function0) onDismissSheet, null, false, null,
                                Expect_jvmKt.rememberComposableLambda(542234382,
                                        new CameraViewKt$$ExternalSyntheticLambda16(registerBottomSheetType, richTextState,
                                                policyLoadingState, 3), composer),
                                composer, 24576, 14);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1951096738);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                // News tab content
                NoticeTabModel noticeTabModel = (NoticeTabModel) captured0;
                PaddingValuesImpl paddingValues = (PaddingValuesImpl) captured3;
                State state = (State) captured1;
                State secondState = (State) captured7;
                boolean isEmpty = (Boolean) p2;
                GapComposer composer = (GapComposer) p3;
                int changedFlags = (Integer) p4;
                // Only the empty flag is tracked, so a change between empty and non-empty is what
                // makes the body run again.
                if ((changedFlags & 0x30) == 0) {
                    changedFlags |= composer.changed(isEmpty) ? 32 : 16;
                }
                if (composer.shouldExecute((changedFlags & 0x91) != 144, changedFlags & 1)) {
                    // When the list is empty, a stub with the empty-news image and an explanation
                    // is shown, but the list below is still emitted. Both branches close through
                    // the shared `end(false)`.
                    if (isEmpty) {
                        composer.startReplaceGroup(1285659790);
                        ErrorTipKt.EmptyListStub(SaveFileKt.getNewsEmptyStub(),
                                "Здесь будет храниться история новостей и сообщений от управляющей компании и мобильного сервиса.\nВключите уведомления в настройках телефона, чтобы всегда быть в курсе событий.",
                                null, composer, 48, 4);
                    } else {
                        composer.startReplaceGroup(1200975585);
                    }
                    composer.end(false);
                    ListState notices = noticeTabModel.notices;
                    LazyListState scrollState = noticeTabModel.scrollState;
                    // The item builder is rebuilt when either captured state object changes
                    // identity.
                    boolean statesChanged = composer.changed(state) | composer.changed(secondState);
                    Object items = composer.rememberedValue();
                    if (statesChanged || items == empty) {
                        items = new TooltipKt$$ExternalSyntheticLambda6(state, secondState, 2);
                        composer.updateRememberedValue(items);
                    }
                    // The list uses the model's own scroll state, so the scroll position lasts as
                    // long as the model does rather than this composition.
                    Bytes.CustomLazyColumn(notices, null, null, scrollState, paddingValues, null, null, null, false,
                            (Function1) items, composer, 0, 998);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                // Online payments tab content
                boolean paymentPermission = ((CrmCompanyPayload) captured0).paymentPermission;
                OnlinePaymentTabModel onlinePaymentTabModel = (OnlinePaymentTabModel) captured3;
                ArrayList list = (ArrayList) captured1;
                Navigator navigator = (Navigator) captured7;
                BoxScope boxScope = (BoxScope) p1;
                boolean isEmpty = (Boolean) p2;
                GapComposer composer = (GapComposer) p3;
                int changedFlags = (Integer) p4;
                int dirty;
                // Both the box scope (bits 1 to 3) and the empty flag (bits 4 to 6) are tracked,
                // using the same 146 skip pattern as the calendar item.
                if ((changedFlags & 6) == 0) {
                    dirty = changedFlags | (composer.changed(boxScope) ? 4 : 2);
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0) {
                    dirty |= composer.changed(isEmpty) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    if (isEmpty) {
                        composer.startReplaceGroup(173277053);
                        // With permission, the stub text gets a second sentence that points to the
                        // "+" button; without permission, an empty string is appended, so only the
                        // first sentence remains.
                        ErrorTipKt.EmptyListStub(RinkuKt.getOnlinePaymentEmptyStub(),
                                "Здесь будет храниться история платежей, проведенных онлайн через сервис."
                                        .concat(paymentPermission
                                                ? " Вы можете совершить платеж, нажав на «+»."
                                                : ""), null, composer, 0, 4);
                    } else {
                        composer.startReplaceGroup(1076840457);
                    }
                    composer.end(false);
                    ListState payments = onlinePaymentTabModel.payments;
                    LazyListState scrollState = onlinePaymentTabModel.scrollState;
                    // The payment item builder depends only on the captured list instance.
                    boolean listChanged = composer.changedInstance(list);
                    Object items = composer.rememberedValue();
                    if (listChanged || items == empty) {
                        items = new RootMeasurePolicy$$ExternalSyntheticLambda2(7, list);
                        composer.updateRememberedValue(items);
                    }
                    Bytes.CustomLazyColumn(payments, null, null, scrollState, null, null, null, null, false,
                            (Function1) items, composer, 0, 1014);
                    // The add button is emitted only when payments are allowed. The other branch
                    // opens an empty group so the slot shape stays the same.
                    if (paymentPermission) {
                        composer.startReplaceGroup(1077187564);
                        boolean navigatorChanged = composer.changedInstance(navigator);
                        Object onAdd = composer.rememberedValue();
                        if (navigatorChanged || onAdd == empty) {
                            onAdd = new HomeTab$$ExternalSyntheticLambda9(navigator, 9);
                            composer.updateRememberedValue(onAdd);
                        }
                        // Only the box-scope bits (mask 0xe) are forwarded to the button, matching
                        // its first parameter.
                        CustomRemoteModel.FloatingAddButton(boxScope, null, (Function0) onAdd, composer, dirty & 0xe, 1);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1077276937);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                // Profile creation form: company search, account number and payer surname
                CreateProfileModel createProfileModel = (CreateProfileModel) captured3;
                CrmRegistrationRequestPayload2 crmRegistrationRequestPayload2 = (CrmRegistrationRequestPayload2) captured1;
                Function1 setBottomSheet = (Function1) captured0;
                RegisterBottomSheetType registerBottomSheetType = (RegisterBottomSheetType) captured7;
                GapComposer composer = (GapComposer) p3;
                int changedFlags = (Integer) p4;
                if (composer.shouldExecute((changedFlags & 0x81) != 128, changedFlags & 1)) {
                    // The page modifier is a default scrollable page that also clears the error
                    // tip on focus, using the model's error state.
                    Modifier pageModifier = ModifierExtensionsKt.clearErrorTipOnFocus(JavaDataStorageKt.defaultScrollablePage(null,
                            composer, 6, 3), createProfileModel.error, composer);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                            Alignment$Companion.Start, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap columnLocals = composer.currentCompositionLocalScope();
                    Modifier columnMaterialized = AbsoluteAlignment.materializeModifier(composer, pageModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy);
                    Updater$$ExternalSyntheticLambda0 setLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
                    Stack.set_impl(composer, columnLocals, setLocals);
                    Integer columnKeyHashValue = columnKeyHash;
                    SaversKt$$ExternalSyntheticLambda0 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
                    Stack.set_impl(composer, columnKeyHashValue, setKeyHash);
                    Stack.reconcile_impl(composer);
                    Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
                    Stack.set_impl(composer, columnMaterialized, setModifier);
                    // The company search is shown unless the flavor is bound to exactly one company
                    List flavorCompanyIds = AppFlavor.flavorCompanyIds;
                    boolean showCompanySearch;
                    // The search is hidden only when the company id list has exactly one entry. An
                    // empty list gives true, one id gives false, and two ids give true.
                    if (!flavorCompanyIds.isEmpty() && flavorCompanyIds.size() <= 1) {
                        showCompanySearch = false;
                    } else {
                        showCompanySearch = true;
                    }
                    if (showCompanySearch) {
                        composer.startReplaceGroup(673444109);
                        CrmCompanyAutocompleteItemPayload company = crmRegistrationRequestPayload2.company;
                        // The item text and item key functions are remembered without keys. They
                        // are built once for this slot and kept across recompositions.
                        Object rememberedItemText = composer.rememberedValue();
                        if (rememberedItemText == empty) {
                            rememberedItemText = new MeterTab$$ExternalSyntheticLambda3(6);
                            composer.updateRememberedValue(rememberedItemText);
                        }
                        Function1 itemText = (Function1) rememberedItemText;
                        Object rememberedItemKey = composer.rememberedValue();
                        if (rememberedItemKey == empty) {
                            rememberedItemKey = new MeterTab$$ExternalSyntheticLambda3(7);
                            composer.updateRememberedValue(rememberedItemKey);
                        }
                        Function1 itemKey = (Function1) rememberedItemKey;
                        TextStyle h3 = CustomHorizontalDividerKt.getH3(PelvoviaThemeKt.getPelvoviaTypography(composer), composer);
                        ComposableLambdaImpl companyIcon = Expect_jvmKt.rememberComposableLambda(-491873297,
                                new SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda12(5, setBottomSheet),
                                composer);
                        Object rememberedSearch = composer.rememberedValue();
                        if (rememberedSearch == empty) {
                            // The search callback is also remembered without keys, so every
                            // recomposition reuses the first instance.
                            rememberedSearch = new CreateProfile$Content$1$MainInfoScreen$4$1(3, null, 0);
                            composer.updateRememberedValue(rememberedSearch);
                        }
                        Function3 onSearch = (Function3) rememberedSearch;
                        // The company selection callback is rebuilt when the model or payload
                        // instance changes, so it always writes to the current objects.
                        boolean companyChanged = composer.changedInstance(createProfileModel) | composer.changedInstance(crmRegistrationRequestPayload2);
                        Object onCompanySelected = composer.rememberedValue();
                        if (companyChanged || onCompanySelected == empty) {
                            onCompanySelected = new CreateProfile$$ExternalSyntheticLambda8(createProfileModel, crmRegistrationRequestPayload2, 0);
                            composer.updateRememberedValue(onCompanySelected);
                        }
                        FieldsKt.Search(company, itemText, itemKey, null, false, h3, companyIcon,
                                "Название или ИНН",
                                false, onSearch, (Function1) onCompanySelected, composer, 114819504);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(674333034);
                        composer.end(false);
                    }
                    // The account field gets a large top gap only when the search field is above
                    // it. With no search it sits at the top of the column.
                    String accountNumber = crmRegistrationRequestPayload2.accountNumber;
                    Modifier accountModifier;
                    if (showCompanySearch) {
                        composer.startReplaceGroup(1684332969);
                        accountModifier = ModifierExtensionsKt.largeTopPadding(composer, companion);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1684333696);
                        composer.end(false);
                        accountModifier = companion;
                    }
                    // The account-number change callback follows the same rebuild rule as the
                    // other field callbacks, keyed on the model and payload instances.
                    boolean accountChanged = composer.changedInstance(createProfileModel) | composer.changedInstance(crmRegistrationRequestPayload2);
                    Object onAccountChange = composer.rememberedValue();
                    if (accountChanged || onAccountChange == empty) {
                        onAccountChange = new CreateProfile$$ExternalSyntheticLambda8(createProfileModel, crmRegistrationRequestPayload2, 2);
                        composer.updateRememberedValue(onAccountChange);
                    }
                    // The field's trailing lambda captures `setBottomSheet`, which lets it open a
                    // help sheet for this field.
                    FieldsKt.SingleLineField(accountNumber, (Function1) onAccountChange, accountModifier, false, false,
                            "Лицевой счет",
                            Expect_jvmKt.rememberComposableLambda(-646432347,
                                    new SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda12(3, setBottomSheet), composer),
                            "Номер лицевого счета",
                            null, false, null, null, null, null, null, null, null, composer, 14352384, 0, 524056);
                    String surname = crmRegistrationRequestPayload2.surname;
                    Modifier surnameModifier = ModifierExtensionsKt.largeTopPadding(composer, companion);
                    boolean surnameChanged = composer.changedInstance(createProfileModel) | composer.changedInstance(crmRegistrationRequestPayload2);
                    Object onSurnameChange = composer.rememberedValue();
                    if (surnameChanged || onSurnameChange == empty) {
                        onSurnameChange = new CreateProfile$$ExternalSyntheticLambda8(createProfileModel, crmRegistrationRequestPayload2, 1);
                        composer.updateRememberedValue(onSurnameChange);
                    }
                    // Surname field, built the same way as the account field but with its own
                    // sheet-opening lambda and change callback.
                    FieldsKt.SingleLineField(surname, (Function1) onSurnameChange, surnameModifier, false, false,
                            "Фамилия плательщика по ЛС",
                            Expect_jvmKt.rememberComposableLambda(1563117852,
                                    new SingleImagePickerBottomSheetKt$$ExternalSyntheticLambda12(4, setBottomSheet), composer),
                            "Фамилия или название организации",
                            null, false, null, null, null, null, null, null, null, composer, 14352384, 0, 524056);
                    TextStyle subtitle2Muted = CustomHorizontalDividerKt.getSubtitle2Muted(PelvoviaThemeKt.getPelvoviaTypography(composer), composer);
                    TextKt.Text_Nvy7gAk("Вводите только фамилию, если Вы — физическое лицо",
                            ModifierExtensionsKt.smallTopPadding(composer, companion), 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, subtitle2Muted, composer, 6, 0, 131068);
                    // The error text is read from the model's error state and shown in an error
                    // tip. The tip's callback is built from the model and rebuilt only when the
                    // model instance changes.
                    String error = (String) createProfileModel.error.getValue();
                    boolean errorModelChanged = composer.changedInstance(createProfileModel);
                    Object onErrorChange = composer.rememberedValue();
                    if (errorModelChanged || onErrorChange == empty) {
                        onErrorChange = new AuthApi$$ExternalSyntheticLambda3(26, createProfileModel);
                        composer.updateRememberedValue(onErrorChange);
                    }
                    ErrorTipKt.ErrorTip_T042LqI(error, (Function1) onErrorChange, 0L, null,
                            ModifierExtensionsKt.largeTopPadding(composer, companion), composer, 0, 12);
                    // A weighted spacer takes up the remaining height, which pushes the button row
                    // to the bottom of the column when the content is short.
                    OffsetKt.Spacer(composer, new LayoutWeightElement(1.0F, true));
                    Modifier buttonRowModifier = ModifierExtensionsKt.defaultVerticalPadding(composer, companion);
                    RowMeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, Alignment$Companion.Top,
                            composer, 0);
                    int buttonRowKeyHash = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap buttonRowLocals = composer.currentCompositionLocalScope();
                    Modifier buttonRowMaterialized = AbsoluteAlignment.materializeModifier(composer, buttonRowModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Stack.set_impl(composer, buttonRowPolicy, setMeasurePolicy);
                    Stack.set_impl(composer, buttonRowLocals, setLocals);
                    ImageCapture$$ExternalSyntheticOutline0.m(buttonRowKeyHash, composer, setKeyHash, composer);
                    Stack.set_impl(composer, buttonRowMaterialized, setModifier);
                    // The add button's enabled state comes from checking the payload's company id,
                    // account number and surname together. It is worked out again on every
                    // recomposition, so it follows the fields as they are edited.
                    boolean allNotNullAndNotEmpty = PelvoviaDateTimeKt.isAllNotNullAndNotEmpty(CollectionsKt__CollectionsKt.listOf(
                            Long.valueOf(createProfileModel.getPayload().companyId),
                            createProfileModel.getPayload().accountNumber, createProfileModel.getPayload().surname));
                    boolean addModelChanged = composer.changedInstance(createProfileModel);
                    Object onAdd = composer.rememberedValue();
                    if (addModelChanged || onAdd == empty) {
                        onAdd = new DI$Companion$$ExternalSyntheticLambda0(11, createProfileModel);
                        composer.updateRememberedValue(onAdd);
                    }
                    DataCollectionDefaultChange.PrimaryButton("Добавить",
                            null, allNotNullAndNotEmpty, null, null, false, null, (Function0) onAdd, composer, 54,
                            122);
                    // The first `end(true)` closes the button row and the second closes the page
                    // column. The sheet below is emitted outside the column.
                    composer.end(true);
                    composer.end(true);
                    // A help sheet is shown when a sheet type was captured. Its dismiss callback
                    // comes from `setBottomSheet` and is rebuilt only when that setter changes.
                    if (registerBottomSheetType != null) {
                        composer.startReplaceGroup(-1599435895);
                        boolean sheetSetterChanged = composer.changed(setBottomSheet);
                        Object onDismissSheet = composer.rememberedValue();
                        if (sheetSetterChanged || onDismissSheet == empty) {
                            onDismissSheet = new ExposedDropdownMenuKt$$ExternalSyntheticLambda3(10, setBottomSheet);
                            composer.updateRememberedValue(onDismissSheet);
                        }
                        PelvoviaModalBottomSheetKt.PelvoviaModalBottomSheet((Function0) onDismissSheet, null, false, null,
                                Expect_jvmKt.rememberComposableLambda(-618333699,
                                        new AndroidParagraphIntrinsics$$ExternalSyntheticLambda0(7, registerBottomSheetType), composer),
                                composer, 24576, 14);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1598077041);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7:
                // The meter history card has its own method. Id 7 only forwards the four
                // arguments.
                return meterVolumeHistoryContent(p1, p2, p3, p4);
            default: {
                // Receptions tab content
                ReceptionTabModel receptionTabModel = (ReceptionTabModel) captured0;
                PaddingValuesImpl paddingValues = (PaddingValuesImpl) captured3;
                State state = (State) captured1;
                Navigator navigator = (Navigator) captured7;
                BoxScope boxScope = (BoxScope) p1;
                boolean isEmpty = (Boolean) p2;
                GapComposer composer = (GapComposer) p3;
                int changedFlags = (Integer) p4;
                int dirty;
                // Same tracking as the payments tab: box scope in bits 1 to 3 and the empty flag
                // in bits 4 to 6, skipped on the 146 pattern.
                if ((changedFlags & 6) == 0) {
                    dirty = changedFlags | (composer.changed(boxScope) ? 4 : 2);
                } else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0) {
                    dirty |= composer.changed(isEmpty) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    if (isEmpty) {
                        composer.startReplaceGroup(-1187859322);
                        ErrorTipKt.EmptyListStub(CreatePluginUtilsKt.getReceptionEmptyStub(),
                                "Здесь будет храниться история ваших записей на прием. Вы можете записаться на прием, нажав на «+» или перейдя в профиль управляющей компании.",
                                null, composer, 48, 4);
                    } else {
                        composer.startReplaceGroup(1831265611);
                    }
                    composer.end(false);
                    ListState receptions = receptionTabModel.receptions;
                    LazyListState scrollState = receptionTabModel.scrollState;
                    // The reception item builder depends only on the captured state object.
                    boolean stateChanged = composer.changed(state);
                    Object items = composer.rememberedValue();
                    if (stateChanged || items == empty) {
                        items = new CrossfadeKt$$ExternalSyntheticLambda5(state, 12);
                        composer.updateRememberedValue(items);
                    }
                    // The list is given the captured padding and the model's scroll state.
                    Bytes.CustomLazyColumn(receptions, null, null, scrollState, paddingValues, null, null, null, false,
                            (Function1) items, composer, 0, 998);
                    // The add button gets the same padding as the list, so it clears the same
                    // insets.
                    Modifier modifierPadding = OffsetKt.padding(companion, paddingValues);
                    boolean navigatorChanged = composer.changedInstance(navigator);
                    Object onAdd = composer.rememberedValue();
                    if (navigatorChanged || onAdd == empty) {
                        onAdd = new HomeTab$$ExternalSyntheticLambda9(navigator, 17);
                        composer.updateRememberedValue(onAdd);
                    }
                    // The button is always shown on this tab and is handed only the box scope's
                    // change bits.
                    CustomRemoteModel.FloatingAddButton(boxScope, modifierPadding, (Function0) onAdd, composer, dirty & 0xe, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
