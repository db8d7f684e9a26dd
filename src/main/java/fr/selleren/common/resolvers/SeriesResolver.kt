package fr.selleren.common.resolvers

interface SeriesResolver
