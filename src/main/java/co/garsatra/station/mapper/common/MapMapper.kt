/*
 * Copies a nullable string map into a new mutable map, so a null input becomes an empty map.
 */
package co.garsatra.station.mapper.common

import co.garsatra.station.mapper.Mapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MapMapper @Inject constructor() : Mapper<Map<String, String>, Map<String, String>?> {
    override fun mapToModel(input: Map<String, String>?): Map<String, String> {
        // The copy is a separate map, so later changes to the input map do not reach it.
        return mutableMapOf<String, String>().apply {
            input?.forEach {
                put(it.key, it.value)
            }
        }
    }

    override fun mapToResponse(input: Map<String, String>): Map<String, String>? {
        TODO("not implemented")
    }
}
