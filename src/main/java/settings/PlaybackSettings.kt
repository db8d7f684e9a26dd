package settings

interface PlaybackSettings
