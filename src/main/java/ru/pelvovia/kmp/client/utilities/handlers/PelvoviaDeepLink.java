/*
 * Lists three payment outcomes as enum constants: error, success and back.
 */
package ru.pelvovia.kmp.client.utilities.handlers;

public enum PelvoviaDeepLink {
    payment_error,
    payment_success,
    payment_back
}
