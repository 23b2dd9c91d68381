/*
 * The card of a Home item panel (the create panel and the other-module panel): a default card set
 * off from what is above it by the small top gap, like the stories and the banner before it.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.smallTopPadding

@Composable
fun Modifier.homeTabItemsCard(): Modifier = smallTopPadding().defaultCard()
