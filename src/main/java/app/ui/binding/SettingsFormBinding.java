/*
 * Binds a settings form with a ConstraintLayout root. It holds a name input and its
 * TextInputLayout, a header text, two RadioGroups, a hint text, and an optional divider and
 * toolbar. inflate creates it from LayoutIds.settingsForm and delegates to bind, which checks six
 * required views in order and leaves the two optional ones possibly null. A missing required view
 * ends in a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.minonia.messaging.whitelabelmail.ui.widget.EditTextEx;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

public final class SettingsFormBinding {
    private final ConstraintLayout rootView;
    public final EditTextEx nameInput;
    public final TextInputLayout nameLayout;
    public final TextView headerText;
    /**
     * maleRadio and femaleRadio are each a whole RadioGroup rather than a single button, so any
     * selection state is read from the group.
     */
    public final RadioGroup maleRadio;
    public final RadioGroup femaleRadio;
    public final View divider;
    public final TextView hintText;
    public final Toolbar toolbar;

    private SettingsFormBinding(ConstraintLayout rootView, EditTextEx nameInput, TextInputLayout nameLayout, TextView headerText, RadioGroup maleRadio, RadioGroup femaleRadio, View divider, TextView hintText, Toolbar toolbar) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.headerText = headerText;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.divider = divider;
        this.hintText = hintText;
        this.toolbar = toolbar;
    }

    /**
     * Lookups halt at the first required view that is null. For example, if femaleRadio is
     * missing, maleRadio was already found, the divider, hint and toolbar are never looked up, and
     * the throw names settingsFemaleRadio.
     */
    public static SettingsFormBinding bind(View rootView) {
        int id;
        id = ViewIds.settingsNameInput; EditTextEx nameInput = ViewBindings.findChildViewById(rootView, id);
        if (nameInput != null) {
            id = ViewIds.settingsNameLayout; TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout != null) {
                id = ViewIds.settingsHeader; TextView headerText = ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    id = ViewIds.settingsMaleRadio; RadioGroup maleRadio = ViewBindings.findChildViewById(rootView, id);
                    if (maleRadio != null) {
                        id = ViewIds.settingsFemaleRadio; RadioGroup femaleRadio = ViewBindings.findChildViewById(rootView, id);
                        if (femaleRadio != null) {
                            // The divider is optional and may be null
                            id = ViewIds.divider; View divider = ViewBindings.findChildViewById(rootView, id);
                            // The divider lookup just above changed id, but this line sets it
                            // again before the check. A missing hint is therefore reported as
                            // settingsHint rather than as the divider.
                            id = ViewIds.settingsHint; TextView hintText = ViewBindings.findChildViewById(rootView, id);
                            if (hintText != null) {
                                // The toolbar is optional and may be null
                                id = ViewIds.toolbar; Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                // The toolbar's ID is the last value of id, but nothing can throw
                                // after it. divider and toolbar reach the constructor possibly
                                // null, and the cast requires a ConstraintLayout root.
                                return new SettingsFormBinding((ConstraintLayout) rootView, nameInput, nameLayout, headerText, maleRadio, femaleRadio, divider, hintText, toolbar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The layout is inflated detached, with parent used for layout parameters, and added by hand
     * only when attachToParent is true. A null parent is acceptable only when attachToParent is
     * false.
     */
    public static SettingsFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.settingsForm, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

}
