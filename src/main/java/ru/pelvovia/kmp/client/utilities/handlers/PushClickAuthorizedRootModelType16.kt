/*
 * Kodein type token for AuthorizedRootScreenModel, kept readable at runtime by extending
 * TypeReference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.utilities.handlers

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

private class PushClickAuthorizedRootModelType16 :
  TypeReference<AuthorizedRootScreenModel>()
