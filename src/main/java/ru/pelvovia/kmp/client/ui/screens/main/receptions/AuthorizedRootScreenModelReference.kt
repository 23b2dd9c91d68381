/*
 * Captures `AuthorizedRootScreenModel` as a Kodein type token through the generic supertype of
 * `TypeReference`.
 */
package ru.pelvovia.kmp.client.ui.screens.main.receptions

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

class AuthorizedRootScreenModelReference : TypeReference<AuthorizedRootScreenModel>()
