/*
 * Type token that keeps AuthorizedRootScreenModel's full type for Kodein lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.tickets

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

class AuthorizedRootScreenModelRef : TypeReference<AuthorizedRootScreenModel>()
