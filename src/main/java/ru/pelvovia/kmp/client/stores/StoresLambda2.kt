/*
 * Holds all of its behaviours in one Function1 object, and the constructor's classId chooses which
 * one invoke runs. Ids 0 to 19 build a store or action object for a Kodein binding. Each reads the
 * binding context as a Number, turns it into a Long and passes it to rootStoreOf or
 * profileScopeOf. The result then gets either the whole root store or one of its collections. Ids
 * 20 to 28, and every other id, treat the argument as a payload or relation builder and return one
 * of its fields, a list of profile ids, or Unit.
 */
package ru.pelvovia.kmp.client.stores

import org.kodein.di.bindings.NoArgBindingDI

import ru.pelvovia.kmp.client.stores.appeal.AppealActions
import ru.pelvovia.kmp.client.stores.appeal.AppealStore
import ru.pelvovia.kmp.client.stores.appeal.AppealTypeStore
import ru.pelvovia.kmp.client.stores.chat.ChatMessageStore
import ru.pelvovia.kmp.client.stores.chat.ChatNamespaceStore
import ru.pelvovia.kmp.client.stores.chat.ChatProfileRelation
import ru.pelvovia.kmp.client.stores.chat.ChatProfileStore
import ru.pelvovia.kmp.client.stores.chat.ChatSupportGroupStore
import ru.pelvovia.kmp.client.stores.chat.ChatUnreadCounters
import ru.pelvovia.kmp.client.stores.core.ProfileStore
import ru.pelvovia.kmp.client.stores.meter.MeterStore
import ru.pelvovia.kmp.client.stores.meter.MeterVolumeStore
import ru.pelvovia.kmp.client.stores.news.MomentNoticeStore
import ru.pelvovia.kmp.client.stores.news.NewsStore
import ru.pelvovia.kmp.client.stores.news.NoticeStore
import ru.pelvovia.kmp.client.stores.reception.OfficeStore
import ru.pelvovia.kmp.client.stores.reception.ReceptionStore
import ru.pelvovia.kmp.client.stores.reception.ReceptionThemeStore
import ru.pelvovia.kmp.client.stores.ticket.TicketAccidentStore
import ru.pelvovia.kmp.client.stores.ticket.TicketActions
import ru.pelvovia.kmp.client.stores.ticket.TicketCommentStore

import services.appeal.AppealPayload
import services.chat.responses.entities.ChatGroupPayload
import services.chat.responses.entities.ChatMessagePayload
import services.chat.responses.entities.ChatNamespacePayload
import services.chat.responses.entities.ChatProfilePayload

/**
 * Store providers and payload selectors used by the store bindings; [classId] picks which one runs.
 * Providers take the binding's context as the profile id.
 */
class StoresLambda2(val classId: Int) : Function1<Any?, Any?> {
  /**
   * Always returns Any?, so each caller must cast the result to whatever type the branch for its
   * classId produces.
   */
  override fun invoke(p1: Any?): Any? {
    // The when is exhaustive only because of the else branch, so an id above 28 or below 0 is
    // still accepted and handled as a chat profile payload selector.
    val ret: Any? =
        when(classId) {
            0 -> {
              // The cast to NoArgBindingDI throws ClassCastException if this id is invoked
              // with a payload, so store ids and selector ids cannot be swapped.
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              // The context must be a Number, and toLong makes an Int context of 42 and a Long
              // context of 42L resolve the same root store. This branch passes only the profiles
              // collection, not the root store.
              ProfileStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()).profiles)
            }
            1 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              ChatSupportGroupStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()))
            }
            2 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              ChatNamespaceStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()))
            }
            3 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              ChatProfileStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()))
            }
            4 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              ChatMessageStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()))
            }
            5 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              // The context is read and converted three times, and each read gives the same Long.
              // The counters therefore get the root store, the profile scope and the raw id for
              // one profile.
              ChatUnreadCounters(rootStoreOf((__kodein_factory_arg.context as Number).toLong()),
                  profileScopeOf((__kodein_factory_arg.context as Number).toLong()), (__kodein_factory_arg.context as Number).toLong())
            }
            6 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              TicketCommentStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()))
            }
            7 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              // Like ids 7, 10 and 12 to 19, this passes a single collection of the root store
              // instead of the whole store.
              TicketAccidentStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()).ticketAccidents)
            }
            8 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              // The actions objects (ids 8 and 11) take the profile scope rather than any store.
              TicketActions(profileScopeOf((__kodein_factory_arg.context as Number).toLong()))
            }
            9 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              AppealStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()))
            }
            10 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              AppealTypeStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()).appealTypes)
            }
            11 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              AppealActions(profileScopeOf((__kodein_factory_arg.context as Number).toLong()))
            }
            12 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              MeterStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()).meters)
            }
            13 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              MeterVolumeStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()).metersVolumes)
            }
            14 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              ReceptionStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()).receptions)
            }
            15 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              ReceptionThemeStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()).receptionThemes)
            }
            16 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              OfficeStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()).offices)
            }
            17 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              NewsStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()).news)
            }
            18 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              NoticeStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()).notices)
            }
            19 -> {
              val __kodein_factory_arg = p1 as NoArgBindingDI<*>
              MomentNoticeStore(rootStoreOf((__kodein_factory_arg.context as Number).toLong()).momentNotices)
            }
            20 -> {
              // The cast fails with ClassCastException on any other type and then lets typeId be
              // read without a further cast.
              p1 as AppealPayload
              p1.typeId
            }
            21 -> {
              p1 as ChatGroupPayload
              p1.avatar
            }
            22 -> {
              // Maps each user to its profileId, keeping both order and duplicates. A group with
              // no users gives an empty list.
              p1 as ChatGroupPayload
              (p1.users.map({ user ->
                  user.profileId
                }))
            }
            23 -> {
              // Only the RelationBuilder class is checked by the cast.
              p1 as RelationBuilder
              // Requests the avatar relation on the builder. The branch then yields Unit so the
              // function can serve as a builder block. Ids 25 and 28 do the same.
              p1.invoke(ChatProfileRelation.avatar)
              Unit
            }
            24 -> {
              p1 as ChatMessagePayload
              // Returns the profile id of the message's author field, which is the one key a
              // message needs in order to reach its profile.
              p1.profileId
            }
            25 -> {
              p1 as RelationBuilder
              p1.invoke(ChatProfileRelation.avatar)
              Unit
            }
            26 -> {
              p1 as ChatNamespacePayload
              // Ids 26 and 27 repeat ids 21 and 22 for namespace payloads instead of group
              // payloads.
              p1.avatar
            }
            27 -> {
              p1 as ChatNamespacePayload
              // A namespace lists its users as profile ids already.
              p1.users
            }
            28 -> {
              p1 as RelationBuilder
              p1.invoke(ChatProfileRelation.avatar)
              Unit
            }
            else -> {
              // Catch-all branch for id 29 and for any id the branches above do not match.
              p1 as ChatProfilePayload
              p1.avatar
            }
        }
    // The value is returned unchanged, so a null field in a payload comes back as null.
    return ret
  }
}
