/*
 * Card-brand icons of the saved payment card row (PaymentCardItem) and the QR scan icon of the
 * profile's QR login card. Their own vectors are not in the tree, so, like MaterialStandIns.kt,
 * a Material icon of the same meaning stands in for each: the plain credit card for every card
 * brand (the brand logos themselves are not drawn here), the QR code scanner for QrCodeScan and
 * the account circle for a company without its own logo.
 */
package common.ui.theme.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.ui.graphics.vector.ImageVector

/** A card of unknown payment system. */
val Card: ImageVector get() = Icons.Filled.CreditCard

/** Stand-in for the Visa card mark. */
val Visa: ImageVector get() = Icons.Filled.CreditCard

/** Stand-in for the Mastercard card mark. */
val Mastercard: ImageVector get() = Icons.Filled.CreditCard

/** Stand-in for the Mir card mark. */
val Mir: ImageVector get() = Icons.Filled.CreditCard

/** Stand-in for the UnionPay card mark. */
val Unionpay: ImageVector get() = Icons.Filled.CreditCard

/** The QR scan icon (the profile's "Вход на сайт по QR" card, the QR scan button). */
val QrCodeScan: ImageVector get() = Icons.Filled.QrCodeScanner

/** Stand-in for the logo of a company or performer that has none of its own. */
val stubCompanyLogo: ImageVector get() = Icons.Filled.AccountCircle
