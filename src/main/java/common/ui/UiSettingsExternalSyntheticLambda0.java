/*
 * Gathers many unrelated one-argument function bodies behind one Function1, chosen by the integer
 * fixed at construction. The bodies configure JSON builders, draw a cross, trace vector icon
 * paths, map ints, strings and throwables, set the shared system-bars flag in UiSettings and add
 * interceptors to an HttpClient. Every branch that uses its argument casts it to the type it
 * needs, so an argument of another type throws ClassCastException. Most branches return Unit.
 */
package common.ui;

import androidx.compose.runtime.Stack;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.vector.PathBuilder;

import common.ui.components.dialog.DialogState;
import common.ui.effects.HideSystemBarsKt;
import common.ui.theme.PelvoviaUIContext;

import io.github.melmerex.vortex.screen.Screen;
import io.ktor.client.HttpClient;
import io.ktor.client.HttpClient$4;
import io.ktor.client.plugins.DefaultTransformKt;
import io.ktor.client.request.HttpSendPipeline;
import io.ktor.client.statement.HttpReceivePipeline;
import io.ktor.client.statement.HttpResponsePipeline;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt__DelayKt$sample$2;
import kotlinx.serialization.json.JsonBuilder;

import org.slf4j.Logger;

import ru.pelvovia.kmp.client.AppKt$App$lambda$0$0$0$$inlined$onDispose$1;

import services.storage.StorageFilePayload;

/* Several one-argument lambdas merged into one class; switching_field selects the body. */
public final class UiSettingsExternalSyntheticLambda0 implements Function1 {
    /**
     * Read on every invoke and final, so an instance always runs the same body.
     */
    public final int switching_field;

    public UiSettingsExternalSyntheticLambda0(int switching_field) {
        this.switching_field = switching_field;
    }

    @Override
    public final Object invoke(Object obj) {
        // Values 0 through 28 pick a listed case; every other value, negative ones included, falls
        // to the HttpClient branch at the end.
        switch (this.switching_field) {
            // Cases 0, 3, 6, 7, 8, 12 and 17 ignore their argument, even null, and just return
            // Unit.
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Lenient parsing and ignoring unknown keys let input with unquoted values or
                // extra fields decode instead of failing.
                JsonBuilder Json = (JsonBuilder) obj;
                Json.setEncodeDefaults(true);
                Json.setPrettyPrint(true);
                Json.setLenient(true);
                Json.setIgnoreUnknownKeys(true);
                Json.setExplicitNulls(false);
                return Unit.INSTANCE;
            // Same settings as case 1 except explicitNulls: here null properties are written out
            // as null, while case 1 leaves them out of the encoded output.
            case 2:
                JsonBuilder Json2 = (JsonBuilder) obj;
                Json2.setEncodeDefaults(true);
                Json2.setPrettyPrint(true);
                Json2.setLenient(true);
                Json2.setIgnoreUnknownKeys(true);
                Json2.setExplicitNulls(true);
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                DrawScope iconSize = (DrawScope) obj;
                // Stroke width is 2 dp converted to pixels for this scope's density.
                float size = iconSize.toPx_0680j_4(2.0f);
                // The cross is inset by 32% of the shorter side on every edge; for a 24 by 24 px
                // area tip is 7.68, so the first line runs from (7.68, 7.68) to (16.32, 16.32).
                float tip = Size.getMinDimension_impl(iconSize.getSize_NH_jbRc()) * 0.32f;
                // Offsets are packed as x in the high and y in the low 32 bits;
                // -4294967296L is Color.White, cap 1 is StrokeCap.Round
                DrawScope.drawLine_NGM6Ib0$default(iconSize, -4294967296L,
                        (long) Float.floatToRawIntBits(tip) << 32 | Float.floatToRawIntBits(tip) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (iconSize.getSize_NH_jbRc() >> 32)) - tip) << 32
                                | Float.floatToRawIntBits(Float.intBitsToFloat((int) (iconSize.getSize_NH_jbRc() & 0xffffffffL)) - tip) & 0xffffffffL,
                        size, 1, 480);
                // Mirrors the first stroke, from the top-right inset point to the bottom-left one;
                // in a 40 by 20 area tip is 6.4, from the 20 px side, giving ends (33.6, 6.4) and
                // (6.4, 13.6).
                DrawScope.drawLine_NGM6Ib0$default(iconSize, -4294967296L,
                        (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (iconSize.getSize_NH_jbRc() >> 32)) - tip) << 32
                                | Float.floatToRawIntBits(tip) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(tip) << 32
                                | Float.floatToRawIntBits(Float.intBitsToFloat((int) (iconSize.getSize_NH_jbRc() & 0xffffffffL)) - tip) & 0xffffffffL,
                        size, 1, 480);
                return Unit.INSTANCE;
            case 5:
                // A null argument fails on unboxing with NullPointerException.
                return new DialogState(((Boolean) obj).booleanValue());
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return ((StorageFilePayload) obj).getId();
            case 10:
                // Prefixes the string, so "logo" becomes "missing_logo"; a null argument gives
                // "missing_null", because Java string concatenation prints null that way.
                return "missing_" + ((String) obj);
            case 11:
                ReusableGraphicsLayerScope imageSize = (ReusableGraphicsLayerScope) obj;
                // 1 is CompositingStrategy.Offscreen
                if (imageSize.compositingStrategy != 1) {
                    // The bit is set only when the strategy actually changes, so a scope already
                    // using strategy 1 is left unmarked.
                    imageSize.mutatedFields |= 32768;
                    imageSize.compositingStrategy = 1;
                }
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                // Traces a circle of radius 10 centred at (12, 12) in a 24-unit box: one cubic to
                // (2, 12), then reflected cubics through (12, 22) and (22, 12) back to the top.
                PathBuilder builder = (PathBuilder) obj;
                builder.moveTo(12.0f, 2.0f);
                builder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                builder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                builder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                builder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                builder.close();
                // Two rectangles 2 units wide, at x 11 to 13, follow: a bar from y 11 to 17 and a
                // square from y 7 to 9, both traced in the opposite turning direction to the
                // circle.
                builder.moveTo(13.0f, 17.0f);
                builder.horizontalLineToRelative(-2.0f);
                builder.verticalLineToRelative(-6.0f);
                builder.horizontalLineToRelative(2.0f);
                builder.verticalLineToRelative(6.0f);
                builder.close();
                builder.moveTo(13.0f, 9.0f);
                builder.horizontalLineToRelative(-2.0f);
                builder.lineTo(11.0f, 7.0f);
                builder.horizontalLineToRelative(2.0f);
                builder.verticalLineToRelative(2.0f);
                builder.close();
                return Unit.INSTANCE;
            case 14:
                PathBuilder builder2 = (PathBuilder) obj;
                builder2.moveTo(12.0f, 2.0f);
                builder2.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                builder2.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                builder2.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                builder2.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                builder2.close();
                // Same circle as case 13; the inner polygon goes from (10, 17) to (5, 12), steps
                // 1.41 up-right, returns to (10, 14.17), climbs 7.59 to (17.59, 6.58), goes on to
                // (19, 8) and drops 9 back to (10, 17), making a tick whose arms are about 2 units
                // thick.
                builder2.moveTo(10.0f, 17.0f);
                builder2.lineToRelative(-5.0f, -5.0f);
                builder2.lineToRelative(1.41f, -1.41f);
                builder2.lineTo(10.0f, 14.17f);
                builder2.lineToRelative(7.59f, -7.59f);
                builder2.lineTo(19.0f, 8.0f);
                builder2.lineToRelative(-9.0f, 9.0f);
                builder2.close();
                return Unit.INSTANCE;
            case 15:
                PathBuilder builder3 = (PathBuilder) obj;
                // Outlines a triangle with its base along y = 21 from x 1 to 23 and its apex at
                // (12, 2), then adds two 2-wide rectangles at x 11 to 13: a square from y 16 to 18
                // and a bar from y 10 to 14 above it.
                builder3.moveTo(1.0f, 21.0f);
                builder3.horizontalLineToRelative(22.0f);
                builder3.lineTo(12.0f, 2.0f);
                builder3.lineTo(1.0f, 21.0f);
                builder3.close();
                builder3.moveTo(13.0f, 18.0f);
                builder3.horizontalLineToRelative(-2.0f);
                builder3.verticalLineToRelative(-2.0f);
                builder3.horizontalLineToRelative(2.0f);
                builder3.verticalLineToRelative(2.0f);
                builder3.close();
                builder3.moveTo(13.0f, 14.0f);
                builder3.horizontalLineToRelative(-2.0f);
                builder3.verticalLineToRelative(-4.0f);
                builder3.horizontalLineToRelative(2.0f);
                builder3.verticalLineToRelative(4.0f);
                builder3.close();
                return Unit.INSTANCE;
            // Cases 16 and 27 pass the Integer through unchanged.
            case 16:
                return (Integer) obj;
            case 17:
                return Unit.INSTANCE;
            case 18:
                // Each call adds one to hideRequests and then publishes true on the shared
                // UiSettings flag, so collectors of isSystemBarsHidden receive true.
                HideSystemBarsKt.hideRequests++;
                UiSettings.INSTANCE.getIsSystemBarsHidden().setValue(true);
                return new AppKt$App$lambda$0$0$0$$inlined$onDispose$1(4);
            case 19:
                PelvoviaUIContext context = (PelvoviaUIContext) obj;
                // The mask marks the parameters that keep the receiver's values
                return PelvoviaUIContext.copy$default(context, true, 6);
            // Cases 19 and 21 share mask 6 but pass opposite flags, while case 20 passes false
            // with mask 3, so it keeps a different set of the receiver's values.
            case 20:
                PelvoviaUIContext context2 = (PelvoviaUIContext) obj;
                return PelvoviaUIContext.copy$default(context2, false, 3);
            case 21:
                PelvoviaUIContext context3 = (PelvoviaUIContext) obj;
                return PelvoviaUIContext.copy$default(context3, false, 6);
            case 22:
                // Returns only the direct cause, one level down; a throwable without a cause
                // yields null.
                return ((Throwable) obj).getCause();
            case 23:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                // Cancels the given scope with a null cause.
                AwaitKt.cancel(coroutineScope, null);
                return Unit.INSTANCE;
            case 24:
                // Duplicates are dropped in first-seen order before the set is wrapped in a
                // mutable state, so [a, b, a] becomes {a, b}.
                return Stack.mutableStateOf$default(CollectionsKt.toSet((List) obj));
            case 25:
                return ((Screen) obj).getKey();
            // Cases 26 and 28 negate: 5 becomes -5, and Integer.MIN_VALUE stays itself because its
            // negation overflows.
            case 26:
                return -((Integer) obj).intValue();
            case 27:
                return (Integer) obj;
            case 28:
                return -((Integer) obj).intValue();
            // Adds one interceptor to the request pipeline's Render phase and two to the response
            // pipeline's Parse phase.
            default:
                HttpClient createHttpClient = (HttpClient) obj;
                Logger LOGGER = DefaultTransformKt.LOGGER;
                createHttpClient.getRequestPipeline().intercept(HttpSendPipeline.Render, new HttpClient$4(3, null, 4));
                HttpResponsePipeline responsePipeline = createHttpClient.getResponsePipeline();
                // Interceptors in one phase run in the order they are added, so this one runs
                // before the one added on the next line.
                responsePipeline.intercept(HttpReceivePipeline.Parse, new FlowKt__DelayKt$sample$2(createHttpClient, null, 1));
                responsePipeline.intercept(HttpReceivePipeline.Parse, new HttpClient$4(3, null, 5));
                return Unit.INSTANCE;
        }
    }
}
