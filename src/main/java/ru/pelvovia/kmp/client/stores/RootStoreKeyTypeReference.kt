/*
 * Kodein TypeReference for Long, used as the root store key type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.stores

import org.kodein.type.TypeReference

internal class RootStoreKeyTypeReference : TypeReference<Long>()
