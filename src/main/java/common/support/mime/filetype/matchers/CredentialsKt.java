/*
 * Pairs four Document file types with SignatureMatcher instances, one classId each, in a read-only
 * map built once when the class loads.
 */
package common.support.mime.filetype.matchers;

import common.support.mime.filetype.FileType;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class CredentialsKt {
    /**
     * Iteration follows the listed order, with Jks first.
     */
    public static final Map CredentialsMatchers = MapsKt.mapOf(
            new Pair(FileType.Document.Jks, new SignatureMatcher(1)),
            new Pair(FileType.Document.Kdbx, new SignatureMatcher(2)),
            new Pair(FileType.Document.OpenSshPrivateKey, new SignatureMatcher(3)),
            new Pair(FileType.Document.Pem, new SignatureMatcher(4))
    );
}
