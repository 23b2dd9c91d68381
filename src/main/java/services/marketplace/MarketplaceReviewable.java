/*
 * Lets a reviewed item report its average rate and its number of rates. The average is a boxed
 * Double, so it may be null, while the count is a primitive long.
 */
package services.marketplace;

public interface MarketplaceReviewable {
    Double getAverageRate();

    long getRateCount();
}
