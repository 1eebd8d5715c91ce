package co.garsatra.track.db.converter.list

import co.garsatra.track.common.db.converter.Converter

/**
 * Converts between ArrayList<String> and a comma separated String.
 *
 * The current implementation stores the list as a comma separated string
 * and returns it as an ArrayList<String> with each entry trimmed.
 */
class StringArrayListConverter : Converter<ArrayList<String>, String> {
    override fun convertToModel(input: String): ArrayList<String> {
        // Entries containing commas split into several on read, and an empty list saved as ""
        // reads back as one empty entry.
        return ArrayList(input.split(",").map { it.trim() })
    }

    override fun convertToDatabase(input: ArrayList<String>): String {
        return input.joinToString(separator = ",")
    }
}
