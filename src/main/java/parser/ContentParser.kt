package parser

interface ContentParser
