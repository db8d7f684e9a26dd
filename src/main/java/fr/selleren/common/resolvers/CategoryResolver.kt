package fr.selleren.common.resolvers

interface CategoryResolver
