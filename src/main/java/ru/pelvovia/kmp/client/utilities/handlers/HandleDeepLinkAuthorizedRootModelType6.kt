/*
 * Subclassing TypeReference keeps AuthorizedRootScreenModel as a runtime Kodein type despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.utilities.handlers

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

private class HandleDeepLinkAuthorizedRootModelType6 :
  TypeReference<AuthorizedRootScreenModel>()
