package presenters

import kotlinx.coroutines.flow.StateFlow
import models.Channel

/** A channel's name, ticked when it is one of the [picked] channels; a click runs [onClick]. */
class ChannelPresenter(onClick: (Channel) -> Unit, picked: StateFlow<List<Channel>>) :
    TextPresenter<Channel>({ if (it in picked.value) "✓ ${it.name}" else it.name }, onClick)
