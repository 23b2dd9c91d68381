/*
 * Captures AuthorizedRootScreenModel as a full Kodein type token for typed lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.appeals

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

internal class AuthorizedRootScreenModelTypeReference : TypeReference<AuthorizedRootScreenModel>()
