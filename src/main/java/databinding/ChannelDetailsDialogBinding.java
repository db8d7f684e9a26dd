/*
 * Wraps the channel_details_dialog layout, whose root is a VerticalGridView that also serves as
 * grid, so grid and getRoot() are the same view. inflate attaches the root to the parent only on
 * request, and bind just casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import com.sbelite.nexflixv3.R;

/** Written by hand in place of the view binding generated for layout/channel_details_dialog.xml. */
public final class ChannelDetailsDialogBinding implements ViewBinding {
    private final VerticalGridView rootView;

    public final VerticalGridView grid;

    private ChannelDetailsDialogBinding(VerticalGridView rootView, VerticalGridView grid) {
        this.rootView = rootView;
        this.grid = grid;
    }

    @Override
    public VerticalGridView getRoot() {
        return rootView;
    }

    public static ChannelDetailsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.channel_details_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChannelDetailsDialogBinding bind(View rootView) {
        // A root of any other class throws ClassCastException here, so the layout's root must stay
        // a VerticalGridView.
        return new ChannelDetailsDialogBinding((VerticalGridView) rootView, (VerticalGridView) rootView);
    }
}
