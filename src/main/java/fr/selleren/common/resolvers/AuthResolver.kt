package fr.selleren.common.resolvers

/** The account of this device. */
interface AuthResolver
