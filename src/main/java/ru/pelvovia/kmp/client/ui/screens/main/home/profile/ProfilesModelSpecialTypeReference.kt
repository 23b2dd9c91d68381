/*
 * Second Kodein TypeReference subclass that captures ProfilesModel as a type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client.ui.screens.main.home.profile

import org.kodein.type.TypeReference

class ProfilesModelSpecialTypeReference : TypeReference<ProfilesModel>()
