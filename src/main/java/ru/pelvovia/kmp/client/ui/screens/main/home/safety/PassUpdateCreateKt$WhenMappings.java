/*
 * Builds a table from PassType ordinals to branch numbers: ordinal 2 maps to branch 1, 0 to 2 and
 * 1 to 3. Slots left at 0 mean no branch matches.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.safety;

import services.safety.PassStatus;
import services.safety.PassType;

// Maps enum ordinals to the branch indexes used by when expressions.
public abstract class PassUpdateCreateKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from values() so every ordinal has a slot; for example, a type with
        // ordinal 0 reads $EnumSwitchMapping$0[0] == 2.
        int[] typeMapping = new int[PassType.values().length];
        try {
            typeMapping[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMapping[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMapping[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = typeMapping;
        int[] statusMapping = new int[PassStatus.values().length];
        try {
            statusMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
