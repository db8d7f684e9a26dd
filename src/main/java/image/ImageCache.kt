/*
 * Declares an image cache interface with no members, usable only as a type.
 */
package image

interface ImageCache
