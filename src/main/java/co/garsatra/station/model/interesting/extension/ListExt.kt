/*
 * Looks up the content a response points to.
 */
package co.garsatra.station.model.interesting.extension

import co.garsatra.lift.model.common.InterestingContent
import co.garsatra.station.model.interesting.InterestingResponse

/**
 * Casts elements in order until one's id equals contentId; a null or other-typed element before
 * that match, or no match at all, throws.
 */
fun List<Any?>.findContent(interestingResponse: InterestingResponse): InterestingContent =
    first { (it as InterestingContent).id == interestingResponse.contentId } as InterestingContent
