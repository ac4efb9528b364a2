/*
 * Holds typed references to the views of a compose form whose root is a CoordinatorLayout, so
 * callers can reach the subject, recipient, header, tag and body views without repeated lookups.
 * bind resolves eight required children in a fixed order. It either returns a fully populated
 * instance or throws a NullPointerException that names the first view it could not find. Instances
 * come only from bind; in these files ComposeScreenBinding calls it with the form's own root view,
 * which it finds under ViewIds.composeForm.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.concurrency.ViewIds;

/**
 * Fields are final and public so callers read views directly, and the constructor is private.
 * Every instance therefore comes out of bind's checks, which means none of the public view fields
 * is ever null.
 */
public final class ComposeFormBinding {
    private final CoordinatorLayout rootView;
    public final TextInputLayout subjectLayout;
    public final MaterialAutoCompleteTextView subjectInput;
    public final TextView headerText;
    public final TextInputLayout toLayout;
    public final MaterialAutoCompleteTextView toInput;
    public final ChipGroup tagGroup;
    public final TextInputLayout bodyLayout;
    public final TextInputEditText bodyInput;

    private ComposeFormBinding(CoordinatorLayout rootView, TextInputLayout subjectLayout, MaterialAutoCompleteTextView subjectInput, TextView headerText, TextInputLayout toLayout, MaterialAutoCompleteTextView toInput, ChipGroup tagGroup, TextInputLayout bodyLayout, TextInputEditText bodyInput) {
        this.rootView = rootView;
        this.subjectLayout = subjectLayout;
        this.subjectInput = subjectInput;
        this.headerText = headerText;
        this.toLayout = toLayout;
        this.toInput = toInput;
        this.tagGroup = tagGroup;
        this.bodyLayout = bodyLayout;
        this.bodyInput = bodyInput;
    }

    /**
     * Each lookup is nested inside the previous success, so lookups stop at the first missing
     * view. id always holds the ID of the most recent lookup, which on failure is exactly the view
     * that came back null. For example, if the subject layout is found but subjectInput is absent,
     * id still equals composeSubjectInput when control falls through to the throw, and the
     * remaining six views are never looked up.
     */
    public static ComposeFormBinding bind(View rootView) {
        int id;
        id = ViewIds.composeSubjectLayout; TextInputLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
        if (subjectLayout != null) {
            id = ViewIds.composeSubjectInput; MaterialAutoCompleteTextView subjectInput = ViewBindings.findChildViewById(rootView, id);
            if (subjectInput != null) {
                id = ViewIds.composeHeader; TextView headerText = ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    id = ViewIds.composeToLayout; TextInputLayout toLayout = ViewBindings.findChildViewById(rootView, id);
                    if (toLayout != null) {
                        id = ViewIds.composeToInput; MaterialAutoCompleteTextView toInput = ViewBindings.findChildViewById(rootView, id);
                        if (toInput != null) {
                            id = ViewIds.composeTagGroup; ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
                            if (tagGroup != null) {
                                id = ViewIds.composeBodyLayout; TextInputLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
                                if (bodyLayout != null) {
                                    id = ViewIds.composeBodyInput; TextInputEditText bodyInput = ViewBindings.findChildViewById(rootView, id);
                                    if (bodyInput != null) {
                                        // The cast assumes the root passed in is a
                                        // CoordinatorLayout. Any other root type fails here with
                                        // ClassCastException rather than with the missing-view
                                        // message below.
                                        return new ComposeFormBinding((CoordinatorLayout) rootView, subjectLayout, subjectInput, headerText, toLayout, toInput, tagGroup, bodyLayout, bodyInput);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message, so callers see a named failure here instead of a null
        // dereference later.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
