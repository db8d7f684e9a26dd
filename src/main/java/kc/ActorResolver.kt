package kc

interface ActorResolver
