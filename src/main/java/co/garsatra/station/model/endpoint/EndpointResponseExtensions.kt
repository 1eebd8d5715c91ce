/*
 * Returns a reply's first payload block; first() throws NoSuchElementException when data is empty.
 */
package co.garsatra.station.model.endpoint

fun EndpointResponse.getPayload() = data.first()
