/*
 * Binds the fragment_root_replay layout: a FocusContainer root holding two VerticalGrids, groups
 * and items, found by id. The container is kept as focusContainer and is also returned by
 * getRoot(). inflate adds the root to the parent only on request.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.sbelite.nexflixv3.R;
import fr.selleren.atv.ui.views.FocusContainer;
import fr.selleren.atv.ui.views.VerticalGrid;

/** Written by hand in place of the view binding generated for layout/fragment_root_replay.xml. */
public final class FragmentRootReplayBinding implements ViewBinding {
    public final FocusContainer focusContainer;

    public final VerticalGrid groups;

    public final VerticalGrid items;

    private FragmentRootReplayBinding(FocusContainer focusContainer, VerticalGrid groups, VerticalGrid items) {
        this.focusContainer = focusContainer;
        this.groups = groups;
        this.items = items;
    }

    @Override
    public FocusContainer getRoot() {
        return focusContainer;
    }

    public static FragmentRootReplayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the layout's root, not the parent, comes back for bind.
        View root = inflater.inflate(R.layout.fragment_root_replay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRootReplayBinding bind(View rootView) {
        // Missing ids give null fields, as findViewById returns null; a root that isn't a
        // FocusContainer throws ClassCastException.
        return new FragmentRootReplayBinding((FocusContainer) rootView, rootView.findViewById(R.id.groups),
                rootView.findViewById(R.id.items));
    }
}
