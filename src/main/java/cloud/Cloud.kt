/*
 * Declares three member-less interfaces; nothing can be called through them.
 */
package cloud

/** Resolves the addresses of streams, replays and cloud-sync calls. */
interface UrlResolver

interface CloudMapper

interface CloudSettings
