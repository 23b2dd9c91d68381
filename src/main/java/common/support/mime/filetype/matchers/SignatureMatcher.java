/*
 * One signature check of the matcher maps, standing for the byte-array predicate that R8 merged
 * into this class: classId picks the check, and invoke runs it through
 * SignaturesKt.matchesSignature.
 */
package common.support.mime.filetype.matchers;

import kotlin.jvm.functions.Function1;

// classId selects which matcher body this instance stands for.
public final class SignatureMatcher implements Function1<byte[], Boolean> {
    public final int classId;

    public SignatureMatcher(int classId) {
        this.classId = classId;
    }

    @Override
    public final Boolean invoke(byte[] bytes) {
        return SignaturesKt.matchesSignature(classId, bytes);
    }
}
