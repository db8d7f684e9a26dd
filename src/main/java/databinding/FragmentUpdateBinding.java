/*
 * Binds the fragment_update layout: a LinearLayout root with a status TextView and two buttons,
 * btnUpdate and btnCancel, each found by id. inflate attaches the root to the parent only when
 * attachToParent is true, and bind builds the object from the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.sbelite.nexflixv3.R;

/** Written by hand in place of the view binding generated for layout/fragment_update.xml. */
public final class FragmentUpdateBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView status;

    public final Button btnUpdate;

    public final Button btnCancel;

    private FragmentUpdateBinding(LinearLayout rootView, TextView status, Button btnUpdate, Button btnCancel) {
        this.rootView = rootView;
        this.status = status;
        this.btnUpdate = btnUpdate;
        this.btnCancel = btnCancel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentUpdateBinding bind(View rootView) {
        // Each lookup searches the root's subtree and gives null for an absent id, leaving that
        // field null; the root must be a LinearLayout or the cast throws.
        return new FragmentUpdateBinding((LinearLayout) rootView, rootView.findViewById(R.id.status),
                rootView.findViewById(R.id.btnUpdate), rootView.findViewById(R.id.btnCancel));
    }
}
