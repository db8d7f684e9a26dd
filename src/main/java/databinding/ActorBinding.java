/*
 * Gives typed access to the actor layout, whose root view is the VerticalGridView itself, so
 * recyclerView and getRoot() return the same object. Both factory methods end in bind, which only
 * casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import com.sbelite.nexflixv3.R;

/** Written by hand in place of the view binding generated for layout/actor.xml. */
public final class ActorBinding implements ViewBinding {
    private final VerticalGridView rootView;

    public final VerticalGridView recyclerView;

    private ActorBinding(VerticalGridView rootView, VerticalGridView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public VerticalGridView getRoot() {
        return rootView;
    }

    public static ActorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but false returns the layout's own root, which bind casts, and
        // still sizes it by the parent's layout params.
        View root = inflater.inflate(R.layout.actor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActorBinding bind(View rootView) {
        VerticalGridView recyclerView = (VerticalGridView) rootView;
        return new ActorBinding(recyclerView, recyclerView);
    }
}
