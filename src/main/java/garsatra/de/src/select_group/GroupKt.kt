/*
 * Defines the default personal group and turns a LoopingGroup into a Group, with null becoming
 * personal.
 */
@file:JvmName("GroupKt")

package garsatra.de.src.select_group

import garsatra.de.src.R
import garsatra.de.src.application.App
import garsatra.de.src.legacy.model.LoopingGroup
import garsatra.de.src.legacy.util.DataManager
import garsatra.de.src.legacy.util.GroupUtil

/**
 * Built once when this file's class is first loaded, so App and DataManager must already be ready.
 */
val personal = Group(
    App.getInstance().getString(R.string.personal_event),
    "personal",
    "#8591a1",
    listOf(DataManager.getInstance().user))

fun LoopingGroup?.asGroup() = if (this == null) personal else {
    Group(name, groupId, colour, GroupUtil.getGroupUsers(members))
}
