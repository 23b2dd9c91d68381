/*
 * Subclassing TypeReference lets Kodein capture ReceiptsModel as a full runtime type token.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.receipts

import org.kodein.type.TypeReference

class ReceiptsModelTypeReference : TypeReference<ReceiptsModel>()
