/*
 * Binds the dialog_vod layout, a single VerticalGridView that is both the root and list. inflate
 * inflates detached, which returns that root instead of the parent, and attaches it afterwards if
 * asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import com.sbelite.nexflixv3.R;

/** Written by hand in place of the view binding generated for layout/dialog_vod.xml. */
public final class DialogVodBinding implements ViewBinding {
    private final VerticalGridView rootView;

    public final VerticalGridView list;

    private DialogVodBinding(VerticalGridView rootView, VerticalGridView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public VerticalGridView getRoot() {
        return rootView;
    }

    public static DialogVodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_vod, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVodBinding bind(View rootView) {
        // One cast serves both fields; a root of another class throws ClassCastException here.
        VerticalGridView list = (VerticalGridView) rootView;
        return new DialogVodBinding(list, list);
    }
}
