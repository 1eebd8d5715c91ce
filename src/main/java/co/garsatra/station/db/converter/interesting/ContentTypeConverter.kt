/*
 * Maps the interesting content type to a string column value and back through the two extension
 * functions. Because it is registered on the database, any ContentType field is stored as text,
 * and the two functions must invert each other for a stored value to read back unchanged.
 */
package co.garsatra.station.db.converter.interesting

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.interesting.extensions.fromContentType
import co.garsatra.lift.model.interesting.extensions.toContentType
import co.garsatra.track.common.db.converter.Converter

class ContentTypeConverter : Converter<Interesting.ContentType, String> {
  override fun convertToModel(input: String): Interesting.ContentType {
    return input.toContentType()
  }

  override fun convertToDatabase(input: Interesting.ContentType): String {
    return input.fromContentType()
  }
}
