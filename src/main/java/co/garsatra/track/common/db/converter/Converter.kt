package co.garsatra.track.common.db.converter

/**
 * Given two types, handles conversion in both directions.
 */
interface Converter <OUT, IN> {

    /**
     * Changes [IN] to [OUT]
     */
    fun convertToModel(input: IN): OUT

    /**
     * Changes [OUT] to [IN]
     */
    fun convertToDatabase(input: OUT): IN
}
