/*
 * Builds the camera overlay buttons in Compose and adds helpers for reflected callables. The close
 * button dims itself and drops taps when disabled. The done button builds its label from the
 * thumbnail count and hands drawing and clicks to the shared pill button. The reflection helpers
 * read a callable's bound receiver, unboxing inline-class receivers. They also detect
 * constructors, substitute types through the callable's overridden storage and copy a bound
 * callable without its receiver.
 */
package common.ui.components.over

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.TypefaceCompatUtil
import common.ui.components.other.CloseIcon
import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.KCallableOverriddenStorage
import kotlin.reflect.jvm.internal.ReflectKCallable
import kotlin.reflect.jvm.internal.ReflectKCallableImpl
import kotlin.reflect.jvm.internal.ReflectKProperty
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme

@JvmField
var _HomeTabChat: ImageVector? = null

@JvmField
var _HomeTabChatScheme: ClientColorScheme? = null

@Composable
fun CameraCloseButton(
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // When disabled, the alpha halves the opacity and the wrapper lambda drops the tap, so
    // CloseIcon is not relied on to block clicks.
    CloseIcon(
        Modifier.alpha(if (enabled) 1f else 0.5f),
        background = CameraColors.buttonBackground,
        onClick = { if (enabled) onClick() },
    )
}

@Composable
fun CameraDoneButton(
    thumbnailCount: Int = 0,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The count is appended only above one: a count of 3 gives "Готово · 3", while 0 or 1 gives
    // plain "Готово".
    val s = if (thumbnailCount > 1) {
        "Готово · $thumbnailCount"
    } else {
        "Готово"
    }
    CameraPillButton(
        text = s,
        enabled = enabled,
        background = Color(0xFFFFD60A),
        contentColor = Color.Black,
        onClick = onClick,
    )
}

@Composable
fun CameraPillButton(
    text: String,
    background: Color,
    contentColor: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Modifier order matters: clip before background gives a rounded fill, and clickable before
    // padding keeps the padded edges tappable.
    Box(
        modifier = Modifier
            .height(36.dp)
            .alpha(if (enabled) 1f else 0.5f)
            .clip(CircleShape)
            .background(background)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = contentColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
    }
}

// Returns the bound receiver, unboxed when the single non-value parameter is of an inline class type.
fun getBoundReceiver(callable: ReflectKCallable<*>): Any? {
    val rawBoundReceiver = callable.rawBoundReceiver
    // The underlying property of a value class returns its receiver without unboxing.
    if (callable is ReflectKProperty<*> && TypefaceCompatUtil.isUnderlyingPropertyOfValueClass(callable)) {
        return rawBoundReceiver
    }
    // singleOrNull gives null when there are zero non-VALUE parameters or more than one (say, both
    // a dispatch and an extension receiver), so no unboxing happens then.
    val parameter = callable.allParameters.singleOrNull { it.kind != KParameter.Kind.VALUE }
    val type = parameter?.type
    if (type != null) {
        val inlineClass = TypefaceCompatUtil.toInlineClass(type)
        if (inlineClass != null) {
            // An inline-class receiver type routes the raw receiver through that class's unbox
            // method.
            return TypefaceCompatUtil.getInlineClassUnboxMethod(inlineClass, callable).invoke(rawBoundReceiver)
        }
    }
    return rawBoundReceiver
}

/**
 * Both conditions are needed: the constructor name and a container whose Java class is an
 * annotation.
 */
fun isAnnotationConstructor(callable: ReflectKCallable<*>): Boolean =
    isConstructor(callable) && callable.container.`getJClass$1`().isAnnotation

/**
 * This is an identity check against the NO_RECEIVER sentinel, so a callable bound to a null
 * receiver still counts as bound.
 */
fun isBound(callable: ReflectKCallable<*>): Boolean =
    callable.rawBoundReceiver !== CallableReference.NO_RECEIVER

fun isConstructor(callable: ReflectKCallable<*>): Boolean =
    callable.name == "<init>"

fun substituteType(callable: ReflectKCallable<*>, type: KType): KType {
    // The cast throws ClassCastException for any callable that is not a ReflectKCallableImpl.
    val overriddenStorage: KCallableOverriddenStorage = (callable as ReflectKCallableImpl<*>).overriddenStorage
    val typeParameters = callable.typeParameters
    // The substitutor is looked up by the callable's name and type parameters, then applied to the
    // top-level type.
    return overriddenStorage.getTypeSubstitutor(callable.name, typeParameters)
        .substituteTopLevelType(type, callable.name)
}

fun unbindAllReceivers(callable: ReflectKCallable<*>): ReflectKCallable<*> {
    if (!isBound(callable)) {
        return callable
    }
    // Rebuilds the callable from its container and overridden storage, passing no receiver.
    return callable.shallowCopy(callable.container, (callable as ReflectKCallableImpl<*>).overriddenStorage)
}
