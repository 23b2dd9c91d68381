/*
 * Serves as the restart lambda that Compose stores on a recompose scope. invoke receives a
 * composer and a changed value and re-runs one composable call chosen by kind, passing target and
 * argument as its first two inputs. Each constructor fixes how flags is read: caller changed bits
 * for most kinds, an item index for the lazy-layout kinds 3 to 7, and a defaults mask for kind 25.
 * Overlays.RootNavigatorEffect, for example, builds kind 0 with its own $changed and navigator.
 * invoke always returns Unit.
 */
package common.ui.navigation;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.LazyListItemProviderImpl;
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderImpl;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.Stack;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import com.google.android.gms.internal.mlkit_vision_common.zzko;
import com.google.photos.vision.barhopper.zze;
import com.google.photos.vision.barhopper.zzg;
import com.weltatra.cameraK.capabilities.LensEnumerator;
import com.pellalix.kmpnotifier.extensions.NotifierManagerExtKt;
import com.mohamedrejeb.richeditor.utils.TextDecorationExtKt;
import com.multiplatform.webview.web.WebViewKt;

import common.ui.components.over.GalleryViewKt;
import common.ui.theme.PelvoviaUIContextKt;

import cafe.adriel.voyager.navigator.Navigator;
import io.github.melmerex.vortex.navigator.NavigatorKt;
import io.github.melmerex.vortex.tab.Tab;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.pelvovia.kmp.client.ui.screens.main.home.company.CompanyOfficesKt;
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.ProductTabKt;
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.PassesKt;

import services.appeal.AppealPayload;
import services.chat.responses.entities.ChatMessagePayload;
import services.chat.responses.entities.ChatSupportGroupPayload;
import services.crm.companies.CrmOfficePayload;
import services.crm.news.CrmNewsPayload;
import services.crm.news.NewsType;
import services.crm.news.NewsType$Companion;
import services.marketplace.MarketplaceProductPayload;
import services.safety.PassPayload;
import services.ticket.TicketPayload;

public final class OverlaysComposableBlock implements Function2 {
   /**
    * Selects the branch in invoke; values 0 to 25 have their own case, and any other value falls
    * to the default TicketStatus call.
    */
   public final int kind;
   /**
    * First input of the dispatched call, either the receiver (kinds 0, 1, 3–7, 12) or the first
    * parameter; its type must match what that kind casts it to.
    */
   public final Object target;
   /**
    * Second input of the dispatched call, such as the item key for the lazy-layout kinds or the
    * content lambda for the provider kinds.
    */
   public final Object argument;
   // Changed flags, item index or default mask, depending on kind
   public final int flags;

   /**
    * Builds kind 5 only; flags holds the item index, and no changed bits are kept because case 5
    * passes 0 to Item.
    */
   public OverlaysComposableBlock(int index, LazyLayoutItemProvider provider, Object key) {
      this.kind = 5;
      this.target = provider;
      this.flags = index;
      this.argument = key;
   }

   /**
    * General form: flags holds the caller's changed bits, later combined with the force bit in
    * invoke.
    */
   public OverlaysComposableBlock(int changed, int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
      this.flags = changed;
   }

   /**
    * The changed parameter is not stored; flags holds the item index, and the caller picks the
    * kind (3, 4, 6 or 7 use this layout).
    */
   public OverlaysComposableBlock(LazyLayoutItemProvider provider, int index, Object key, int changed, int kind) {
      this.kind = kind;
      this.target = provider;
      this.flags = index;
      this.argument = key;
   }

   /**
    * Kind 25 keeps the defaults mask in flags, and invoke passes it as the separate last argument;
    * changed is not stored.
    */
   public OverlaysComposableBlock(TicketPayload payload, TextStyle style, int changed, int defaults) {
      this.kind = 25;
      this.target = payload;
      this.argument = style;
      this.flags = defaults;
   }

   /**
    * Kind 24: flags holds the changed bits for NewsListItem.
    */
   public OverlaysComposableBlock(LazyItemScopeImpl scope, CrmNewsPayload payload, int changed) {
      this.kind = 24;
      NewsType$Companion companion = NewsType.Companion;
      this.target = scope;
      this.argument = payload;
      this.flags = changed;
   }

   @Override
   public final Object invoke(Object composerProxy, Object changedProxy) {
      // The composer always arrives as the first argument; the second holds an Integer changed
      // value that most cases read and discard.
      GapComposer composer = (GapComposer) composerProxy;
      switch (this.kind) {
         // Replays RootNavigatorEffect; OR-ing 1 into the stored bits sets the force flag, so the
         // callee's shouldExecute check runs its body instead of skipping.
         case 0:
            ((Number) changedProxy).intValue();
            ((Overlays) this.target).RootNavigatorEffect((Navigator) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 1:
            ((Number) changedProxy).intValue();
            ((Transition) this.target).animateTo$androidx_compose_animation_animation_core(this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 2:
            ((Number) changedProxy).intValue();
            ImageKt.Canvas((Modifier) this.target, (Function1) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         // Kinds 3, 4, 6 and 7 treat flags as the item index, so the changed argument is only the
         // force bit, with no caller bits.
         case 3:
            ((Number) changedProxy).intValue();
            ((LazyListItemProviderImpl) this.target).Item(this.flags, this.argument, composer, Stack.updateChangedFlags(1));
            break;
         case 4:
            ((Number) changedProxy).intValue();
            ((LazyGridItemProviderImpl) this.target).Item(this.flags, this.argument, composer, Stack.updateChangedFlags(1));
            break;
         // Unlike the other kinds, this case checks the incoming changed value itself: it skips
         // when bit 0 is clear and the low two bits equal 2, meaning nothing changed. Otherwise it
         // renders the item with 0 changed flags.
         case 5:
            int changed = (Integer) changedProxy;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               ((LazyLayoutItemProvider) this.target).Item(this.flags, this.argument, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            break;
         case 6:
            ((Number) changedProxy).intValue();
            ((LazyStaggeredGridItemProviderImpl) this.target).Item(this.flags, this.argument, composer, Stack.updateChangedFlags(1));
            break;
         case 7:
            ((Number) changedProxy).intValue();
            ((PagerLazyLayoutItemProvider) this.target).Item(this.flags, this.argument, composer, Stack.updateChangedFlags(1));
            break;
         case 8:
            ((Number) changedProxy).intValue();
            AnnotatedStringResolveInlineContentKt.InlineChildren((AnnotatedString) this.target, (List) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 9:
            ((Number) changedProxy).intValue();
            TextKt.ProvideTextStyle((TextStyle) this.target, (ComposableLambdaImpl) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         // Kinds 10 and 11 differ only in passing an array of provided values versus a single one
         // to CompositionLocalProvider.
         case 10:
            ((Number) changedProxy).intValue();
            Stack.CompositionLocalProvider((ProvidedValue[]) this.target, (Function2) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 11:
            ((Number) changedProxy).intValue();
            Stack.CompositionLocalProvider((ProvidedValue) this.target, (Function2) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         // Here the force bit is OR-ed after updateChangedFlags rather than before it; for stored
         // bits 0 the result is 1 either way.
         case 12:
            ((Number) changedProxy).intValue();
            ((ComposableLambdaImpl) this.target).invoke(this.argument, composer, Stack.updateChangedFlags(this.flags) | 1);
            break;
         case 13:
            ((Number) changedProxy).intValue();
            GalleryViewKt.BackIcon((Modifier) this.target, (Function0) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 14:
            ((Number) changedProxy).intValue();
            PelvoviaUIContextKt.WithUIContext((Function1) this.target, (Function2) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         // Kinds 15 and 16 build a Navigator from a single Tab or from a list of screens
         // respectively, with argument as the content lambda.
         case 15:
            ((Number) changedProxy).intValue();
            NavigatorKt.Navigator((Tab) this.target, (ComposableLambdaImpl) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 16:
            ((Number) changedProxy).intValue();
            NavigatorKt.Navigator((List) this.target, (ComposableLambdaImpl) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 17:
            ((Number) changedProxy).intValue();
            CompanyOfficesKt.OfficeListItem((LazyItemScopeImpl) this.target, (CrmOfficePayload) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 18:
            ((Number) changedProxy).intValue();
            ProductTabKt.ProductListItem((LazyItemScopeImpl) this.target, (MarketplaceProductPayload) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 19:
            ((Number) changedProxy).intValue();
            PassesKt.PassListItem((LazyItemScopeImpl) this.target, (PassPayload) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 20:
            ((Number) changedProxy).intValue();
            zze.AppealStatus((AppealPayload) this.target, (Modifier) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 21:
            ((Number) changedProxy).intValue();
            zzg.ChatFavoriteListItem((LazyItemScopeImpl) this.target, (ChatMessagePayload) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 22:
            ((Number) changedProxy).intValue();
            LensEnumerator.StarOnSide((ChatMessagePayload) this.target, (ComposableLambdaImpl) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 23:
            ((Number) changedProxy).intValue();
            NotifierManagerExtKt.ChatSupportDialogueListItem((LazyItemScopeImpl) this.target, (ChatSupportGroupPayload) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         case 24:
            NewsType$Companion companion = NewsType.Companion;
            ((Number) changedProxy).intValue();
            zzko.NewsListItem((LazyItemScopeImpl) this.target, (CrmNewsPayload) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
            break;
         // The defaults mask in flags travels unchanged as the final argument, while the changed
         // value carries only the force bit.
         case 25:
            ((Number) changedProxy).intValue();
            TextDecorationExtKt.TicketListItemMiddle((TicketPayload) this.target, (TextStyle) this.argument, composer, Stack.updateChangedFlags(1), this.flags);
            break;
         // Catches every kind outside 0 to 25, so a mismatched kind casts target to TicketPayload
         // and fails with a ClassCastException if it is of another type.
         default:
            ((Number) changedProxy).intValue();
            WebViewKt.TicketStatus((TicketPayload) this.target, (Modifier) this.argument, composer, Stack.updateChangedFlags(this.flags | 1));
      }

      return Unit.INSTANCE;
   }
}
