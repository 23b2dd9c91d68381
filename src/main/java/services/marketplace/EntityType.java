/*
 * Lists two entity kinds, product and review; name() returns these lowercase words.
 */
package services.marketplace;

public enum EntityType {
    product,
    review;

    EntityType() {
    }
}
