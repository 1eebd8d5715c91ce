/*
 * Key names for user properties that PropertyManager writes through Firebase.
 */
package garsatra.de.src.application.util.property

object FirebaseProperties {
    const val REGISTERED = "registered"
}
