/*
 * The build flavour's settings (a white-label build fills these per customer): its name for error
 * reports, the colour theme AppColors picks, the companies whose residents it serves (empty: any
 * company), the splash images (asset names; the dark ones and the logos are optional), the
 * splash background colours and how often an animated picture plays. This build is the plain
 * client: blue theme, no company restriction, a white splash (a black one in the dark theme).
 */
package ru.pelvovia.kmp.client

object AppFlavor {
    const val flavorName = "client"
    const val flavorTheme = "Blue"
    val flavorCompanyIds: List<Long> = emptyList()
    const val flavorSplashName = "splash.png"
    val flavorSplashDarkName: String? = null
    val flavorSplashLogoName: String? = null
    val flavorSplashLogoDarkName: String? = null
    const val flavorSplashBackgroundColor = 0xFFFFFFFF
    const val flavorSplashDarkBackgroundColor = 0xFF000000
    const val flavorGifPlayTimes = 1L
}
