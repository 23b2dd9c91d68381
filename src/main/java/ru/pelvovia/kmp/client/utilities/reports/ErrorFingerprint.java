/*
 * Turns error message text into a stable comparison form by masking numbers and tidying
 * whitespace. It also keeps a fixed list of package-name prefixes as a public constant. Everything
 * is static, so callers use the members directly without an instance.
 */
package ru.pelvovia.kmp.client.utilities.reports;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class ErrorFingerprint {
    public static final Regex digits = new Regex("\\d+");
    public static final List<String> frameworkFrames = CollectionsKt.listOf(new String[]{"kotlin.", "kotlinx.", "java.", "javax.", "android.", "androidx.", "io.ktor.", "okhttp3.", "okio.", "dalvik.", "com.android.", "sun.", "jdk."});
    public static final Regex spaces = new Regex("\\s+");

    // Replaces digit runs with '#' and collapses whitespace so similar messages compare equal.
    public static String normalize(String str) {
        // A null message is treated as an empty string, so the result is never null. Each run of
        // digits becomes a single '#', so "Timeout 30s at 1200" becomes "Timeout #s at #".
        String strReplace = digits.replace(str == null ? "" : str, "#");
        Regex regex = spaces;
        // Whitespace runs collapse to one space before trimming, so "  retry   7 " becomes "retry
        // #".
        return StringsKt.trim(regex.replace(strReplace, " ")).toString();
    }
}
