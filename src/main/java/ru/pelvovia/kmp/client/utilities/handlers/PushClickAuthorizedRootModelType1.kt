/*
 * Kodein TypeReference subclass that records AuthorizedRootScreenModel as a runtime-visible
 * generic type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.utilities.handlers

import org.kodein.type.TypeReference
import ru.pelvovia.kmp.client.ui.screens.main.AuthorizedRootScreenModel

private class PushClickAuthorizedRootModelType1 : TypeReference<AuthorizedRootScreenModel>()
