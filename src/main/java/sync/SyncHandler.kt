package sync

interface SyncHandler
