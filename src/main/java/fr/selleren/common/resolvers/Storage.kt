/*
 * Declares five interfaces with no members, named for an HTTP client factory, three data access
 * objects and a cache provider.
 */
package fr.selleren.common.resolvers

interface OkHttpClientFactory

interface PlaylistDao

interface MovieDao

interface SeriesDao

interface CacheProvider
