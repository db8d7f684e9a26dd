package xa

interface PlaybackSettings
