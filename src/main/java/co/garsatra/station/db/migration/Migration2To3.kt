/*
 * Moves the schema from version 2 to 3. It adds categories and events tables and rebuilds groups
 * and interesting so that their ids become TEXT instead of INTEGER. Each rebuild follows the same
 * order: create a _temp table with the new types, copy every column across, drop the original,
 * then rename the copy. The copies keep all existing rows, while the two new tables start empty.
 * Room checks the tables afterwards against the declared entities, so these column lists must stay
 * in step with them.
 */
package co.garsatra.station.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The categories and events tables follow the paired-column layout of groups, with one set of
 * columns carrying a suffix such as _category or _event and one set without. Each table is keyed
 * on its suffixed id, which is TEXT. Events also keep allDay_event, startDate_event and
 * endDate_event as required INTEGER columns, while the group colour, name and tree image copied
 * onto an event may be null. Any later insert that leaves out a NOT NULL column is rejected by
 * SQLite.
 */
class Migration2To3 : Migration(2, 3) {
  /**
   * SQLite converts a value by the affinity of its target column, so an INTEGER id 42 copied into
   * the TEXT id_group becomes the text '42', and a later lookup by the string "42" matches it. The
   * INSERT and SELECT lists pair columns by position, so both list every old column in the same
   * order. A column left out would get null, which the NOT NULL columns refuse. Dropping before
   * renaming frees the original name, and any other order fails on a name clash or a missing
   * table.
   */
  override fun migrate(database: SupportSQLiteDatabase) {
    // create new category table
    database.execSQL("CREATE TABLE categories (id_category TEXT NOT NULL, id INTEGER NOT NULL, badgeCount_category INTEGER, badgeCount INTEGER, bodyText_category TEXT NOT NULL, bodyText TEXT NOT NULL, color_category INTEGER, color INTEGER, created_category INTEGER NOT NULL, created INTEGER NOT NULL, ctaLink_category TEXT, ctaLink TEXT, ctaText_category TEXT NOT NULL, ctaText TEXT NOT NULL, description_category TEXT NOT NULL, description TEXT NOT NULL, displayName_category TEXT NOT NULL, displayName TEXT NOT NULL, gridImage_category TEXT, gridImage TEXT, categoryOwner_category INTEGER NOT NULL, image_category TEXT, image TEXT, isMember_category INTEGER NOT NULL, keywords_category TEXT NOT NULL, keywords TEXT NOT NULL, location_category TEXT NOT NULL, location TEXT NOT NULL, modified_category INTEGER NOT NULL, modified INTEGER NOT NULL, name_category TEXT NOT NULL, name TEXT NOT NULL, treeImage_category TEXT, treeImage TEXT, PRIMARY KEY(id_category))")

    // create event table
    database.execSQL("CREATE TABLE events (id_event TEXT NOT NULL, id TEXT NOT NULL, allDay_event INTEGER NOT NULL, startDate_event INTEGER NOT NULL, endDate_event INTEGER NOT NULL, badgeCount_event INTEGER, badgeCount INTEGER, bodyText_event TEXT NOT NULL, bodyText TEXT NOT NULL, color_event INTEGER, color INTEGER, created_event INTEGER NOT NULL, created INTEGER NOT NULL, ctaLink_event TEXT, ctaLink TEXT, ctaText_event TEXT NOT NULL, ctaText TEXT NOT NULL, description_event TEXT NOT NULL, description TEXT NOT NULL, displayName_event TEXT NOT NULL, displayName TEXT NOT NULL, gridImage_event TEXT, gridImage TEXT, groupColor_event INTEGER, groupName_event TEXT, groupTreeImage_event TEXT, image_event TEXT, image TEXT, keywords_event TEXT NOT NULL, keywords TEXT NOT NULL, location_event TEXT NOT NULL, location TEXT NOT NULL, modified_event INTEGER NOT NULL, modified INTEGER NOT NULL, name_event TEXT NOT NULL, name TEXT NOT NULL, treeImage_event TEXT, treeImage TEXT, PRIMARY KEY(id_event))")

    // change group table
    database.execSQL("CREATE TABLE groups_temp (id_group TEXT NOT NULL, id TEXT NOT NULL, badgeCount_group INTEGER, badgeCount INTEGER, bodyText_group TEXT NOT NULL, bodyText TEXT NOT NULL, color_group INTEGER, color INTEGER, created_group INTEGER NOT NULL, created INTEGER NOT NULL, ctaLink_group TEXT, ctaLink TEXT, ctaText_group TEXT NOT NULL, ctaText TEXT NOT NULL, description_group TEXT NOT NULL, description TEXT NOT NULL, displayName_group TEXT NOT NULL, displayName TEXT NOT NULL, gridImage_group TEXT, gridImage TEXT, groupOwner_group INTEGER NOT NULL, image_group TEXT, image TEXT, isMember_group INTEGER NOT NULL, keywords_group TEXT NOT NULL, keywords TEXT NOT NULL, location_group TEXT NOT NULL, location TEXT NOT NULL, modified_group INTEGER NOT NULL, modified INTEGER NOT NULL, name_group TEXT NOT NULL, name TEXT NOT NULL, treeImage_group TEXT, treeImage TEXT, PRIMARY KEY(id_group))")

    // copy the data
    database.execSQL("INSERT INTO groups_temp (id_group, id, badgeCount_group, badgeCount, bodyText_group, bodyText, color_group, color, created_group, created, ctaLink_group, ctaLink, ctaText_group, ctaText, description_group, description, displayName_group, displayName, gridImage_group, gridImage, groupOwner_group, image_group, image, isMember_group, keywords_group, keywords, location_group, location, modified_group, modified , name_group, name, treeImage_group, treeImage)" +
        "SELECT id_group, id, badgeCount_group, badgeCount, bodyText_group, bodyText, color_group, color, created_group, created, ctaLink_group, ctaLink, ctaText_group, ctaText, description_group, description, displayName_group, displayName, gridImage_group, gridImage, groupOwner_group, image_group, image, isMember_group, keywords_group, keywords, location_group, location, modified_group, modified , name_group, name, treeImage_group, treeImage FROM groups")

    // remove the old table
    database.execSQL("DROP TABLE groups")

    // change the table name to the correct one
    database.execSQL("ALTER TABLE groups_temp RENAME TO groups")

    // change interesting table
    database.execSQL("CREATE TABLE interesting_temp (id_interesting TEXT NOT NULL, contentId_interesting TEXT NOT NULL, contentType_interesting TEXT NOT NULL, displayType_interesting INTEGER NOT NULL, parentId_interesting TEXT, position_interesting INTEGER NOT NULL, interestingContent_id TEXT, interestingContent_badgeCount INTEGER, interestingContent_bodyText TEXT, interestingContent_color INTEGER, interestingContent_created INTEGER, interestingContent_ctaLink TEXT, interestingContent_ctaText TEXT, interestingContent_description TEXT, interestingContent_displayName TEXT, interestingContent_gridImage TEXT, interestingContent_image TEXT, interestingContent_keywords TEXT, interestingContent_location TEXT, interestingContent_modified INTEGER, interestingContent_name TEXT, interestingContent_treeImage TEXT, PRIMARY KEY(id_interesting))")

    // copy the data
    database.execSQL("INSERT INTO interesting_temp (id_interesting, contentId_interesting, contentType_interesting, displayType_interesting, parentId_interesting, position_interesting, interestingContent_id, interestingContent_badgeCount, interestingContent_bodyText, interestingContent_color, interestingContent_created, interestingContent_ctaLink, interestingContent_ctaText, interestingContent_description, interestingContent_displayName, interestingContent_gridImage, interestingContent_image, interestingContent_keywords, interestingContent_location, interestingContent_modified, interestingContent_name, interestingContent_treeImage)" +
        " SELECT id_interesting, contentId_interesting, contentType_interesting, displayType_interesting, parentId_interesting, position_interesting, interestingContent_id, interestingContent_badgeCount, interestingContent_bodyText, interestingContent_color, interestingContent_created, interestingContent_ctaLink, interestingContent_ctaText, interestingContent_description, interestingContent_displayName, interestingContent_gridImage, interestingContent_image, interestingContent_keywords, interestingContent_location, interestingContent_modified, interestingContent_name, interestingContent_treeImage FROM interesting")

    // remove old table
    database.execSQL("DROP TABLE interesting")

    // change the table name to the correct one
    database.execSQL("ALTER TABLE interesting_temp RENAME TO interesting")
  }
}
