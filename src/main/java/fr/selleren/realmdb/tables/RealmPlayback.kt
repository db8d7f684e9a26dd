/*
 * Stores one playback record inside a parent Realm object: date, duration and position in
 * milliseconds, a deleted flag and optional languages.
 */
package fr.selleren.realmdb.tables

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Realm creates instances through the empty primary constructor.
 */
class RealmPlayback() : EmbeddedRealmObject {

    var date: Long = 0

    var duration_ms: Long = 0

    var position_ms: Long = 0

    var is_deleted: Boolean = false

    var audio_language: String? = null

    var subtitles_language: String? = null

    /**
     * Both language fields stay null until assigned later.
     */
    constructor(date: Long, duration_ms: Long, position_ms: Long, is_deleted: Boolean) : this() {
        this.date = date
        this.duration_ms = duration_ms
        this.position_ms = position_ms
        this.is_deleted = is_deleted
        this.audio_language = null
        this.subtitles_language = null
    }

    /**
     * Lists every field, languages included.
     */
    override fun toString(): String =
        "RealmPlayback(date=$date, duration_ms=$duration_ms, position_ms=$position_ms, is_deleted=$is_deleted, " +
            "audio_language=$audio_language, subtitles_language=$subtitles_language)"

}
