/*
 * Binds the other_sources layout, whose root VerticalGrid is both grid and getRoot(). inflate gets
 * the root without attaching it, so bind receives the layout's own view, and then adds it to the
 * parent if asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.sbelite.nexflixv3.R;
import fr.selleren.atv.ui.views.VerticalGrid;

/** Written by hand in place of the view binding generated for layout/other_sources.xml. */
public final class OtherSourcesBinding implements ViewBinding {
    private final VerticalGrid rootView;

    public final VerticalGrid grid;

    private OtherSourcesBinding(VerticalGrid rootView, VerticalGrid grid) {
        this.rootView = rootView;
        this.grid = grid;
    }

    @Override
    public VerticalGrid getRoot() {
        return rootView;
    }

    public static OtherSourcesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.other_sources, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OtherSourcesBinding bind(View rootView) {
        // A root of any other class makes this cast throw ClassCastException.
        return new OtherSourcesBinding((VerticalGrid) rootView, (VerticalGrid) rootView);
    }
}
