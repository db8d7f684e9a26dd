package config

/** The configuration of a page. */
class PageConfig
