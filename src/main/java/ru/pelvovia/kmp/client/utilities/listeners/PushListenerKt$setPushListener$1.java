/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package ru.pelvovia.kmp.client.utilities.listeners;

public final class PushListenerKt$setPushListener$1 {
}
