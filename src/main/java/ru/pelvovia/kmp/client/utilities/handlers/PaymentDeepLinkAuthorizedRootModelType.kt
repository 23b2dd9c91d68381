/*
 * Holds AuthorizedRootScreenModel as a Kodein TypeReference so that its type survives erasure at
 * runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.utilities.handlers

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

private class PaymentDeepLinkAuthorizedRootModelType :
  TypeReference<AuthorizedRootScreenModel>()
