/*
 * Pairs the Pdf and Rtf document types with SignatureMatcher classIds 5 and 6 in a read-only map
 * built at class load.
 */
package common.support.mime.filetype.matchers;

import common.support.mime.filetype.FileType;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class DocumentKt {
    public static final Map DocumentMatchers = MapsKt.mapOf(
            new Pair(FileType.Document.Pdf, new SignatureMatcher(5)),
            new Pair(FileType.Document.Rtf, new SignatureMatcher(6))
    );
}
