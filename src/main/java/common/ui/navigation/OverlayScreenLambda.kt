/*
 * Provides one Function2 that stands in for many different composable bodies: the constructor
 * records a target object, an integer argument and a classId, and invoke switches on classId to
 * decide what to render. The first invoke parameter is always cast to GapComposer. The second is
 * read as an Int changed mask only by the lazy list, grid, staggered grid and pager item branches.
 * The remaining branches call a screen's or component's composable function with flags rebuilt
 * from arg. All three fields are set once in init and never reassigned.
 */
package common.ui.navigation

import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridInterval
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridInterval
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderImpl
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScopeImpl
import androidx.compose.foundation.pager.PagerIntervalContent
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.foundation.text.DefaultCursorHandle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.kizitonwose.calendar.compose.CalendarState

import common.ui.components.form.calendar.MonthHeader

import kotlin.jvm.JvmField

import ru.pelvovia.kmp.client.ui.screens.authorization.Login
import ru.pelvovia.kmp.client.ui.screens.authorization.Welcome
import ru.pelvovia.kmp.client.ui.screens.authorization.recovery.Recovery
import ru.pelvovia.kmp.client.ui.screens.authorization.registration.Register
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreen
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealCreate
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealDetails
import ru.pelvovia.kmp.client.ui.screens.main.appeals.AppealTab
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTab
import ru.pelvovia.kmp.client.ui.screens.main.home.accidents.TicketAccidents
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.Chat
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetails
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMembers
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMessagesSearch
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupSearch
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.settings.ChatPersonalSettings
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.support.ChatCreateSupportGroup
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.support.ChatSupportFavoriteMessages
import ru.pelvovia.kmp.client.ui.screens.main.home.company.Company
import ru.pelvovia.kmp.client.ui.screens.main.home.company.CompanyOffices
import ru.pelvovia.kmp.client.ui.screens.main.home.company.CompanyPaymentRequisites
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.CreateOrder
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.FavoriteProductTab

/**
 * An instance is tied to one branch for its whole life, because classId, target and arg are fixed
 * at construction and invoke reads only them plus its two parameters.
 */
class OverlayScreenLambda(target: Any?, arg: Int, classId: Int) : Function2<Any?, Any?, Any?> {
  // The changed flags are not kept; only the defaults mask is passed on.
  constructor(modifier: Modifier, changed: Int, defaults: Int) : this(modifier as Any?, defaults, 5)


  // Selects which of the merged lambda bodies runs in invoke.
  @JvmField
  val classId: Int
  /**
   * The object a branch acts on is a screen, an item provider, a Modifier or a CalendarState,
   * depending on classId. The arg field after it holds base changed flags, a global item index,
   * or, for classId 5, a defaults mask.
   */
  @JvmField
  val target: Any?
  @JvmField
  val arg: Int

  /**
   * The secondary constructor also ends here, having delegated with classId 5 and the defaults
   * mask as arg.
   */
  init {
    this.classId = classId
    this.target = target
    this.arg = arg
  }


  /**
   * Every path runs exactly one branch and returns Unit, so all the work is the side effect of
   * composing into the given composer.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (classId) {
      // For the OverlayScreen branch, arg or 1 forces the lowest bit on before updateChangedFlags
      // processes it: arg = 0 becomes 1 and arg = 4 becomes 5.
      0 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as OverlayScreen).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        // Content is called through a composable lambda in its compiled form, which takes the
        // composer first, as the MonthHeader and DefaultCursorHandle calls below do.
        return Unit
      }

      // In this lazy list item branch, arg is a global item index rather than a set of flags.
      1 -> {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        // Both arguments come from the two lowest bits of changed: changed = 2 yields 0 and false,
        // changed = 3 yields 1 and true, and changed = 0 yields 0 and true. The item body is
        // invoked only when shouldExecute returns true.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
          val itemProviderImpl: LazyListItemProviderImpl =
            target as LazyListItemProviderImpl
          // intervals.get(arg) finds the interval that contains the global index, and subtracting
          // its startIndex gives the position inside it, so an interval starting at 10 with arg =
          // 13 renders its item 3.
          val interval: IntervalList.Interval<*> =
            itemProviderImpl.intervalContent.intervals.get(arg)
          (interval.value as LazyListInterval).item.invoke(
            itemProviderImpl.itemScope, arg - interval.startIndex, composer, 0
          )
        } else {
          // Skips the rest of the current group instead of composing the item body.
          composer.skipToGroupEnd()
        }
        return Unit
      }

      // The grid item branch uses the same index lookup and skip rule as the list branch. Its
      // scope is the shared LazyGridItemScopeImpl object rather than a scope held by the provider,
      // and it passes a different fixed flag value.
      2 -> {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
          val itemProviderImpl: LazyGridItemProviderImpl =
            target as LazyGridItemProviderImpl
          val interval: IntervalList.Interval<*> =
            itemProviderImpl.intervalContent.intervals.get(arg)
          (interval.value as LazyGridInterval).item.invoke(
            LazyGridItemScopeImpl, arg - interval.startIndex, composer, 6
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      // The staggered grid item branch matches the grid branch, with
      // LazyStaggeredGridItemScopeImpl as the scope.
      3 -> {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
          val itemProviderImpl: LazyStaggeredGridItemProviderImpl =
            target as LazyStaggeredGridItemProviderImpl
          val interval: IntervalList.Interval<*> =
            itemProviderImpl.intervalContent.intervals.get(arg)
          (interval.value as LazyStaggeredGridInterval).item.invoke(
            LazyStaggeredGridItemScopeImpl, arg - interval.startIndex, composer, 6
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      // The pager page branch uses the same index arithmetic, with PagerScopeImpl as the scope and
      // flag 0 as in the list branch.
      4 -> {
        val composer: GapComposer = p1 as GapComposer
        val changed: Int = p2 as Int
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
          val pagerLazyLayoutItemProvider: PagerLazyLayoutItemProvider =
            target as PagerLazyLayoutItemProvider
          val interval: IntervalList.Interval<*> =
            pagerLazyLayoutItemProvider.intervalContent.intervals.get(arg)
          (interval.value as PagerIntervalContent).item.invoke(
            PagerScopeImpl, arg - interval.startIndex, composer, 0
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      // This branch is reached through the Modifier constructor. Here arg holds the defaults mask
      // saved there and goes to the final parameter, while the changed flags are built from the
      // constant 1 rather than from arg.
      5 -> {
        val composer: GapComposer = p1 as GapComposer
        DefaultCursorHandle(
          target as Modifier,
          composer,
          updateChangedFlags(1),
          arg
        )
        return Unit
      }

      6 -> {
        val composer: GapComposer = p1 as GapComposer
        // Renders MonthHeader for the given CalendarState, using the same arg or 1 flag adjustment
        // as the screen branches.
        MonthHeader(target as CalendarState, composer, updateChangedFlags(arg or 1))
        return Unit
      }

      // Branches 7 through 28 each cast target to one screen type and call its Content with the
      // lowest flag bit forced on. They differ only in the cast.
      7 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as Login).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      8 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as Welcome).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      9 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as Recovery).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      10 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as Register).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      11 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as AuthorizedRootScreen).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      12 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as AppealCreate).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      13 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as AppealDetails).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      14 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as AppealTab).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      15 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as HomeTab).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      16 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as TicketAccidents).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      17 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as Chat).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      18 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as ChatGroupDetails).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      19 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as ChatGroupMembers).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      20 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as ChatGroupMessagesSearch).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      21 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as ChatGroupSearch).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      22 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as ChatPersonalSettings).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      23 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as ChatCreateSupportGroup).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      24 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as ChatSupportFavoriteMessages).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      25 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as Company).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      26 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as CompanyOffices).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      27 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as CompanyPaymentRequisites).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      28 -> {
        val composer: GapComposer = p1 as GapComposer
        content { (target as CreateOrder).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }

      else -> {
        // This is the fallback for every classId not matched above, including negative values and
        // values over 28. A target that is not a FavoriteProductTab fails the cast with a
        // ClassCastException.
        val composer: GapComposer = p1 as GapComposer
        content { (target as FavoriteProductTab).Content() }.invoke(composer, updateChangedFlags(arg or 1))
        return Unit
      }
    }
  }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: the Content calls above go
 * through a composable lambda, cast to its compiled form (composer, change flags).
 */
@Suppress("UNCHECKED_CAST")
private fun content(body: @Composable () -> Unit) = body as Function2<Composer, Int, Unit>
