/*
 * Maps a camera output size onto a SurfaceConfig category: transformSurfaceConfig reads
 * per-format size limits from the size definition and picks a ConfigSize, either by exact size
 * match or by comparing pixel area against thresholds. It looks up a ConfigType for the format and
 * passes both, with the stream use case, to create, which only wraps the SurfaceConfig
 * constructor. These are camera-core's own SurfaceConfig helpers, which R8 merged into the
 * OuterBrowserTrailingIcon file (moved here as they were); they read members camera-core keeps
 * private, nothing in the app calls them, and the file stays out of the build (app/pom.xml).
 */
package common.ui.theme.icons

import android.util.Size
import androidx.camera.core.impl.AutoValue_SurfaceSizeDefinition
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceConfig.ConfigSize
import androidx.camera.core.impl.SurfaceConfig.ConfigSource
import androidx.camera.core.impl.SurfaceConfig.ConfigType
import androidx.camera.core.internal.utils.SizeUtil

/**
 * Builds a SurfaceConfig by passing the type, size category and stream use case, in that order, to
 * the SurfaceConfig constructor. It adds no checks or defaults, so whatever transformSurfaceConfig
 * chose, NOT_SUPPORT included, reaches the result unchanged.
 */
public fun create(
    configTypeCode: ConfigType,
    configSizeCode: ConfigSize,
    streamUseCase: StreamUseCase,
): SurfaceConfig {
    return SurfaceConfig(
        configTypeCode,
        configSizeCode,
        streamUseCase,
    )
}

/**
 * Classifies an output surface of the given format and size into a ConfigType and a ConfigSize.
 * Configuration 1 compares the pixel area against the format's 720p and 1440p sizes. Any other
 * configuration either matches the exact size against fixed sizes, when the source is the feature
 * combination table, or walks the area thresholds VGA, PREVIEW, RECORD, MAXIMUM, ULTRA_MAXIMUM. In
 * every branch a surface that fits nothing stays NOT_SUPPORT.
 */
public fun transformSurfaceConfig(
    imageFormat: Int,
    size: Size,
    surfaceSizeDefinition: AutoValue_SurfaceSizeDefinition,
    configuration: Int,
    configSource: ConfigSource,
    streamUseCase: StreamUseCase,
): SurfaceConfig {
    // Per-format largest sizes, read once and used by both the exact-match MAXIMUM check and the
    // area thresholds below. A format missing from the map gives null there.
    val maximumSizeMap = surfaceSizeDefinition.maximumSizeMap
    // Formats missing from the type table fall back to PRIV, so an unknown format still gets a
    // type. The type depends only on the format, never on size or branch.
    val imageFormatType = SurfaceConfig.CONFIG_TYPES_BY_IMAGE_FORMAT.get(imageFormat) ?: ConfigType.PRIV
    // Starts as NOT_SUPPORT and is overwritten only when a branch finds a fit, so every path that
    // matches nothing returns this default.
    var configSize: ConfigSize =
        ConfigSize.NOT_SUPPORT
    val previewSize: Size = SizeUtil.RESOLUTION_ZERO
    // Every area test below uses this pixel count rather than width and height apart, so
    // orientation is ignored: 1920x1080 and 1080x1920 both give 2,073,600 and land in the same
    // category.
    val surfaceSize = size.width * size.height

    // Configuration 1 takes its own branch. Every other value, 2 included, goes to the else
    // branch, where 2 changes only the final MAXIMUM step.
    when (configuration) {
        // Worked case: if the 720p map gives 1280x720 for the format (921,600 px), a 1280x720
        // surface gets S720P_16_9. If the 1440p map gives 1920x1440 (2,764,800), a 1920x1080
        // surface (2,073,600) misses 720p and gets S1440P_4_3. A surface larger than the 1440p
        // area stays NOT_SUPPORT, and configSource plays no part in this branch.
        1 -> {

            // Where A/R means aspect ratio
            if (surfaceSize <= SizeUtil.getArea(surfaceSizeDefinition.s720pSizeMap.get(imageFormat))) {
                configSize =
                    ConfigSize.S720P_16_9 // Stands for 720P with 16:9 A/R
            } else if (surfaceSize <= SizeUtil.getArea(surfaceSizeDefinition.s1440pSizeMap.get(imageFormat))) {
                configSize =
                    ConfigSize.S1440P_4_3 // Stands for 1440P with 4:3 A/R
            }
        }
        else -> {
            // Feature-combination sizes are matched by exact Size equality rather than by area, so
            // a size close to a listed one but not equal to it does not match.
            if (configSource == ConfigSource.FEATURE_COMBINATION_TABLE) {
                // Looked up before the loop but used only if no fixed size matched. It is null
                // when the format has no maximum entry, and then the equality check below is
                // false.
                val imageSize: Size? = maximumSizeMap[imageFormat]

                // Infer configSize from the fixed sizes supported by feature combination queries
                for (supportedSize in SurfaceConfig.FEATURE_COMBO_QUERY_SUPPORTED_SIZES) {
                    // Size equality compares width and height in order, so 1920x1080 does not
                    // match a fixed size of 1080x1920. The break makes the first matching entry in
                    // the list win.
                    if (size == supportedSize.relatedFixedSize) {
                        configSize = supportedSize
                        break
                    }
                }

                // Fallback used only when no fixed size matched: the surface counts as MAXIMUM
                // only if it equals the format's maximum size exactly. Otherwise it stays
                // NOT_SUPPORT, because this branch has no area thresholds.
                if (configSize == ConfigSize.NOT_SUPPORT
                    && size == imageSize
                ) {
                    configSize =
                        ConfigSize.MAXIMUM // Stands for maximum output size
                }
            } else {
                // Area thresholds are tested from smallest to largest, and the first one the area
                // fits under wins. That order is what gives each category its lower bound.
                val analysisSize = surfaceSizeDefinition.analysisSize
                // Worked case: with an analysis size of 640x480 (307,200 px) and a preview size of
                // 1920x1080, a 1280x720 surface (921,600) is too large for VGA and lands in
                // PREVIEW. 640x480 itself is VGA because the comparison is inclusive.
                if (surfaceSize <= analysisSize.width * analysisSize.height) {
                    configSize = ConfigSize.VGA
                } else if (surfaceSize <= SizeUtil.getArea(surfaceSizeDefinition.previewSize)) {
                    configSize = ConfigSize.PREVIEW
                } else if (surfaceSize <= SizeUtil.getArea(surfaceSizeDefinition.recordSize)) {
                    // Surfaces above the preview area but at or below the record area end up here.
                    // For example, with a 1920x1080 preview and a 3840x2160 record size
                    // (8,294,400), a 2560x1440 surface (3,686,400) is RECORD.
                    configSize = ConfigSize.RECORD
                } else {
                    // Reached only when the area exceeds the record size; the format's maximum and
                    // ultra maximum bound the last two categories.
                    val maximumSize: Size? = maximumSizeMap[imageFormat]
                    // Null when the format has no ultra maximum entry. Then ULTRA_MAXIMUM can
                    // never be chosen, and a surface too large for MAXIMUM stays NOT_SUPPORT.
                    val ultraMaximumSize: Size? = surfaceSizeDefinition.ultraMaximumSizeMap[imageFormat]

                    // A missing maximum size also counts as MAXIMUM, except for configuration 2,
                    // which falls through to the ultra maximum check.
                    if ((maximumSize == null
                                || surfaceSize <= maximumSize.width * maximumSize.height)
                        && configuration != 2
                    ) {
                        // Worked case: with a 4000x3000 maximum (12,000,000) and an 8000x6000
                        // ultra maximum (48,000,000), a 4000x3000 surface is MAXIMUM under
                        // configuration 0. Under configuration 2 the same surface skips this step
                        // and becomes ULTRA_MAXIMUM.
                        configSize =
                            ConfigSize.MAXIMUM
                    } else if (ultraMaximumSize != null
                        && surfaceSize <= ultraMaximumSize.width * ultraMaximumSize.height
                    ) {
                        // With those sizes, a 6000x5000 surface (30,000,000) is over the maximum
                        // and lands here under any configuration. One above 48,000,000 matches
                        // nothing and stays NOT_SUPPORT.
                        configSize =
                            ConfigSize.ULTRA_MAXIMUM
                    }
                }
            }
        }
    }
    // Combines the format-derived type and the chosen size category with the caller's stream use
    // case, which no branch changes.
    return create(
        imageFormatType,
        configSize,
        streamUseCase
    )
}
