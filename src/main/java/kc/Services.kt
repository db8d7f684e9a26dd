/*
 * Declares six interfaces with no members, named for media, stream, header, purchase,
 * stored-object and playback-state services.
 */
package kc

interface MediaRepository

interface StreamRepository

interface HeaderProvider

interface PurchaseClient

interface ManagedRealmObject

interface PlaybackStateStore
