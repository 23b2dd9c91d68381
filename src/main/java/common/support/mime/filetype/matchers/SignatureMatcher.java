/*
 * Holds only an immutable classId, and an instance carries no matching logic of its own.
 */
package common.support.mime.filetype.matchers;

// classId selects which matcher body this instance stands for.
public final class SignatureMatcher {
    public final int classId;

    public SignatureMatcher(int classId) {
        this.classId = classId;
    }
}
