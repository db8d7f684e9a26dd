package prefs

import fr.selleren.common.utils.Preferences

class AppPreferences : Preferences
