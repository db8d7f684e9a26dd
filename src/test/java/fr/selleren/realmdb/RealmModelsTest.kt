/*
 * Checks the Realm model classes in two ways. For 22 models loaded by name, the schema their
 * companion builds must agree with the companion's field map, primary key and class kind.
 * Unmanaged instances must keep their values in lists, sets, dictionaries and embedded objects.
 * describe turns the three companion shapes into one Described record, so a single loop can
 * compare them all.
 */
package fr.selleren.realmdb

import fr.selleren.realmdb.migration.RealmCategoryOrderingData
import fr.selleren.realmdb.migration.RealmPlayback
import fr.selleren.realmdb.tables.RealmChannelInGroup
import fr.selleren.realmdb.tables.RealmCloudSyncPreferences
import fr.selleren.realmdb.tables.RealmGroup
import fr.selleren.realmdb.tables.RealmPlaylist
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import playlist.PlaylistType

class RealmModelsTest {

    /**
     * The values the schema loop compares, whichever companion shape they came from.
     */
    private class Described(val schema: RealmClassImpl, val fields: Map<String, Any?>, val primaryKey: Any?, val kind: RealmClassKind)

    /** Each generated companion names its schema, fields, primary key and kind in its own way. */
    private fun describe(companion: Any): Described = when (companion) {
        is realmobject.ModelCompanion -> Described(companion.schema(), companion.fields(), companion.primaryKey(), companion.classKind())
        is realminternal.RealmObjectCompanion -> Described(companion.createSchema(), companion.fields, companion.primaryKey, companion.classKind)
        is realmobject.RealmObjectCompanion -> Described(companion.buildSchema(), companion.propertyMap, null, companion.classKind)
        else -> throw AssertionError("not a model companion: $companion")
    }

    @Test
    fun everyCompanionsSchemaAgreesWithItsFieldsAndPrimaryKey() {
        // Each "folder: names" part becomes full class names; "tables: Channel" gives
        // ...realmdb.tables.RealmChannel.
        val models = ("tables: Channel Epg Episode Group MovieDetails Playlist Series SeriesUserData; migration: Category " +
            "CategoryOrderingData CategoryUserData Channel Epg Episode GroupOrderingData Movie MovieDetails MovieUserData " +
            "Playback Series SeriesDetails SeriesUserData").split("; ").flatMap { part ->
            val (folder, names) = part.split(": ")
            names.split(" ").map { "fr.selleren.realmdb.$folder.Realm$it" }
        }
        // 8 table models plus 14 migration models make 22, so a dropped or doubled name in the
        // string fails here.
        assertEquals(22, models.size)
        for (model in models) {
            // The companion is read reflectively from the class's static Companion field, so the
            // receiver is null.
            val described = describe(Class.forName(model).getField("Companion").get(null))
            val classInfo = described.schema.cinteropClass
            val properties = described.schema.cinteropProperties
            // Each assertion uses the model name as its message, so a failure names the class. The
            // schema's class name is the simple name.
            assertEquals(model, model.substringAfterLast('.'), classInfo.name)
            assertEquals(model, classInfo.numProperties, properties.size.toLong())
            assertEquals(model, described.fields.keys, properties.map { it.name }.toSet())
            assertEquals(model, properties.size, described.fields.size)
            // The class names its primary key, exactly that property is flagged, and the companion points at it.
            assertEquals(model, listOfNotNull(classInfo.primaryKey.ifEmpty { null }), properties.filter { it.isPrimaryKey }.map { it.name })
            // The third companion shape gives no primary key, so this comparison runs only for the
            // other two.
            if (described.primaryKey != null) assertEquals(model, described.fields[classInfo.primaryKey], described.primaryKey)
            // A companion of EMBEDDED kind must have a schema flagged embedded, and any other kind
            // must not.
            assertEquals(model, described.kind == RealmClassKind.EMBEDDED, classInfo.isEmbedded)
        }
    }

    @Test
    fun unmanagedObjectsKeepTheirValuesInListsSetsDictionariesAndEmbeddedObjects() {
        // The defaults built from empty arrays are empty collections of the element type.
        val ordering = RealmCategoryOrderingData()
        // A default instance starts with an empty ordering list that can be added to.
        assertTrue(ordering.ordering.isEmpty())
        ordering.ordering.addAll(listOf(3L, 1L))
        assertEquals(listOf(3L, 1L), ordering.ordering)
        assertTrue(RealmGroup().channels.isEmpty())

        // The channel's key comes from makeKey with the group id and the channel id.
        val channel = RealmChannelInGroup(RealmChannelInGroup.makeKey("g1", "c9"), "c9", "g1", 5L, false)
        val group = RealmGroup("g1", "Sports", 1L, 2L, false, realmSetOf(channel), realmDictionaryOf("c9" to 0))
        // The set already holds this channel, so adding it again leaves a single element.
        group.channels.add(channel)
        group.ordering["c7"] = 1
        assertEquals(setOf(channel), group.channels)
        assertEquals(mapOf("c9" to 0, "c7" to 1), group.ordering.toMap())

        val sync = RealmCloudSyncPreferences(7L, true, "user")
        val playlist = RealmPlaylist(
            "p1", "http://localhost", "account", PlaylistType.Xtream, sync, null, 9L,
            listOf("ts", "m3u8"), listOf("e1"), "Europe/Paris", true,
        )
        // The type is stored as the enum constant's name.
        assertEquals("Xtream", playlist.type)
        assertEquals(listOf("ts", "m3u8"), playlist.allowedOutputFormats)
        assertEquals(listOf("e1"), playlist.epgSources)
        assertEquals(7L, playlist.cloudSyncPreferences!!.latest_sync_date)
        assertEquals(null, playlist.refreshPreferences)
        // Passing null keeps refreshPreferences null, while a default-built playlist gets refresh
        // preferences with a 24-hour interval.
        assertEquals(24L, RealmPlaylist().refreshPreferences!!.intervalInHours)

        // Fields of this model can be set after construction and read back.
        val playback = RealmPlayback().apply { percent = 0.5f; audioLanguage = "fr" }
        assertEquals(0.5f, playback.percent)
        assertEquals("fr", playback.audioLanguage)
    }
}
