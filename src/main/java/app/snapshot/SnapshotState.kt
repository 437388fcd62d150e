/*
 * Holds a value as a chain of l_2 records headed by next, and reads and writes go through g_2
 * helpers against the current snapshot. Reads try a lookup without a lock and fall back to a
 * locked lookup from the first record. Writes are skipped when policy.b judges the values equal.
 * Otherwise they update a record under the g_2.b lock and then call the snapshot's c callback.
 */
package app.snapshot

import app.snapshot.l_2
import app.snapshot.o_2
import app.nav.a_2
import app.nav.g_2
import app.nav.h_2
import app.nav.i_2

abstract class SnapshotState(value: Any?, override val policy: o_2) :
    h_2 {

    private var next: l_2 = l_2(value)

    val debuggerDisplayValue: Any?
        get() = (g_2.a(next) as l_2).c

    override var value: Any?
        get() {
            val next = this.next
            val snapshot = g_2.b()
            var record = g_2.e(next, snapshot.b, snapshot.a)
            // A null record triggers one retry under the lock from getFirstStateRecord; a second
            // null throws.
            if (record == null) {
                record = synchronized(g_2.b) {
                    val current = g_2.b()
                    g_2.e(getFirstStateRecord(), current.b, current.a)
                        ?: throw IllegalStateException("Reading a state that was created after the snapshot was taken or in a snapshot that has not yet been applied")
                }
            }
            return (record as l_2).c
        }
        set(v) {
            val newValue = v
            val candidate = g_2.a(next) as l_2
            // An equal value per policy.b writes no record and fires no callback.
            if (!policy.b(candidate.c, newValue)) {
                val next = this.next
                val snapshot = synchronized(g_2.b) {
                    val current = g_2.b()
                    (g_2.d(next, this, current, candidate) as l_2).c = newValue
                    current
                }
                (snapshot as a_2).c?.invoke(this)
            }
        }


    open fun component1(): Any? = value

    open fun component2(): (Any?) -> Unit = { value = it }

    open fun getFirstStateRecord(): i_2 = next

    open fun mergeRecords(
        previous: i_2,
        current: i_2,
        applied: i_2
    ): i_2? {
        previous as l_2
        current as l_2
        applied as l_2
        // Differing current and applied values call policy.a() and return null; equal ones keep
        // current.
        if (!policy.b(current.c, applied.c)) {
            policy.a()
            return null
        }

        return current
    }

    open fun prependStateRecord(value: i_2) {
        next = value as l_2
    }

    override fun toString(): String {
        val currentRecord = g_2.a(next) as l_2
        return "MutableState(value=${currentRecord.c})@${hashCode()}"
    }
}
