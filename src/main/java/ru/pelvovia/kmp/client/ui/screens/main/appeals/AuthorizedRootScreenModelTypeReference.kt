/*
 * Captures AuthorizedRootScreenModel as a full Kodein type token for typed lookups.
 */
package ru.pelvovia.kmp.client.ui.screens.main.appeals

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

internal class AuthorizedRootScreenModelTypeReference : TypeReference<AuthorizedRootScreenModel>()
