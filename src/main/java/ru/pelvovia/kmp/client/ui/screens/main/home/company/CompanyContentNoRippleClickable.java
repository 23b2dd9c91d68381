/*
 * Builds either a click modifier or an icon inside a composable call, chosen by classId. The click
 * branches take a Modifier and the composer, open a replace group, and read the focus owner from
 * LocalFocusManager. They then reuse the interaction source in the current slot or get a new one,
 * and attach a handler built from the focus owner and the captured value. The icon branch takes a
 * Color, the composer and a change mask, and returns Unit.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.company;

import androidx.camera.core.ImageCapture$$ExternalSyntheticOutline0;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusOwner;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import ru.pelvovia.kmp.client.Session;
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsModel;
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionCreateModel;
import ru.pelvovia.kmp.client.ui.views.core.chat.ChatGroupTopBarKt$ChatGroupTopBar$ChatGroupBottomSheet$2$1$1$1$1;

import services.crm.CrmFile;
import services.marketplace.MarketplacePerformerPayload;
import services.storage.StorageFilePayload;

/**
 * Composable modifier factories that add a click without ripple for the captured value;
 * {@code classId} selects the variant, and variant 1 draws a context menu item icon instead.
 */
public final class CompanyContentNoRippleClickable implements Function3 {
    /**
     * Selects the branch in invoke and so fixes the type captured must have: 1 draws the icon, and
     * 0, 2 to 5 and every other value build a click modifier.
     */
    public final int classId;
    /**
     * Cast by the chosen branch to Session, TextContextMenuItem, ChatGroupDetailsModel, CrmFile,
     * ReceptionCreateModel, MarketplacePerformerPayload or StorageFilePayload; a mismatch throws
     * ClassCastException when invoke runs.
     */
    public final Object captured;

    public CompanyContentNoRippleClickable(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    /**
     * For click branches first is the Modifier, second the composer, and third is never read; for
     * branch 1 first is a Color, second the composer and third the change mask.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Marker value for a slot that holds nothing yet, compared with rememberedValue in every
        // click branch.
        NeverEqualPolicy empty = Composer$Companion.Empty;
        switch (classId) {
            case 0:
                {
                    Modifier modifier = (Modifier) first;
                    GapComposer composer = (GapComposer) second;
                    // Every click branch opens a group with this same key and must close it with
                    // end(false) before returning.
                    composer.startReplaceGroup(-1736921523);
                    FocusOwner focusOwner = (FocusOwner) composer.consume(CompositionLocalsKt.LocalFocusManager);
                    // A value already in the slot is reused as the interaction source; if the slot
                    // still holds Empty, ImageCapture$$ExternalSyntheticOutline0.m supplies one
                    // instead.
                    Object remembered = composer.rememberedValue();
                    // The handler receives code 2 with the Session here; the other click branches
                    // pass classId 2, 3, 4, 5 and the rest as codes 1, 3, 5, 6 and 7, so classId
                    // and code differ.
                    Modifier clickableModifier = ImageKt.clickable_O2vRcR0$default(modifier,
                            (MutableInteractionSourceImpl) (remembered == empty
                            ? ImageCapture$$ExternalSyntheticOutline0.m(composer) : remembered), null, true,
                            new ChatGroupTopBarKt$ChatGroupTopBar$ChatGroupBottomSheet$2$1$1$1$1(2, focusOwner,
                            (Session) captured), 24);
                    composer.end(false);
                    // The returned chain is the input modifier with the click added.
                    return clickableModifier;
                }
            case 1:
                {
                    long color = ((Color) first).value;
                    GapComposer composer = (GapComposer) second;
                    int changed = ((Number) third).intValue();
                    // If neither bit of 6 is set, the composer is asked whether color changed,
                    // adding 4 if so and 2 if not; a mask of 0 with an unchanged color becomes 2.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(color) ? 4 : 2;
                    }
                    // The second argument is false only when the bits of 0x13 read exactly 18; the
                    // mask 2 from above gives 2 & 0x13 = 2, so it is true and the icon is drawn.
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // The mask is shifted left by three and cut to 0x70 for IconBox, so 4
                        // becomes 32 and 2 becomes 16.
                        DefaultTextContextMenuDropdownProvider_androidKt.IconBox_RPmYEkk(
                                ((TextContextMenuItem) captured).leadingIcon, color, composer, changed << 3 & 0x70);
                    } else {
                        // Jumps to the end of the current group instead of drawing the icon.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Modifier modifier = (Modifier) first;
                    GapComposer composer = (GapComposer) second;
                    composer.startReplaceGroup(-1736921523);
                    FocusOwner focusOwner = (FocusOwner) composer.consume(CompositionLocalsKt.LocalFocusManager);
                    Object remembered = composer.rememberedValue();
                    // ChatGroupDetailsModel goes to the handler with code 1.
                    Modifier clickableModifier = ImageKt.clickable_O2vRcR0$default(modifier,
                            (MutableInteractionSourceImpl) (remembered == empty
                            ? ImageCapture$$ExternalSyntheticOutline0.m(composer) : remembered), null, true,
                            new ChatGroupTopBarKt$ChatGroupTopBar$ChatGroupBottomSheet$2$1$1$1$1(1, focusOwner,
                            (ChatGroupDetailsModel) captured), 24);
                    composer.end(false);
                    return clickableModifier;
                }
            case 3:
                {
                    Modifier modifier = (Modifier) first;
                    GapComposer composer = (GapComposer) second;
                    composer.startReplaceGroup(-1736921523);
                    FocusOwner focusOwner = (FocusOwner) composer.consume(CompositionLocalsKt.LocalFocusManager);
                    Object remembered = composer.rememberedValue();
                    // CrmFile goes to the handler with code 3.
                    Modifier clickableModifier = ImageKt.clickable_O2vRcR0$default(modifier,
                            (MutableInteractionSourceImpl) (remembered == empty
                            ? ImageCapture$$ExternalSyntheticOutline0.m(composer) : remembered), null, true,
                            new ChatGroupTopBarKt$ChatGroupTopBar$ChatGroupBottomSheet$2$1$1$1$1(3, focusOwner,
                            (CrmFile) captured), 24);
                    composer.end(false);
                    return clickableModifier;
                }
            case 4:
                {
                    Modifier modifier = (Modifier) first;
                    GapComposer composer = (GapComposer) second;
                    composer.startReplaceGroup(-1736921523);
                    FocusOwner focusOwner = (FocusOwner) composer.consume(CompositionLocalsKt.LocalFocusManager);
                    Object remembered = composer.rememberedValue();
                    // ReceptionCreateModel goes to the handler with code 5.
                    Modifier clickableModifier = ImageKt.clickable_O2vRcR0$default(modifier,
                            (MutableInteractionSourceImpl) (remembered == empty
                            ? ImageCapture$$ExternalSyntheticOutline0.m(composer) : remembered), null, true,
                            new ChatGroupTopBarKt$ChatGroupTopBar$ChatGroupBottomSheet$2$1$1$1$1(5, focusOwner,
                            (ReceptionCreateModel) captured), 24);
                    composer.end(false);
                    return clickableModifier;
                }
            case 5:
                {
                    Modifier modifier = (Modifier) first;
                    GapComposer composer = (GapComposer) second;
                    composer.startReplaceGroup(-1736921523);
                    FocusOwner focusOwner = (FocusOwner) composer.consume(CompositionLocalsKt.LocalFocusManager);
                    Object remembered = composer.rememberedValue();
                    // MarketplacePerformerPayload goes to the handler with code 6.
                    Modifier clickableModifier = ImageKt.clickable_O2vRcR0$default(modifier,
                            (MutableInteractionSourceImpl) (remembered == empty
                            ? ImageCapture$$ExternalSyntheticOutline0.m(composer) : remembered), null, true,
                            new ChatGroupTopBarKt$ChatGroupTopBar$ChatGroupBottomSheet$2$1$1$1$1(6, focusOwner,
                            (MarketplacePerformerPayload) captured), 24);
                    composer.end(false);
                    return clickableModifier;
                }
            // Any classId other than 0 to 5 lands here, so captured must then be a
            // StorageFilePayload, sent with code 7.
            default:
                {
                    Modifier modifier = (Modifier) first;
                    GapComposer composer = (GapComposer) second;
                    composer.startReplaceGroup(-1736921523);
                    FocusOwner focusOwner = (FocusOwner) composer.consume(CompositionLocalsKt.LocalFocusManager);
                    Object remembered = composer.rememberedValue();
                    Modifier clickableModifier = ImageKt.clickable_O2vRcR0$default(modifier,
                            (MutableInteractionSourceImpl) (remembered == empty
                            ? ImageCapture$$ExternalSyntheticOutline0.m(composer) : remembered), null, true,
                            new ChatGroupTopBarKt$ChatGroupTopBar$ChatGroupBottomSheet$2$1$1$1$1(7, focusOwner,
                            (StorageFilePayload) captured), 24);
                    composer.end(false);
                    return clickableModifier;
                }
        }
    }
}
