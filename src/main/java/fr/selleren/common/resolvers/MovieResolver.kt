package fr.selleren.common.resolvers

interface MovieResolver
