/*
 * Defines the stored EPG source record, serialized with kotlinx.serialization, along with a
 * serializer that stores its OkHttp URL as plain text.
 */
package model

import kotlin.time.Duration
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * An XMLTV programme guide: [history] is how far back its programmes are kept, [offset] the minutes
 * added to their times, [relatedPlaylistId] the playlist it was added for, if any.
 */
@Serializable
data class EpgSource(
    val id: String,
    val name: String,
    @Serializable(with = HttpUrlSerializer::class) val url: HttpUrl,
    val refreshInterval: Duration,
    val lastUpdate: Instant,
    val history: Duration,
    val relatedPlaylistId: String?,
    val offset: Long,
)

/** Writes an [HttpUrl] as its text. */
object HttpUrlSerializer : KSerializer<HttpUrl> {
    /**
     * Declared as a primitive string, so formats such as JSON write a plain string, not an object.
     */
    override val descriptor = PrimitiveSerialDescriptor("okhttp3.HttpUrl", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: HttpUrl) = encoder.encodeString(value.toString())

    /**
     * toHttpUrl throws on text that is not an http or https URL, which fails decoding of the whole
     * source.
     */
    override fun deserialize(decoder: Decoder): HttpUrl = decoder.decodeString().toHttpUrl()
}
