/*
 * Checks kotlinx.serialization of the sync and premium entities with the default Json instance.
 * Enums are encoded by constant name and Instants as ISO-8601 strings, and decoding gives back
 * objects equal to the originals. It also checks that pending content builds lookup keys from
 * either its content id or its episode id.
 */
package fr.selleren.common.entities.nextv_cloud

import keys.ContentKey
import keys.IdKey
import kotlinx.datetime.Instant
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EntitiesTest {
    private val date = Instant.parse("2024-03-01T10:15:30Z")
    /**
     * Positional arguments; 42 and 7 are the content id and episode id that
     * pendingContentKeysByContentOrEpisode expects.
     */
    private val pending = SyncEntities.PendingContent("p1", date, false, SyncEntities.ContentType.Series, 42, 7, 0.5f, 1000)

    @Test
    fun syncPayloadsRoundTripWithEnumsByName() {
        val user = SyncEntities.User(
            "u1",
            listOf(SyncEntities.Device("d1", "TV", "Living room", date, date, true, SyncEntities.Platform.AndroidTv)),
            listOf(SyncEntities.Playlist("p1", "Home", "http://localhost", date, date)),
            listOf("old"),
            listOf("off"),
            listOf(SyncEntities.FavoriteContent("p1", true, date, SyncEntities.ContentType.Movie, 3)),
            listOf(pending),
            listOf(SyncEntities.Group("g1", "Kids", SyncEntities.ContentType.Channel, date, date,
                listOf(SyncEntities.ItemInGroup(5, "p1", date, false)), false))
        )
        val json = Json.encodeToString(user)
        // Enums must appear by constant name, not ordinal, in the encoded text.
        assertTrue(json.contains("\"platform\":\"AndroidTv\"") && json.contains("\"type\":\"Series\""))
        assertTrue(json.contains("\"2024-03-01T10:15:30Z\""))
        // The round trip relies on data-class equality across the nested devices, playlists,
        // favourites and groups.
        assertEquals(user, Json.decodeFromString<SyncEntities.User>(json))

        val update = SyncEntities.UpdateData(listOf("p1"), listOf(pending))
        // The generic UpdateData is decoded with its type argument given explicitly, so the list
        // element type is known.
        assertEquals(update, Json.decodeFromString<SyncEntities.UpdateData<SyncEntities.PendingContent>>(Json.encodeToString(update)))
    }

    @Test
    fun pendingContentKeysByContentOrEpisode() {
        // identifier() pairs the playlist with content id 42, while episodeIdentifier() uses
        // episode id 7.
        assertEquals(ContentKey("p1", IdKey(42)), pending.identifier())
        assertEquals(ContentKey("p1", IdKey(7)), pending.episodeIdentifier())
    }

    @Test
    fun premiumStatusRoundTripsWithIsoInstants() {
        val status = PremiumEntities.UserStatus(
            PremiumEntities.AuthorizationStatus.DeviceNotAuthorized,
            listOf(PremiumEntities.Purchase("premium", date))
        )
        val json = Json.encodeToString(status)
        // The exact string fixes the property names, their order and the ISO form of the instant.
        assertEquals(
            "{\"authorization\":\"DeviceNotAuthorized\",\"purchases\":[{\"id\":\"premium\",\"date\":\"2024-03-01T10:15:30Z\"}]}",
            json
        )
        assertEquals(status, Json.decodeFromString<PremiumEntities.UserStatus>(json))
    }
}
