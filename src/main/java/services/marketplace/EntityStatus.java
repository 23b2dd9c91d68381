/*
 * Names three publication states; the constant names are lowercase, so name() returns draft,
 * published or unpublished.
 */
package services.marketplace;

public enum EntityStatus {
    draft,
    published,
    unpublished;

    EntityStatus() {
    }
}
