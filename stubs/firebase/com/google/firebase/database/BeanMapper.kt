// Part of the Firebase Realtime Database stand-in: turns values into the stored tree and back.
// A bean is stored as Firebase stores it, as its bean properties (public getX()/isX() getters,
// named with their leading capitals lower-cased), leaving out @Exclude ones and nulls; a list is
// stored under the keys "0", "1", .... Reading back hands the data to Gson as JSON, which builds
// the bean through its no-argument constructor and fills its fields by property name (skipping
// fields whose getter is @Exclude).
package com.google.firebase.database

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.TreeMap

internal object BeanMapper {
    private val gson: Gson = GsonBuilder()
        .setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean =
                f.getAnnotation(Exclude::class.java) != null ||
                        getterOf(f.declaringClass, f.name)?.isAnnotationPresent(Exclude::class.java) == true

            override fun shouldSkipClass(clazz: Class<*>): Boolean = false
        })
        // A field is read under the name its getter is stored under, e.g. isActive as "active".
        .setFieldNamingStrategy { field -> getterOf(field.declaringClass, field.name)?.let(::propertyName) ?: field.name }
        .create()

    /**
     * A value that no case below matches, an array included, is stored through its getters alone.
     * Public fields without a getter are dropped, and an array ends up as null. Firebase also
     * stores public fields and rejects arrays.
     */
    fun toTree(value: Any?): Any? = when (value) {
        null -> null
        is String, is Boolean -> value
        is Int, is Long, is Short, is Byte -> (value as Number).toLong()
        is Float, is Double -> (value as Number).toDouble()
        is Enum<*> -> value.name
        is Map<*, *> -> children(value.entries.map { (key, child) -> key.toString() to child })
        is Collection<*> -> children(value.mapIndexed { i, child -> i.toString() to child })
        else -> children(beanProperties(value))
    }

    fun <T> fromTree(value: Any?, valueType: Class<T>): T? =
        if (value == null) null else gson.fromJson(toJson(value), valueType)

    private fun children(entries: List<Pair<String, Any?>>): Map<String, Any>? {
        val map = TreeMap<String, Any>(MemoryTree.KEY_ORDER)
        for ((key, child) in entries) toTree(child)?.let { map[key] = it }
        return map.ifEmpty { null }
    }

    private fun beanProperties(bean: Any): List<Pair<String, Any?>> =
        bean.javaClass.methods
            .filter {
                it.parameterCount == 0 && !Modifier.isStatic(it.modifiers) && !it.isBridge &&
                        !it.isSynthetic && it.declaringClass != Any::class.java &&
                        !it.isAnnotationPresent(Exclude::class.java)
            }
            .mapNotNull { method -> propertyName(method)?.let { it to method.invoke(bean) } }

    private fun propertyName(method: Method): String? {
        val name = method.name
        val rest = when {
            name.startsWith("get") && name.length > 3 && method.returnType != Void.TYPE -> name.substring(3)
            name.startsWith("is") && name.length > 2 && method.returnType == Boolean::class.javaPrimitiveType -> name.substring(2)
            else -> return null
        }
        val leadingCapitals = rest.takeWhile { it.isUpperCase() }.length
        return rest.substring(0, leadingCapitals).lowercase() + rest.substring(leadingCapitals)
    }

    private fun getterOf(owner: Class<*>, fieldName: String): Method? {
        val capitalized = fieldName.replaceFirstChar { it.uppercaseChar() }
        val names = listOf("get$capitalized", "is$capitalized", fieldName)
        return owner.declaredMethods.firstOrNull {
            it.name in names && it.parameterCount == 0 && propertyName(it) != null
        }
    }

    private fun toJson(value: Any): JsonElement = when (value) {
        is Map<*, *> -> {
            val keys = value.keys.map { it as String }
            // Only keys exactly "0", "1", ... in iteration order read back as a JSON array.
            // Firebase also turns sparse integer keys into a list with null gaps when over half
            // the range is filled.
            if (keys == keys.indices.map { it.toString() })
                JsonArray().apply { value.values.forEach { add(toJson(it!!)) } }
            else
                JsonObject().apply { value.forEach { (key, child) -> add(key as String, toJson(child!!)) } }
        }
        is String -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        else -> throw DatabaseException("Cannot read a value of type ${value.javaClass.name}")
    }
}
