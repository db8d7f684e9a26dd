package picker

import models.Category
import presenters.TextPresenter

class CategoryPresenter(onClick: (Category) -> Unit) : TextPresenter<Category>({ it.name }, onClick)
