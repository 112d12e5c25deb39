/*
 * Provides one shared Gson and wrappers that log failures and return null instead of throwing. The
 * Gson has a factory that rejects objects whose @Must fields are absent or null. That factory
 * scans each type, including its superclasses, for such fields. It wraps Gson's normal adapter
 * only for those types: it reads the JSON into a tree, checks the names, and then binds the tree.
 * The aliases at the end route to the same instance and helpers.
 */
package com.lanlatix.frame.data.json

import app.AppHolder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

/**
 * The Gson is built once, on first use, and shared by every helper below.
 */
private val gsonLazy = lazy { GsonBuilder().registerTypeAdapterFactory(MustFieldsFactory).create() }

/** Fails the parse of an object whose [Must] field the JSON lacks or gives as null. */
private object MustFieldsFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Each field's JSON name comes from @SerializedName when present, otherwise from the field
        // name, so checks match the keys in the JSON.
        val names = generateSequence<Class<*>>(type.rawType) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }.filter { it.isAnnotationPresent(Must::class.java) }
            .map { it.getAnnotation(SerializedName::class.java)?.value ?: it.name }.toList()
        // Returning null lets Gson fall through to the next factory, so types without @Must fields
        // skip the tree step.
        if (names.isEmpty()) return null
        // getDelegateAdapter skips this factory, so the wrapped adapter does not call back into
        // it.
        val delegate = gson.getDelegateAdapter(this, type)
        val trees = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T {
                val tree = trees.read(reader)
                // A key fails when get returns null (absent) or returns JsonNull. For example,
                // with @Must id, both {} and {"id":null} throw. A tree that is not a JSON object
                // skips the check.
                names.firstOrNull { tree.isJsonObject && tree.asJsonObject.get(it)?.isJsonNull != false }
                    ?.let { throw JsonParseException("missing @Must field $it in ${type.rawType.name}") }
                return delegate.fromJsonTree(tree)
            }
        }
    }
}

fun getGson() : Gson {
    return gsonLazy.value
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T: Any> String?.fromJson2(clazz: Class<T>): T? {
    return try {
        getGson().fromJson(this, clazz)
    } catch (e: Exception) {
        AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
        null
    }
}

fun <T> String?.fromJsonType(typeOfT: Type): T? {
    return try {
        getGson().fromJson(this, typeOfT)
    } catch (e: Exception) {
        AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
        null
    }
}

/** [fromJsonType] with the type taken from [T] (`config.fromJsonType<List<TagConfigValue>>()`). */
inline fun <reified T> String?.fromJsonType(): T? =
    fromJsonType(object : com.google.gson.reflect.TypeToken<T>() {}.type)

fun Any?.toJson2(): String? {
    try {
        return getGson().toJson(this)
    } catch (e: Exception) {
        AppHolder.logger.e("tag_gson", "toJsonErrorNull, e:$e")
        return null
    }
}

// The same Gson and conversions under the other names callers use.
@get:JvmName("gsonValue")
val gson: Gson get() = getGson()

fun gson(): Gson = getGson()

@JvmName("toJsonOf")
fun toJson(value: Any?): String? = value.toJson2()

fun Any?.toJson(): String? = toJson2()

fun toJsonString(value: Any?): String? = value.toJson2()

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Any> String?.fromJson(clazz: Class<T>): T? = fromJson2(clazz)
