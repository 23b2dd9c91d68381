/*
 * Subclassing TypeReference lets Kodein capture ReceiptsModel as a full runtime type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import org.kodein.type.TypeReference

class ReceiptsModelTypeReference : TypeReference<ReceiptsModel>()
