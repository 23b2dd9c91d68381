/*
 * Lets a reviewed item report its average rate and its number of rates. The average is a nullable
 * Double, while the count is a plain Long.
 */
package services.marketplace

interface MarketplaceReviewable {
    val averageRate: Double?

    val rateCount: Long
}
