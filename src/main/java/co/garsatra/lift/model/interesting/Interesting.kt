/*
 * Holds one entry of interesting content with its type and optional payload. ContentType maps raw
 * type strings to enum constants and falls back to UNKNOWN.
 */
package co.garsatra.lift.model.interesting

import co.garsatra.lift.model.common.InterestingContent

data class Interesting(
  var id: String = "",
  var contentId: String = "",
  var contentType: ContentType = ContentType.UNKNOWN,
  var content: InterestingContent? = null,
  var displayType: Int = -1,
  var parentId: String? = null,
  var position: Int = -1,
) {

  enum class ContentType(val contentType: String) {
    CATEGORY("category"),
    EVENT("event"),
    GROUP("group"),
    UNKNOWN("unknown");

    companion object {
      /**
       * The match is exact and case-sensitive, so "Group" returns UNKNOWN.
       */
      fun get(contentType: String): ContentType {
        for (e in values()) {
          if (e.contentType == contentType) return e
        }
        return UNKNOWN
      }
    }
  }
}
