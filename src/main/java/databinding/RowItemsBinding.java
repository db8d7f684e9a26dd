/*
 * Binds the row_items layout: a LinearLayout root with a title TextView and a HorizontalGridView,
 * rowItems, both looked up by id. inflate returns the layout's own root by inflating detached, and
 * attaches it to the parent only when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import com.sbelite.nexflixv3.R;

/** Written by hand in place of the view binding generated for layout/row_items.xml. */
public final class RowItemsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView title;

    public final HorizontalGridView rowItems;

    private RowItemsBinding(LinearLayout rootView, TextView title, HorizontalGridView rowItems) {
        this.rootView = rootView;
        this.title = title;
        this.rowItems = rowItems;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RowItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowItemsBinding bind(View rootView) {
        // An id absent from the layout leaves its field null, as findViewById returns null; the
        // root must be a LinearLayout or the cast throws.
        return new RowItemsBinding((LinearLayout) rootView, rootView.findViewById(R.id.title),
                rootView.findViewById(R.id.rowItems));
    }
}
