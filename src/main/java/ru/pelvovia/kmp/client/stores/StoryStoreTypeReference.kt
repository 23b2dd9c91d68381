/*
 * Captures StoryStore as a Kodein TypeReference for exact-type binding lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.stores

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.stores.home.StoryStore

internal class StoryStoreTypeReference : TypeReference<StoryStore>()
