/*
 * Kodein TypeReference for Long, used as the profile scope key type.
 */
package ru.pelvovia.kmp.client.stores

import org.kodein.type.TypeReference

internal class ProfileScopeKeyTypeReference : TypeReference<Long>()
