/*
 * Two-way conversion contract between a model `OUT` and a response `IN`.
 */
package co.garsatra.station.mapper

import java.text.ParseException

interface Mapper<OUT, IN> {

    @Throws(ParseException::class)
    fun mapToModel(input: IN): OUT

    fun mapToResponse(input: OUT): IN
}
