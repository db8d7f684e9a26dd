package notices

import androidx.annotation.StringRes
import com.sbelite.nexflixv3.R

/** The short messages the app shows the user. */
enum class Notice(@StringRes val message: Int) {
    REPLAY_UNAVAILABLE(R.string.notice_replay_unavailable),
}
