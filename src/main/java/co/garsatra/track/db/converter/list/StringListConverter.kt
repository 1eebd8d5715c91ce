package co.garsatra.track.db.converter.list

import co.garsatra.track.common.db.converter.Converter

/**
 * Converts between List<String> and a comma separated String.
 *
 * The current implementation stores the list as a comma separated string
 * and returns it as a List<String> with each entry trimmed.
 */
class StringListConverter : Converter<List<String>, String> {
    override fun convertToModel(input: String): List<String> {
        // Entries containing commas come back split, and an empty list round-trips to a single
        // empty string.
        return input.split(",").map { it.trim() }
    }

    override fun convertToDatabase(input: List<String>): String {
        return input.joinToString(separator = ",")
    }
}
