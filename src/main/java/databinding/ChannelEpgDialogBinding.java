/*
 * Binds the channel_epg_dialog layout, whose root is a VerticalGrid exposed both as grid and
 * through getRoot(). inflate inflates without attaching, so it gets that root back, then adds it
 * to the parent if asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.sbelite.nexflixv3.R;
import fr.selleren.atv.ui.views.VerticalGrid;

/** Written by hand in place of the view binding generated for layout/channel_epg_dialog.xml. */
public final class ChannelEpgDialogBinding implements ViewBinding {
    private final VerticalGrid rootView;

    public final VerticalGrid grid;

    private ChannelEpgDialogBinding(VerticalGrid rootView, VerticalGrid grid) {
        this.rootView = rootView;
        this.grid = grid;
    }

    @Override
    public VerticalGrid getRoot() {
        return rootView;
    }

    public static ChannelEpgDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.channel_epg_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChannelEpgDialogBinding bind(View rootView) {
        // Casts the root twice into one object; a root of another class throws ClassCastException.
        return new ChannelEpgDialogBinding((VerticalGrid) rootView, (VerticalGrid) rootView);
    }
}
