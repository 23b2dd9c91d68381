/*
 * Type token that keeps AuthorizedRootScreenModel's full type for Kodein lookups.
 */
package ru.pelvovia.kmp.client.ui.screens.main.tickets

import org.kodein.type.TypeReference

import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

class AuthorizedRootScreenModelRef : TypeReference<AuthorizedRootScreenModel>()
