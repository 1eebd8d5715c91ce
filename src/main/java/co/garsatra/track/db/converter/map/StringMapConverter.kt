/*
 * Stores a string-to-string map as a JSON string and parses it back, creating a new Gson instance
 * on each call.
 */
package co.garsatra.track.db.converter.map

import co.garsatra.track.common.db.converter.Converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringMapConverter: Converter<Map<String, String>, String> {
    override fun convertToModel(input: String): Map<String, String> {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds a
        // Map<String, String>.
        val listType = object : TypeToken<Map<String, String>>() {}.type
        return Gson().fromJson(input, listType)
    }

    override fun convertToDatabase(input: Map<String, String>): String {
        return Gson().toJson(input)
    }
}
