package fr.selleren.common.resolvers

interface PlaylistResolver
