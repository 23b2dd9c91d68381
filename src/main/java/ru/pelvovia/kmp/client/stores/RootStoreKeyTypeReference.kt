/*
 * Kodein TypeReference for Long, used as the root store key type.
 */
package ru.pelvovia.kmp.client.stores

import org.kodein.type.TypeReference

internal class RootStoreKeyTypeReference : TypeReference<Long>()
