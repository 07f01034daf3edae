// Stand-in for the Firebase Realtime Database's DatabaseReference: a location in the in-memory
// tree. Only the members this app calls. Listener callbacks run on the calling thread before the
// call returns (one at a time, in order; see MemoryTree), not posted to the main thread.
package com.google.firebase.database

class DatabaseReference internal constructor(
    private val tree: MemoryTree,
    private val path: List<String>
) {
    /**
     * A path such as "a/b" goes down several levels; empty segments are ignored.
     */
    fun child(pathString: String): DatabaseReference =
        DatabaseReference(tree, path + segments(pathString))

    /**
     * A bean is stored as its properties; null (or nothing left to store) deletes the location.
     */
    fun setValue(value: Any?) {
        tree.update(listOf(path to BeanMapper.toTree(value)))
    }

    /**
     * Sets each key (a child path) at once, and a null value deletes that child.
     */
    fun updateChildren(update: Map<String, Any?>) {
        tree.update(update.map { (key, value) -> path + segments(key) to BeanMapper.toTree(value) })
    }

    /**
     * Fires now with the current data, then after each change at or under this location.
     */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        tree.addListener(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        tree.removeListener(path, listener)
    }

    /**
     * Fires once with the current data.
     */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        tree.readOnce(path, listener)
    }

    private fun segments(pathString: String): List<String> =
        pathString.split('/').filter { it.isNotEmpty() }
}
