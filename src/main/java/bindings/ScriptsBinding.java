/*
 * Looks up the scripts screen's list and its two inputs under the given root once, at
 * construction.
 */
package bindings;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draneren.zenravia.R;

/**
 * The scripts screen's list of saved scripts and the inputs for adding one.
 */
public final class ScriptsBinding {
    public final ConstraintLayout activityScripts;
    public final LinearLayout scriptsList;
    public final EditText scriptInput;
    public final EditText nameInput;

    public ScriptsBinding(ConstraintLayout root) {
        this.activityScripts = root;
        // findViewById searches root and all its descendants and returns null when the layout
        // lacks the id, so a renamed id shows up later as a NullPointerException on first use.
        this.scriptsList = root.findViewById(R.id.scriptsList);
        this.scriptInput = root.findViewById(R.id.scriptInput);
        this.nameInput = root.findViewById(R.id.nameInput);
    }
}
