// Stand-in for the Firebase Realtime Database's DataSnapshot: the data at one location when an
// event fired. Only the members this app calls.
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, private val value: Any?) {
    /**
     * In the database's key order.
     */
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { (key, child) -> DataSnapshot(key as String, child) }
            ?: emptyList()

    fun exists(): Boolean = value != null

    /**
     * Builds a bean back through its no-argument constructor; null when there is no data.
     */
    fun <T> getValue(valueType: Class<T>): T? = BeanMapper.fromTree(value, valueType)
}
