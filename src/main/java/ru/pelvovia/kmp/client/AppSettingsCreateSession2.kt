/*
 * Runs one of two suspend bodies, chosen by classId, as an explicit state machine whose label and
 * slot fields carry locals across suspensions. Body 0 starts five concurrent async loads into
 * fresh MutableStateFlows, waits for all of them, and builds a Session from the profile and the
 * loaded payloads, returning null if any required payload is missing. Body 1 runs a block under a
 * MutatorMutex: it registers a Mutator for the caller's Job, locks the mutex, invokes the block,
 * and then clears the mutator and unlocks on both success and failure. Each invoke runs on a fresh
 * copy made by create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package ru.pelvovia.kmp.client

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.MutatorMutex.Mutator
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.MutexImpl
import services.crm.companies.CrmCompanyPayload
import services.crm.meters.CrmMeterSettingsPayload
import services.crm.profiles.CrmProfilePayload
import services.crm.settings.FeaturesToBeReleasedPayload
import services.crm.settings.MobileAppSettingsPayload
import services.safety.SafetyCompanySettingsPayload

/**
 * The four untyped constructor values change meaning with classId: for body 0 they are the profile
 * payload, the DetailedProgress and the critical and non-critical error lists; for body 1 they are the
 * MutatePriority, the MutatorMutex, the block and its receiver.
 */
class AppSettingsCreateSession2(
    val profile: Any?,
    val progress: Any?,
    val criticalErrors: Any?,
    val nonCriticalErrors: Any?,
    completion: Continuation<Any?>?,
    val classId: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The slots hold locals that must survive a suspension, and each state reassigns them; create
     * puts the CoroutineScope in slot0 for body 0 and in slot5 for body 1.
     */
    var slot0: Any? = null
    var slot1: Any? = null
    var slot2: Any? = null
    var slot3: Any? = null
    var slot4: Any? = null
    var slot5: Any? = null
    /**
     * The resume point is 0 on the first run and 1 after the first suspension; body 1 also uses 2
     * while its block runs, and any other value throws.
     */
    var label: Int = 0

    /**
     * Each branch casts the stored values to the types its body expects, so wrong kinds or a null
     * profile fail here; the scope passed as value goes into the slot that label 0 reads.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (classId) {
        0 -> {
            val o4 = AppSettingsCreateSession2(
                profile as CrmProfilePayload,
                progress as DetailedProgress,
                criticalErrors as List<*>,
                nonCriticalErrors as List<*>,
                completion as Continuation<Any?>,
                0
            )
            o4.slot0 = value
            o4
        }
        else -> {
            val o4 = AppSettingsCreateSession2(
                profile as MutatePriority,
                progress as MutatorMutex,
                criticalErrors as Function2<*, *, *>,
                nonCriticalErrors,
                completion as Continuation<Any?>,
                1
            )
            o4.slot5 = value
            o4
        }
    }

    /**
     * A fresh instance from create is used on every call, so repeated invocations never share
     * label or slots; the success Unit result lets the label 0 getOrThrow pass.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(
        p1 as CoroutineScope,
        p2 as Continuation<*>
    ) as AppSettingsCreateSession2).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId) {
            0 -> {
                val nonCriticalList = nonCriticalErrors as List<*>
                val criticalList = criticalErrors as List<*>
                val headersReader = progress as DetailedProgress
                val companyFlow: MutableStateFlow<CrmCompanyPayload?>
                val appSettingsFlow: MutableStateFlow<MobileAppSettingsPayload?>
                val featuresFlow: MutableStateFlow<FeaturesToBeReleasedPayload?>
                val meterSettingsFlow: MutableStateFlow<CrmMeterSettingsPayload?>
                val safetySettingsFlow: MutableStateFlow<SafetyCompanySettingsPayload?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = slot0 as CoroutineScope
                        // Every payload gets its own flow starting at null, and a flow still
                        // holding null after the awaits counts as not loaded.
                        companyFlow = MutableStateFlow(null)
                        appSettingsFlow = MutableStateFlow(null)
                        featuresFlow = MutableStateFlow(null)
                        meterSettingsFlow = MutableStateFlow(null)
                        safetySettingsFlow = MutableStateFlow(null)
                        // The company, app settings and features loads share the critical error
                        // list, while meter and safety settings share the non-critical one; each
                        // block runs one SettingsStepRunner with its own index from 0 to 4.
                        val deferreds: Array<Deferred<Any?>> = arrayOf(
                            scope.async {
                                SettingsStepRunner(companyFlow as MutableStateFlow<Any?>, headersReader, criticalList as MutableList<String>, 0).run()
                            },
                            scope.async {
                                SettingsStepRunner(appSettingsFlow as MutableStateFlow<Any?>, headersReader, criticalList as MutableList<String>, 1).run()
                            },
                            scope.async {
                                SettingsStepRunner(featuresFlow as MutableStateFlow<Any?>, headersReader, criticalList as MutableList<String>, 2).run()
                            },
                            scope.async {
                                SettingsStepRunner(meterSettingsFlow as MutableStateFlow<Any?>, headersReader, nonCriticalList as MutableList<String>, 3).run()
                            },
                            scope.async {
                                SettingsStepRunner(safetySettingsFlow as MutableStateFlow<Any?>, headersReader, nonCriticalList as MutableList<String>, 4).run()
                            }
                        )
                        // Locals are lost once COROUTINE_SUSPENDED is returned, so the flows go
                        // into slots first; clearing slot0 drops the reference to the scope.
                        slot0 = null
                        slot1 = companyFlow
                        slot2 = appSettingsFlow
                        slot3 = featuresFlow
                        slot4 = meterSettingsFlow
                        slot5 = safetySettingsFlow
                        label = 1
                        val awaiting: suspend () -> List<Any?> = { awaitAll(*deferreds) }
                        // awaitAll runs with this as its continuation, and if it suspends, its
                        // completion re-enters at label 1; otherwise control falls straight to the
                        // check below with the flows still in locals.
                        if (awaiting.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        // Resumed once all payload requests have finished
                        safetySettingsFlow = slot5 as MutableStateFlow<SafetyCompanySettingsPayload?>
                        meterSettingsFlow = slot4 as MutableStateFlow<CrmMeterSettingsPayload?>
                        featuresFlow = slot3 as MutableStateFlow<FeaturesToBeReleasedPayload?>
                        appSettingsFlow = slot2 as MutableStateFlow<MobileAppSettingsPayload?>
                        companyFlow = slot1 as MutableStateFlow<CrmCompanyPayload?>
                        // If any load failed, awaitAll fails and the failure is rethrown here, so
                        // no Session is built.
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The session can only be built when every required payload was loaded
                val requiredPayloads = listOf(
                    companyFlow.value,
                    appSettingsFlow.value,
                    featuresFlow.value
                )
                // Any null among the three required values returns null; for example, if company
                // and app settings loaded but features stayed null, the result is null even when
                // meter and safety settings loaded.
                if (!requiredPayloads.isEmpty()) {
                    val iterator = requiredPayloads.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            return null
                        }
                    }
                }
                val profilePayload = profile as CrmProfilePayload
                // The check above guarantees these !! succeed; meter and safety settings stay
                // nullable and reach Session as they are.
                val company = companyFlow.value!!
                val appSettings = appSettingsFlow.value!!
                val features = featuresFlow.value!!
                val meterSettings = meterSettingsFlow.value
                val safetySettings = safetySettingsFlow.value
                return Session(
                    profilePayload,
                    company,
                    appSettings,
                    features,
                    meterSettings,
                    safetySettings
                )
            }

            else -> {
                var mutatorMutex = progress as MutatorMutex
                var receiver = nonCriticalErrors
                val mutex: MutexImpl
                val mutator: Mutator
                var block: Function2<Any?, Any?, Any?>? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = slot5 as CoroutineScope
                        val priority = profile as MutatePriority
                        // The caller's scope must carry a Job or the !! throws; the Mutator pairs
                        // that Job with the requested priority.
                        val job = scope.coroutineContext[Job]!!
                        mutator = Mutator(priority, job)
                        // tryMutateOrCancel is called before the lock is awaited, so if it throws,
                        // nothing has been locked yet.
                        mutatorMutex.tryMutateOrCancel(mutator)
                        // Keeping this exact mutex instance in slot2 ensures that the same lock is
                        // the one unlocked in cleanup.
                        mutex = mutatorMutex.mutex as MutexImpl
                        block = criticalErrors as Function2<Any?, Any?, Any?>
                        slot5 = null
                        slot1 = mutator
                        slot2 = mutex
                        slot0 = block
                        slot3 = receiver
                        slot4 = mutatorMutex
                        label = 1
                        val locking: suspend () -> Unit = { mutex.lock() }
                        // lock runs with this as its continuation; if it has to wait, acquiring
                        // the lock resumes at label 1 with the saved slots.
                        if (locking.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        mutatorMutex = slot4 as MutatorMutex
                        receiver = slot3
                        block = slot0 as Function2<Any?, Any?, Any?>
                        mutex = slot2 as MutexImpl
                        mutator = slot1 as Mutator
                        result.getOrThrow()
                    }
                    // This state is reached after the block itself suspended; only the values
                    // cleanup needs were kept, and the block's outcome arrives in result.
                    2 -> {
                        mutatorMutex = slot0 as MutatorMutex
                        mutex = slot2 as MutexImpl
                        mutator = slot1 as Mutator
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // At label 2 the block's final value or failure is taken from result; otherwise
                // the slots are cut down to what cleanup needs.
                val outcome = try {
                    if (label == 2) {
                        result.getOrThrow()
                    } else {
                        slot5 = null
                        slot1 = mutator
                        slot2 = mutex
                        slot0 = mutatorMutex
                        slot3 = null
                        slot4 = null
                        // Setting label to 2 before invoking means that a suspension inside the
                        // block resumes into cleanup rather than locking a second time.
                        label = 2
                        block!!.invoke(receiver, this)
                    }
                } catch (e: Throwable) {
                    // A failure from the block or from result clears the mutator and unlocks
                    // before it is rethrown, and unlock still runs if clearing throws.
                    try {
                        // Clear the current mutator only while it is still this one
                        val currentMutator = mutatorMutex.currentMutator
                        // The loop retries while the current value is still this mutator and stops
                        // once it is cleared or a newer mutator has replaced it, which it leaves
                        // untouched.
                        while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                        }
                    } finally {
                        mutex.unlock(null)
                    }
                    throw e
                }
                // On suspension inside the block, no cleanup runs yet and the lock stays held
                // until the resumed call at label 2 finishes.
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                try {
                    val currentMutator = mutatorMutex.currentMutator
                    while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                    }
                } finally {
                    mutex.unlock(null)
                }
                // The block's value is handed back only after the mutator is cleared and the mutex
                // unlocked.
                return outcome
            }
        }
    }
}
