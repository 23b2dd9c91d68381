/*
 * Maps the nine Video file types to SignatureMatcher instances with consecutive classIds 21 to 29,
 * continuing after the image ids, which end at 20.
 */
package common.support.mime.filetype.matchers;

import common.support.mime.filetype.FileType;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class VideoKt {
    /**
     * The read-only map iterates in the listed order, Avi first, and a repeated key would keep
     * only its last matcher.
     */
    public static final Map VideoMatchers = MapsKt.mapOf(
            new Pair(FileType.Video.Avi, new SignatureMatcher(21)),
            new Pair(FileType.Video.Flv, new SignatureMatcher(22)),
            new Pair(FileType.Video.M4v, new SignatureMatcher(23)),
            new Pair(FileType.Video.Mkv, new SignatureMatcher(24)),
            new Pair(FileType.Video.Mov, new SignatureMatcher(25)),
            new Pair(FileType.Video.Mp4, new SignatureMatcher(26)),
            new Pair(FileType.Video.Mpeg, new SignatureMatcher(27)),
            new Pair(FileType.Video.Webm, new SignatureMatcher(28)),
            new Pair(FileType.Video.Wmv, new SignatureMatcher(29))
    );
}
