/*
 * Kodein type token that carries the FavoriteProductTabModel type for instance lookups.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import org.kodein.type.TypeReference

class FavoriteProductTabContentWithModifierAndPaddingsLambda0InlinedProfileInstanceDefault1 :
    TypeReference<FavoriteProductTabModel>()
