/*
 * Two interfaces with no members, usable only as types.
 */
package database

interface ContentDatabase

interface XtreamDatabase
