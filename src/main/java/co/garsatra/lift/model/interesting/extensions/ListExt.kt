/*
 * Keeps only entries whose content is set, in their original order.
 */
package co.garsatra.lift.model.interesting.extensions

import co.garsatra.lift.model.interesting.Interesting

fun List<Interesting>.cleanUp() = filter { it.content != null }
