/*
 * DataBinderMapperImpl returns this for views of layout dialog_text.
 */
package binding

import android.view.View

class DialogTextBinding(root: View) : LayoutBinding(root)
