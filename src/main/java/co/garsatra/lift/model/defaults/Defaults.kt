/*
 * Mutable settings record whose constructor defaults fill each reminder list with one string
 * value.
 */
package co.garsatra.lift.model.defaults

data class Defaults(
    var id: Int = 444,

    var nonAllDayReminders: ArrayList<String> = arrayListOf("15"),
    var allDayReminders: ArrayList<String> = arrayListOf("-600"),
    var groupId: String = "",
    var birthdayReminders: ArrayList<String> = arrayListOf("-480")
)
