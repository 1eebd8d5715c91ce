/*
 * Marker interface with no members, so implementers must provide nothing.
 */
package co.garsatra.lift.repository.purchase

interface IPurchaseRepository
