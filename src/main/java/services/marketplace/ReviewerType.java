/*
 * Tells whether a reviewer is a company or a user; name() returns these lowercase constant names.
 */
package services.marketplace;

public enum ReviewerType {
    company,
    user;

    ReviewerType() {
    }
}
