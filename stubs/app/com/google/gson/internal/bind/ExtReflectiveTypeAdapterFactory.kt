// Stand-in: the reflective adapter factory of the app's extended Gson, which no registry serves.
// Classes name it in @JsonAdapter. It reads and writes like Gson's own reflective adapter, and
// refuses a JSON object that lacks a field marked @Must (or sends it as null).
package com.google.gson.internal.bind

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class ExtReflectiveTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val required = mustNames(type.rawType)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                val tree = elementAdapter.read(reader)
                if (tree is JsonObject) {
                    for (name in required) {
                        val element = tree.get(name)
                        if (element == null || element.isJsonNull) {
                            throw JsonParseException("${type.rawType.name}: required field '$name' is missing")
                        }
                    }
                }
                return delegate.fromJsonTree(tree)
            }
        }
    }

    /**
     * JSON names of the @Must fields of the class and its superclasses.
     */
    private fun mustNames(raw: Class<*>): List<String> {
        val names = mutableListOf<String>()
        var cls: Class<*>? = raw
        while (cls != null && cls != Any::class.java) {
            for (field in cls.declaredFields) {
                if (field.isAnnotationPresent(Must::class.java)) {
                    names.add(field.getAnnotation(SerializedName::class.java)?.value ?: field.name)
                }
            }
            cls = cls.superclass
        }
        return names
    }
}
