/*
 * Kodein type token that carries the FavoriteProductTabModel type for instance lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import org.kodein.type.TypeReference

class FavoriteProductTabContentWithModifierAndPaddingsLambda0InlinedProfileInstanceDefault1 :
    TypeReference<FavoriteProductTabModel>()
