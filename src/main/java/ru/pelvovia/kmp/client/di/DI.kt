/*
 * The app's DI container and its scopes. appModule holds the bindings registered by DiLambda0
 * case 0 (root store, profile coroutine scope, screen models), and the container is built lazily
 * by DiLambda0 case 20, which imports appModule and storesModule. Per-profile objects are
 * singletons of ProfileScope (context: the profile id), per-login ones of LoginScope (context: the
 * login id); logout clears both registries.
 */
package ru.pelvovia.kmp.client.di

import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.bindings.Scope
import org.kodein.di.bindings.ScopeRegistry
import org.kodein.di.bindings.StandardScopeRegistry
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.stores.RootStore

@Suppress("UNCHECKED_CAST")
val appModule = DI.Module("AppModule", init = DiLambda0(0) as DI.Builder.() -> Unit)

@Suppress("UNCHECKED_CAST")
val di: LazyDI = DI.lazy(init = DiLambda0(20) as DI.MainBuilder.() -> Unit)

/** The current profile's instance of T (a per-profile singleton of appModule or storesModule). */
inline fun <reified T : Any> profileInstance(): T = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance()

/** The RootStore of the current session's profile. */
val LazyDI.rootStore: RootStore get() = direct.on(AppSettings.getSessionOrThrow().me.id).instance()

/** Singletons per profile id: one registry per profile, kept until logout. */
object ProfileScope : Scope<Long> {
    val registry = HashMap<Long, ScopeRegistry>()

    override fun getRegistry(context: Long): ScopeRegistry = registry.getOrPut(context) { StandardScopeRegistry() }
}

/** Singletons per login id: one registry per signed-in account, kept until logout. */
object LoginScope : Scope<Long> {
    val registry = HashMap<Long, ScopeRegistry>()

    override fun getRegistry(context: Long): ScopeRegistry = registry.getOrPut(context) { StandardScopeRegistry() }
}
