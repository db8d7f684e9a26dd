/*
 * Binds the dialog_channel_picker layout: a LinearLayout root holding two VerticalGridViews, one
 * for categories and one for channels. inflate adds the root to the parent only when asked; bind
 * casts the root and looks both grids up by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import com.sbelite.nexflixv3.R;

/** Written by hand in place of the view binding generated for layout/dialog_channel_picker.xml. */
public final class DialogChannelPickerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final VerticalGridView categoryGrid;

    public final VerticalGridView channelGrid;

    private DialogChannelPickerBinding(LinearLayout rootView, VerticalGridView categoryGrid, VerticalGridView channelGrid) {
        this.rootView = rootView;
        this.categoryGrid = categoryGrid;
        this.channelGrid = channelGrid;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogChannelPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_channel_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogChannelPickerBinding bind(View rootView) {
        // findViewById gives null when an id is missing from the layout, so categoryGrid or
        // channelGrid would then be null; a root that isn't a LinearLayout throws
        // ClassCastException.
        return new DialogChannelPickerBinding((LinearLayout) rootView, rootView.findViewById(R.id.categoryGrid), rootView.findViewById(R.id.channelGrid));
    }
}
