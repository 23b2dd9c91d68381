/*
 * Builds a read-only map once, when the class loads, from each of fifteen Image file types to a
 * SignatureMatcher whose classId picks its matcher body.
 */
package common.support.mime.filetype.matchers;

import common.support.mime.filetype.FileType;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class ImageKt {
    /**
     * Entries iterate in the listed order, with Jpeg first and Svg last, but the classIds do not
     * follow that order: Avif holds 0 and Gif holds 20. Across all the matcher maps, classIds 0 to
     * 29 each appear exactly once.
     */
    public static final Map ImageMatchers = MapsKt.mapOf(
            new Pair(FileType.Image.Jpeg, new SignatureMatcher(9)),
            new Pair(FileType.Image.Jpeg2000, new SignatureMatcher(10)),
            new Pair(FileType.Image.Png, new SignatureMatcher(12)),
            new Pair(FileType.Image.Gif, new SignatureMatcher(20)),
            new Pair(FileType.Image.Webp, new SignatureMatcher(16)),
            new Pair(FileType.Image.Tiff, new SignatureMatcher(15)),
            new Pair(FileType.Image.Bmp, new SignatureMatcher(17)),
            new Pair(FileType.Image.Jxr, new SignatureMatcher(11)),
            new Pair(FileType.Image.Psd, new SignatureMatcher(13)),
            new Pair(FileType.Image.Ico, new SignatureMatcher(8)),
            new Pair(FileType.Image.Heif, new SignatureMatcher(7)),
            new Pair(FileType.Image.Dwg, new SignatureMatcher(18)),
            new Pair(FileType.Image.Exr, new SignatureMatcher(19)),
            new Pair(FileType.Image.Avif, new SignatureMatcher(0)),
            new Pair(FileType.Image.Svg, new SignatureMatcher(14))
    );
}
