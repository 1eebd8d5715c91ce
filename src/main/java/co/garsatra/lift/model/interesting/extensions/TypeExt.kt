package co.garsatra.lift.model.interesting.extensions

import co.garsatra.lift.model.interesting.Interesting
import java.util.Locale

/**
 * Lowercases with the root locale first, so input case is ignored.
 */
fun String.toContentType() = lowercase(Locale.ROOT).let { Interesting.ContentType.get(it) }

fun Interesting.ContentType.fromContentType() = contentType
