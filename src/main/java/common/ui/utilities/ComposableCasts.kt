package common.ui.utilities

/**
 * A composable lambda in its compiled form (its arguments, then the composer and the change flags).
 * Kotlin's own cast to a FunctionN checks the arity, and Compose's ComposableLambdaImpl, which
 * implements every arity, reports the first (Function2), so casts to the other arities go through
 * here: the cast to F is unchecked, and the caller's plain type check passes.
 */
@Suppress("UNCHECKED_CAST")
fun <F> composableOf(lambda: Any): F = lambda as F
