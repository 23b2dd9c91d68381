/*
 * Separates service products from physical ones; name() returns the lowercase constant names
 * service and physical.
 */
package services.marketplace;

public enum ProductType {
    service,
    physical;

    ProductType() {
    }
}
