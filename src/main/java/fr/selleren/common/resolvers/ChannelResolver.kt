package fr.selleren.common.resolvers

interface ChannelResolver
