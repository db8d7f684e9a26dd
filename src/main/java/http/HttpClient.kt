/*
 * Declares an HTTP client interface with no members, usable only as a type.
 */
package http

interface HttpClient
