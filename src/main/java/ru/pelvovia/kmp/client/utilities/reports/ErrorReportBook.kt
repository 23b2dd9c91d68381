/*
 * Keeps an immutable ledger of error reports waiting to be sent, along with bookkeeping for dedup,
 * the daily limit and note display. Every method returns a new copy, so callers must keep the
 * returned book. record first rolls over the daily counter and drops expired send times via
 * withoutStale. Only then does it decide whether a payload is dropped, merged, suppressed or
 * queued. The string from key links all the per-key maps together.
 */
package ru.pelvovia.kmp.client.utilities.reports

import kotlinx.serialization.Serializable
import services.crm.reports.CrmAppErrorKind
import services.crm.reports.CrmAppErrorReportPayload

@Serializable
data class ErrorReportBook(
  val pending: List<StoredErrorReport> = emptyList(),
  /** ключ → момент успешной отправки (дедуп). */
  val sentAtMs: Map<String, Long> = emptyMap(),
  /** Подавленные дедупом вхождения: воскреснут вместе со следующим принятым. */
  val suppressed: Map<String, Int> = emptyMap(),
  /** Ключи отклонённых крашей: такие краши больше не записываются. */
  val declinedCrashes: Set<String> = emptySet(),
  val notes: Map<String, String> = emptyMap(),
  /** «ключ|хеш заметки» → момент показа заметки. */
  val notesShownAtMs: Map<String, Long> = emptyMap(),
  val dayStartMs: Long = 0,
  val dayCount: Int = 0,
) {
  /**
   * Запомнить, что заметка для [key] показана в момент [nowMs]. Хранятся только последние 100 показов.
   */
  fun noteShown(key: String, nowMs: Long): ErrorReportBook {
    val note = notes[key] ?: return this
    // The hash of the note text is part of the key, so an edited note counts as not yet shown.
    val shownKey = "$key|${note.hashCode()}"
    val shown = (notesShownAtMs - shownKey + (shownKey to nowMs))
      .entries
      .toList()
      .takeLast(100)
      .associate { it.key to it.value }
    return copy(notesShownAtMs = shown)
  }

  /**
   * Учесть срабатывание [payload] в момент [nowMs]; [awaitsUser] сохраняется в новом отчёте.
   *  - отклонённые краши не записываются;
   *  - тот же ключ, уже лежащий в [pending], доливается в него;
   *  - кроме ручных отчётов: ключ, отправленный в пределах [DEDUP_WINDOW_MS], только копится в
   *    [suppressed] и не тратит суточный лимит [DAILY_LIMIT];
   *  - накопленное в [suppressed] прибавляется к новому отчёту;
   *  - сверх [PENDING_CAP] вытесняются сначала отчёты, не ждущие пользователя, от старых к новым.
   */
  fun record(
    payload: CrmAppErrorReportPayload,
    nowMs: Long,
    awaitsUser: Boolean,
  ): ErrorReportBook {
    val isCrash = payload.kind == CrmAppErrorKind.crash
    val key = key(payload)
    val occurrences = payload.occurrences
    // The day window restarts after 24 hours or when the clock moved backwards; with dayStartMs
    // 1000 and nowMs 86_401_000 the count resets to 0.
    val day = if (nowMs - dayStartMs >= DAY_MS || nowMs < dayStartMs) {
      copy(dayStartMs = nowMs, dayCount = 0)
    } else {
      this
    }
    val pruned = day.withoutStale(nowMs)

    // A declined crash still returns the rolled-over and pruned book rather than the original.
    if (isCrash && key in pruned.declinedCrashes) return pruned

    val idx = pruned.pending.indexOfFirst { it.key == key }
    if (idx >= 0) {
      // Тот же ключ уже ждёт отправки: доливаем вхождения в него.
      val list = pruned.pending.toMutableList()
      val old = list[idx]
      val merged = old.payload.copy(
        occurrences = old.payload.occurrences + occurrences,
        lastHappenedAt = payload.lastHappenedAt ?: old.payload.lastHappenedAt,
      )
      // The stored awaitsUser flag is kept, so the flag passed to this call is ignored on a merge.
      list[idx] = StoredErrorReport(merged, old.awaitsUser)
      return pruned.copy(pending = list)
    }

    // Ручные отчёты не подпадают под дедуп и суточный лимит.
    if (payload.kind != CrmAppErrorKind.manual) {
      if (key in pruned.sentAtMs) {
        val suppressed = pruned.suppressed[key] ?: 0
        return pruned.copy(
          suppressed = pruned.suppressed + (key to suppressed + occurrences),
        )
      }
      // Only newly queued non-manual reports use up the limit; merges and suppressions never raise
      // dayCount.
      if (pruned.dayCount >= DAILY_LIMIT) return pruned
    }

    // If suppressed holds 4 for this key and the payload brings 1, the queued report carries 5,
    // and the key is cleared from suppressed below.
    val earmark = pruned.suppressed[key] ?: 0
    var list = pruned.pending + StoredErrorReport(
      payload.copy(occurrences = occurrences + earmark),
      awaitsUser,
    )
    if (list.size > PENDING_CAP) {
      val evict = list.size - PENDING_CAP
      // Reports not awaiting the user go first, in queue order, so with 51 entries the oldest such
      // report is dropped, possibly the one just added.
      val toEvict = (list.filter { !it.awaitsUser } + list.filter { it.awaitsUser })
        .take(evict)
        .toSet()
      list = list.filter { it !in toEvict }
    }
    val manual = payload.kind == CrmAppErrorKind.manual
    return pruned.copy(
      pending = list,
      suppressed = pruned.suppressed - key,
      dayCount = if (manual) pruned.dayCount else pruned.dayCount + 1,
    )
  }

  /**
   * Ответ пользователя на краш с ключом [key]: при [send] отчёт получает [comment] и перестаёт ждать
   * пользователя (уходит с ближайшей отправкой); иначе отчёт убирается, а ключ запоминается в
   * [declinedCrashes]. Нет такого отчёта — книга не меняется.
   */
  fun answerCrash(key: String, comment: String?, send: Boolean): ErrorReportBook {
    if (pending.none { it.key == key }) return this
    return if (send) {
      copy(pending = pending.map {
        if (it.key == key) StoredErrorReport(it.payload.copy(userComment = comment), false) else it
      })
    } else {
      copy(pending = pending.filter { it.key != key }, declinedCrashes = declinedCrashes + key)
    }
  }

  // Забываем отправки вне окна дедупа (в том числе с моментом из будущего).
  fun withoutStale(nowMs: Long): ErrorReportBook {
    val fresh = sentAtMs.filterValues { sentMs ->
      val age = nowMs - sentMs
      // A send is remembered for ages from 0 up to, but excluding, 86_400_000 ms; future
      // timestamps give negative ages and are dropped.
      age in 0 until DEDUP_WINDOW_MS
    }
    if (fresh.size == sentAtMs.size) return this
    return copy(sentAtMs = fresh)
  }

  companion object {
    private const val DAY_MS = 86_400_000L
    private const val DEDUP_WINDOW_MS = 86_400_000L
    private const val DAILY_LIMIT = 30
    private const val PENDING_CAP = 50

    /** Ключ дедупа: отпечаток ошибки и версия приложения. */
    fun key(payload: CrmAppErrorReportPayload): String = "${payload.fingerprint}|${payload.appVersion}"
  }
}
