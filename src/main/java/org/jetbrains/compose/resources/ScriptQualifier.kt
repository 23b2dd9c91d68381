/*
 * Wraps a locale script subtag as a qualifier with value equality, so two instances match exactly
 * when their script strings are equal.
 */
package org.jetbrains.compose.resources

/**
 * A qualifier used to specify the script of a locale.
 *
 * @property script The script subtag to use.
 */
public class ScriptQualifier(
    public val script: String
) : Qualifier {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScriptQualifier) return false
        return script == other.script
    }

    /**
     * Hashes only the script, keeping the hash code consistent with equals.
     */
    override fun hashCode(): Int {
        return script.hashCode()
    }

    override fun toString(): String {
        return "ScriptQualifier(script='$script')"
    }
}
