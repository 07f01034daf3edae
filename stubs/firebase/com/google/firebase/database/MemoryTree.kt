// Part of the Firebase Realtime Database stand-in: the in-memory data of one database and its
// value listeners. Data is a tree of maps (children in Firebase key order) with String, Long,
// Double and Boolean leaves; a map is never changed once built, so a snapshot keeps its data.
// Events are queued and delivered one at a time in order, on the thread that made the call (or
// on the thread already delivering), outside the lock.
package com.google.firebase.database

import java.util.TreeMap

internal class MemoryTree {
    private class Registration(val path: List<String>, val listener: ValueEventListener)

    private class Event(val registration: Registration?, val listener: ValueEventListener, val snapshot: DataSnapshot)

    private var root: Any? = null
    private val registrations = ArrayList<Registration>()
    private val events = ArrayDeque<Event>()
    private var delivering = false

    fun addListener(path: List<String>, listener: ValueEventListener) {
        synchronized(this) {
            val registration = Registration(path, listener)
            registrations.add(registration)
            events.add(Event(registration, listener, snapshot(path)))
        }
        deliver()
    }

    fun readOnce(path: List<String>, listener: ValueEventListener) {
        synchronized(this) { events.add(Event(null, listener, snapshot(path))) }
        deliver()
    }

    fun removeListener(path: List<String>, listener: ValueEventListener) {
        synchronized(this) { registrations.removeAll { it.path == path && it.listener === listener } }
    }

    /**
     * Applies all changes together, then fires each listener whose data changed.
     */
    fun update(changes: List<Pair<List<String>, Any?>>) {
        synchronized(this) {
            val affected = registrations.filter { registration ->
                changes.any { (path, _) ->
                    path.startsWith(registration.path) || registration.path.startsWith(path)
                }
            }
            val before = affected.map { valueAt(it.path) }
            for ((path, value) in changes) root = put(root, path, value)
            affected.forEachIndexed { i, registration ->
                if (valueAt(registration.path) != before[i])
                    events.add(Event(registration, registration.listener, snapshot(registration.path)))
            }
        }
        deliver()
    }

    private fun deliver() {
        synchronized(this) {
            if (delivering) return
            delivering = true
        }
        try {
            while (true) {
                val event = synchronized(this) {
                    events.removeFirstOrNull().also { if (it == null) delivering = false }
                } ?: return
                // A listener removed after its event was queued is not called.
                val live = event.registration == null ||
                        synchronized(this) { event.registration in registrations }
                if (live) event.listener.onDataChange(event.snapshot)
            }
        } catch (e: Throwable) {
            synchronized(this) { delivering = false }
            throw e
        }
    }

    private fun snapshot(path: List<String>) = DataSnapshot(path.lastOrNull(), valueAt(path))

    private fun valueAt(path: List<String>): Any? =
        path.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        val children = TreeMap<String, Any>(KEY_ORDER)
        (node as? Map<*, *>)?.forEach { (key, child) -> children[key as String] = child!! }
        val child = put(children[path[0]], path.subList(1, path.size), value)
        if (child == null) children.remove(path[0]) else children[path[0]] = child
        return children.ifEmpty { null }
    }

    private fun List<String>.startsWith(prefix: List<String>) =
        size >= prefix.size && subList(0, prefix.size) == prefix

    companion object {
        private val INT_KEY = Regex("-?(0|[1-9][0-9]*)")

        /**
         * Firebase's key order: keys that are 32-bit integers first, by value, then the rest as
         * strings.
         */
        val KEY_ORDER = Comparator<String> { a, b ->
            val intA = if (INT_KEY.matches(a)) a.toIntOrNull() else null
            val intB = if (INT_KEY.matches(b)) b.toIntOrNull() else null
            when {
                intA != null && intB != null -> intA.compareTo(intB).takeIf { it != 0 } ?: a.compareTo(b)
                intA != null -> -1
                intB != null -> 1
                else -> a.compareTo(b)
            }
        }
    }
}
