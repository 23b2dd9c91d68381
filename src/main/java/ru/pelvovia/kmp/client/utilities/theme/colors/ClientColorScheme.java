/*
 * Holds one immutable set of named long values plus an isDark flag for the client's colour roles.
 * The constructor takes every value positionally and copies it into a final field. An instance
 * therefore never changes after it is built, and a different set means constructing a new object.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors;

public final class ClientColorScheme {
    /**
     * Fields are declared in alphabetical order, with isDark falling among them. This order
     * differs from the constructor's parameter order.
     */
    public final long accent;
    public final long accentContainer;
    public final long accentDisabled;
    public final long accentStrong;
    public final long accentText;
    public final long background;
    public final long brand;
    public final long brandBorder;
    public final long brandContainer;
    public final long brandMuted;
    public final long brandStrong;
    public final long brandText;
    public final long chatMyMessage;
    public final long chatMyMessageTime;
    public final long danger;
    public final long dangerContainer;
    public final long dangerMuted;
    public final long dangerStrong;
    public final long dangerText;
    public final long illustrationBrand;
    public final long illustrationFill;
    public final long illustrationLine;
    public final long illustrationShade;
    /**
     * This is the only non-long field. The constructor takes it first, before all the colour
     * values.
     */
    public final boolean isDark;
    public final long negative;
    public final long onTopBarMuted;
    public final long placeholder;
    public final long positive;
    public final long surface;
    public final long text;
    public final long textMuted;
    public final long textSecondary;
    public final long topBar;
    public final long violet;
    public final long violetContainer;
    public final long warning;
    public final long warningContainer;

    /**
     * Thirty-six long parameters share one type, so swapping two of them still compiles without
     * error. For example, passing surface before background would silently put each value in the
     * other's field. Callers must follow this exact parameter order, not the field declaration
     * order.
     */
    public ClientColorScheme(boolean isDark, long text, long textSecondary, long textMuted, long placeholder, long background, long surface, long topBar, long onTopBarMuted, long brand, long brandStrong, long brandText, long brandMuted, long brandBorder, long brandContainer, long accent, long accentStrong, long accentText, long accentDisabled, long accentContainer, long danger, long dangerStrong, long dangerText, long dangerMuted, long dangerContainer, long negative, long positive, long warning, long warningContainer, long violet, long violetContainer, long chatMyMessage, long chatMyMessageTime, long illustrationLine, long illustrationShade, long illustrationFill, long illustrationBrand) {
        this.isDark = isDark;
        this.text = text;
        this.textSecondary = textSecondary;
        this.textMuted = textMuted;
        this.placeholder = placeholder;
        this.background = background;
        this.surface = surface;
        this.topBar = topBar;
        this.onTopBarMuted = onTopBarMuted;
        this.brand = brand;
        this.brandStrong = brandStrong;
        this.brandText = brandText;
        this.brandMuted = brandMuted;
        this.brandBorder = brandBorder;
        this.brandContainer = brandContainer;
        this.accent = accent;
        this.accentStrong = accentStrong;
        this.accentText = accentText;
        this.accentDisabled = accentDisabled;
        this.accentContainer = accentContainer;
        this.danger = danger;
        this.dangerStrong = dangerStrong;
        this.dangerText = dangerText;
        this.dangerMuted = dangerMuted;
        this.dangerContainer = dangerContainer;
        this.negative = negative;
        this.positive = positive;
        this.warning = warning;
        this.warningContainer = warningContainer;
        this.violet = violet;
        this.violetContainer = violetContainer;
        this.chatMyMessage = chatMyMessage;
        this.chatMyMessageTime = chatMyMessageTime;
        this.illustrationLine = illustrationLine;
        this.illustrationShade = illustrationShade;
        this.illustrationFill = illustrationFill;
        this.illustrationBrand = illustrationBrand;
    }
}
