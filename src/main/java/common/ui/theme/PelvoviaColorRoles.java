/*
 * Bundles the theme's named colors and one PelvoviaToastColors object into an immutable value,
 * with each color stored as a raw long holding a packed Compose Color. The constructor fills every
 * field once. Afterwards equals, hashCode and toString walk the same 34 colors in constructor
 * parameter order and finish with toast, so all three methods agree on which fields define
 * identity. Two instances built from the same arguments compare equal and hash alike.
 */
package common.ui.theme;

import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

// класс PelvoviaColorRoles — набор цветовых ролей темы; equals/hashCode/toString как у Kotlin data class
public final class PelvoviaColorRoles {

    /**
     * Every long field is the packed bit form of a Compose Color. equals compares these bits
     * directly, and toString turns them back into readable colors through Color.toString_impl. The
     * declaration order of the fields differs from the constructor parameter order, and the three
     * methods follow the parameter order.
     */
    public final long accent;

    public final long accentContainer;

    public final long accentContainerPressed;

    public final long action;

    public final long actionDisabled;

    public final long actionPressed;

    public final long background;

    public final long chip;

    public final long controlOff;

    public final long destructive;

    public final long dragHandle;

    public final long dragHandleOnAccent;

    public final long error;

    public final long errorBorder;

    public final long errorContainer;

    public final long icon;

    public final long iconMuted;

    public final long fieldDisabled;

    public final long fieldIcon;

    public final long link;

    public final long onAccentContainer;

    public final long onAction;

    public final long onChip;

    public final long onSelection;

    public final long onTopBar;

    public final long placeholder;

    public final long searchFieldIcon;

    public final long selection;

    public final long surface;

    public final long text;

    public final long textSecondary;

    public final long textTertiary;

    public final long topBar;

    public final long track;

    /**
     * This is the only object-typed field. equals and hashCode call methods on it directly, so it
     * must be non-null for them to work. Its own equals and hashCode decide whether two toast
     * color sets match.
     */
    public final PelvoviaToastColors toast;

    /**
     * The parameters come in a different order than the fields are declared, and callers pass them
     * by position. Swapping two long arguments therefore compiles without complaint and only shows
     * up as wrong colors on screen. No value is checked or converted; each argument is stored as
     * given.
     */
    public PelvoviaColorRoles(long text, long textSecondary, long textTertiary, long placeholder, long icon, long surface, long topBar, long onTopBar, long accent, long accentContainer, long onAccentContainer, long accentContainerPressed, long action, long actionPressed, long actionDisabled, long onAction, long link, long selection, long onSelection, long error, long errorBorder, long errorContainer, long destructive, long track, long background, long iconMuted, long fieldIcon, long searchFieldIcon,
            long controlOff, long chip, long onChip, long dragHandle, long dragHandleOnAccent, long fieldDisabled, PelvoviaToastColors toast) {
        // The assignments follow parameter order. Each field is final and written exactly once
        // here, so an instance never changes after construction.
        this.text = text;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.placeholder = placeholder;
        this.icon = icon;
        this.surface = surface;
        this.topBar = topBar;
        this.onTopBar = onTopBar;
        this.accent = accent;
        this.accentContainer = accentContainer;
        this.onAccentContainer = onAccentContainer;
        this.accentContainerPressed = accentContainerPressed;
        this.action = action;
        this.actionPressed = actionPressed;
        this.actionDisabled = actionDisabled;
        this.onAction = onAction;
        this.link = link;
        this.selection = selection;
        this.onSelection = onSelection;
        this.error = error;
        this.errorBorder = errorBorder;
        this.errorContainer = errorContainer;
        this.destructive = destructive;
        this.track = track;
        this.background = background;
        this.iconMuted = iconMuted;
        this.fieldIcon = fieldIcon;
        this.searchFieldIcon = searchFieldIcon;
        this.controlOff = controlOff;
        this.chip = chip;
        this.onChip = onChip;
        this.dragHandle = dragHandle;
        this.dragHandleOnAccent = dragHandleOnAccent;
        this.fieldDisabled = fieldDisabled;
        this.toast = toast;
    }

    /**
     * Returns true at once for the same reference, and false for null or any other type, because
     * instanceof rejects null. Otherwise the packed colors are compared one by one with
     * ULong.equals_impl0, a bit-for-bit comparison, so two colors that differ in any bit count as
     * different. The && chain stops at the first mismatch, and toast is compared last through its
     * own equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PelvoviaColorRoles)) {
            return false;
        }
        PelvoviaColorRoles pelvoviaColorRoles = (PelvoviaColorRoles) other;
        // A role added later needs an entry here, in hashCode and in toString. Otherwise instances
        // that differ only in that role would compare equal and print alike.
        return ULong.equals_impl0(this.text, pelvoviaColorRoles.text) && ULong.equals_impl0(this.textSecondary, pelvoviaColorRoles.textSecondary) && ULong.equals_impl0(this.textTertiary, pelvoviaColorRoles.textTertiary) && ULong.equals_impl0(this.placeholder, pelvoviaColorRoles.placeholder) && ULong.equals_impl0(this.icon, pelvoviaColorRoles.icon) && ULong.equals_impl0(this.surface, pelvoviaColorRoles.surface) && ULong.equals_impl0(this.topBar, pelvoviaColorRoles.topBar) && ULong.equals_impl0(this.onTopBar, pelvoviaColorRoles.onTopBar) && ULong.equals_impl0(this.accent, pelvoviaColorRoles.accent) && ULong.equals_impl0(this.accentContainer, pelvoviaColorRoles.accentContainer) && ULong.equals_impl0(this.onAccentContainer, pelvoviaColorRoles.onAccentContainer) && ULong.equals_impl0(this.accentContainerPressed, pelvoviaColorRoles.accentContainerPressed) && ULong.equals_impl0(this.action, pelvoviaColorRoles.action) && ULong.equals_impl0(this.actionPressed, pelvoviaColorRoles.actionPressed) && ULong.equals_impl0(this.actionDisabled, pelvoviaColorRoles.actionDisabled) && ULong.equals_impl0(this.onAction, pelvoviaColorRoles.onAction) && ULong.equals_impl0(this.link, pelvoviaColorRoles.link) && ULong.equals_impl0(this.selection, pelvoviaColorRoles.selection) && ULong.equals_impl0(this.onSelection, pelvoviaColorRoles.onSelection) && ULong.equals_impl0(this.error, pelvoviaColorRoles.error) && ULong.equals_impl0(this.errorBorder, pelvoviaColorRoles.errorBorder) && ULong.equals_impl0(this.errorContainer, pelvoviaColorRoles.errorContainer) && ULong.equals_impl0(this.destructive, pelvoviaColorRoles.destructive) && ULong.equals_impl0(this.track, pelvoviaColorRoles.track) && ULong.equals_impl0(this.background, pelvoviaColorRoles.background) && ULong.equals_impl0(this.iconMuted, pelvoviaColorRoles.iconMuted) && ULong.equals_impl0(this.fieldIcon, pelvoviaColorRoles.fieldIcon) && ULong.equals_impl0(this.searchFieldIcon, pelvoviaColorRoles.searchFieldIcon) && ULong.equals_impl0(this.controlOff, pelvoviaColorRoles.controlOff) && ULong.equals_impl0(this.chip, pelvoviaColorRoles.chip) && ULong.equals_impl0(this.onChip, pelvoviaColorRoles.onChip) && ULong.equals_impl0(this.dragHandle, pelvoviaColorRoles.dragHandle) && ULong.equals_impl0(this.dragHandleOnAccent, pelvoviaColorRoles.dragHandleOnAccent) && ULong.equals_impl0(this.fieldDisabled, pelvoviaColorRoles.fieldDisabled) && this.toast.equals(pelvoviaColorRoles.toast);
    }

    /**
     * Folds each packed color to an int with Long.hashCode, then combines the results with a
     * multiply-by-31 chain in the same order equals checks them; int overflow simply wraps. For
     * example, if text hashes to 3 and textSecondary to 5, result is 3 after the first step and 3
     * * 31 + 5 = 98 after the second. Equal instances therefore always produce equal hashes.
     */
    @Override
    public final int hashCode() {
        // Long.hashCode(x) is (int)(x ^ (x >>> 32)), so a packed value of 0x0000000100000002 gives
        // 1 ^ 2 = 3.
        int result = Long.hashCode(this.text);
        result = result * 31 + Long.hashCode(this.textSecondary);
        result = result * 31 + Long.hashCode(this.textTertiary);
        result = result * 31 + Long.hashCode(this.placeholder);
        result = result * 31 + Long.hashCode(this.icon);
        result = result * 31 + Long.hashCode(this.surface);
        result = result * 31 + Long.hashCode(this.topBar);
        result = result * 31 + Long.hashCode(this.onTopBar);
        result = result * 31 + Long.hashCode(this.accent);
        result = result * 31 + Long.hashCode(this.accentContainer);
        result = result * 31 + Long.hashCode(this.onAccentContainer);
        result = result * 31 + Long.hashCode(this.accentContainerPressed);
        result = result * 31 + Long.hashCode(this.action);
        result = result * 31 + Long.hashCode(this.actionPressed);
        result = result * 31 + Long.hashCode(this.actionDisabled);
        result = result * 31 + Long.hashCode(this.onAction);
        result = result * 31 + Long.hashCode(this.link);
        result = result * 31 + Long.hashCode(this.selection);
        result = result * 31 + Long.hashCode(this.onSelection);
        result = result * 31 + Long.hashCode(this.error);
        result = result * 31 + Long.hashCode(this.errorBorder);
        result = result * 31 + Long.hashCode(this.errorContainer);
        result = result * 31 + Long.hashCode(this.destructive);
        result = result * 31 + Long.hashCode(this.track);
        result = result * 31 + Long.hashCode(this.background);
        result = result * 31 + Long.hashCode(this.iconMuted);
        result = result * 31 + Long.hashCode(this.fieldIcon);
        result = result * 31 + Long.hashCode(this.searchFieldIcon);
        result = result * 31 + Long.hashCode(this.controlOff);
        result = result * 31 + Long.hashCode(this.chip);
        result = result * 31 + Long.hashCode(this.onChip);
        result = result * 31 + Long.hashCode(this.dragHandle);
        result = result * 31 + Long.hashCode(this.dragHandleOnAccent);
        result = result * 31 + Long.hashCode(this.fieldDisabled);
        // toast contributes last, so the final hash depends on PelvoviaToastColors.hashCode
        // staying consistent with its equals.
        return result * 31 + this.toast.hashCode();
    }

    /**
     * Builds one string in constructor order. Each long is rendered through Color.toString_impl
     * instead of being printed as a raw number, and toast is appended through its own toString by
     * string concatenation.
     */
    @Override
    public final String toString() {
        return "PelvoviaColorRoles(text=" + Color.toString_impl(this.text) + ", textSecondary=" + Color.toString_impl(this.textSecondary) + ", textTertiary=" + Color.toString_impl(this.textTertiary) + ", placeholder=" + Color.toString_impl(this.placeholder) + ", icon=" + Color.toString_impl(this.icon) + ", surface=" + Color.toString_impl(this.surface) + ", topBar=" + Color.toString_impl(this.topBar) + ", onTopBar=" + Color.toString_impl(this.onTopBar) + ", accent=" + Color.toString_impl(this.accent) + ", accentContainer=" + Color.toString_impl(this.accentContainer) + ", onAccentContainer=" + Color.toString_impl(this.onAccentContainer) + ", accentContainerPressed=" + Color.toString_impl(this.accentContainerPressed) + ", action=" + Color.toString_impl(this.action) + ", actionPressed=" + Color.toString_impl(this.actionPressed) + ", actionDisabled=" + Color.toString_impl(this.actionDisabled) + ", onAction=" + Color.toString_impl(this.onAction) + ", link=" + Color.toString_impl(this.link) + ", selection=" + Color.toString_impl(this.selection) + ", onSelection=" + Color.toString_impl(this.onSelection) + ", error=" + Color.toString_impl(this.error) + ", errorBorder=" + Color.toString_impl(this.errorBorder) + ", errorContainer=" + Color.toString_impl(this.errorContainer) + ", destructive=" + Color.toString_impl(this.destructive) + ", track=" + Color.toString_impl(this.track) + ", background=" + Color.toString_impl(this.background) + ", iconMuted=" + Color.toString_impl(this.iconMuted) + ", fieldIcon=" + Color.toString_impl(this.fieldIcon) + ", searchFieldIcon=" + Color.toString_impl(this.searchFieldIcon) + ", controlOff=" + Color.toString_impl(this.controlOff) + ", chip=" + Color.toString_impl(this.chip) + ", onChip=" + Color.toString_impl(this.onChip) + ", dragHandle=" + Color.toString_impl(this.dragHandle) + ", dragHandleOnAccent=" + Color.toString_impl(this.dragHandleOnAccent) + ", fieldDisabled=" + Color.toString_impl(this.fieldDisabled) + ", toast=" + this.toast + ")";
    }
}
