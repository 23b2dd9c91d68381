/*
 * Captures `AuthorizedRootScreenModel` as a Kodein type token through the generic supertype of
 * `TypeReference`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.receptions

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

class AuthorizedRootScreenModelReference : TypeReference<AuthorizedRootScreenModel>()
