/*
 * An immutable pair of counts with value equality: two instances are equal exactly when both done
 * and total match.
 */
package common.ui.components.custom;

public final class LoginProgress
{
    /**
     * Nothing here enforces done ≤ total or non-negative values, and either count may be zero.
     */
    public final int done;
    public final int total;

    public LoginProgress(int done, int total) {
        this.done = done;
        this.total = total;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginProgress)) {
            return false;
        }
        LoginProgress loginProgress = (LoginProgress) other;
        if (this.done != loginProgress.done) {
            return false;
        }
        return this.total == loginProgress.total;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.done);
        // Combines both counts as 31·done + total; for example, done=2 and total=5 hash to 67.
        return (result * 31) + Integer.hashCode(this.total);
    }

    @Override
    public final String toString() {
        // For example, done=2 and total=5 print as LoginProgress(done=2, total=5).
        return "LoginProgress(done=" + this.done + ", total=" + this.total + ")";
    }
}
