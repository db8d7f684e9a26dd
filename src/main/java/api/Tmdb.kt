/*
 * Three interfaces with no members, usable only as types.
 */
package api

interface TmdbApi

interface ImageLoader

interface JsonParser
