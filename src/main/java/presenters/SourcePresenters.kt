package presenters

import models.SourceCard
import models.SourceGroup

class SourceCardPresenter : TextPresenter<SourceCard>({ it.channel.name })

class SourceGroupPresenter : TextPresenter<SourceGroup>({ it.title })
