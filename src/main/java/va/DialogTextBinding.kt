package va

import android.view.View
import binding.LayoutBinding

class DialogTextBinding(root: View) : LayoutBinding(root)
