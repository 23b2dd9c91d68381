/*
 * Captures the full type ProfileCoroutineScope as a Kodein TypeReference, which lets bindings
 * resolve it by exact type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.stores

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.utilities.scopes.ProfileCoroutineScope

internal class ProfileCoroutineScopeTypeReference : TypeReference<ProfileCoroutineScope>()
