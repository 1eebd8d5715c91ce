package co.garsatra.track.common.mapper

/**
 * Handles mapping given input to different output. Typically used for
 * single-direction conversions.
 */
interface Mapper <OUT, IN> {

    /**
     * Given an [IN] object, returns the correlating [OUT].
     */
    fun map(input: IN): OUT
}
