/*
 * Enumerates card payment systems, plus an UNKNOWN constant besides the four named ones.
 */
package common.support.extensions;

//region Виды карт

public enum PaymentSystem {
    MIR,
    VISA,
    MASTERCARD,
    UNIONPAY,
    UNKNOWN;

}
