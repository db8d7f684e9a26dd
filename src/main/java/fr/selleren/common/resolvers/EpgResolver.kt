package fr.selleren.common.resolvers

interface EpgResolver
