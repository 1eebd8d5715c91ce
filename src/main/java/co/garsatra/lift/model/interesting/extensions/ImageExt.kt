package co.garsatra.lift.model.interesting.extensions

import co.garsatra.lift.model.interesting.Interesting

/**
 * Each returns null when content is null, with no fallback.
 */
fun Interesting.getImage(): String? = content?.image

fun Interesting.getGridImage(): String? = content?.treeImage

fun Interesting.getTreeImage(): String? = content?.treeImage
