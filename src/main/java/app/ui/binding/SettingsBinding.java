/*
 * Holds typed references to the children of the settings layout, including Material buttons, a
 * toggle group, a text input and an EditTextEx field. inflate() creates the layout and delegates
 * to bind(), which searches for eighteen child views by ID in a fixed order. Sixteen are required,
 * and the first one absent stops the search with a NullPointerException naming it; dividerView and
 * toolbar are optional and may be null. The root is kept as a plain View, so bind() accepts a root
 * of any view type without a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.minonia.messaging.whitelabelmail.ui.widget.EditTextEx;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding {
    /**
     * Typed as plain View, so getRootView() returns exactly the view passed to bind(), and no cast
     * on it can fail.
     */
    private final View rootView;

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final View topDivider;
    public final View bottomDivider;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final EditTextEx inputField;
    public final TextInputLayout inputLayout;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final ImageView actionIcon;
    public final ProgressBar progressBar;
    /**
     * dividerView and toolbar are the only fields bind() lets be null; every other child field is
     * non-null after a successful bind.
     */
    public final View dividerView;
    public final CheckBox optionCheckBox;
    public final MaterialButtonToggleGroup toggleGroup;
    public final Toolbar toolbar;

    private SettingsBinding(
        @NonNull View rootView,
        @NonNull MaterialButton firstButton,
        @NonNull MaterialButton secondButton,
        @NonNull MaterialTextView titleText,
        @NonNull MaterialTextView subtitleText,
        @NonNull View topDivider,
        @NonNull View bottomDivider,
        @NonNull CheckBox firstCheckBox,
        @NonNull CheckBox secondCheckBox,
        @NonNull EditTextEx inputField,
        @NonNull TextInputLayout inputLayout,
        @NonNull ImageView leadingIcon,
        @NonNull ImageView trailingIcon,
        @NonNull ImageView actionIcon,
        @NonNull ProgressBar progressBar,
        @Nullable View dividerView,
        @NonNull CheckBox optionCheckBox,
        @NonNull MaterialButtonToggleGroup toggleGroup,
        @Nullable Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.actionIcon = actionIcon;
        this.progressBar = progressBar;
        this.dividerView = dividerView;
        this.optionCheckBox = optionCheckBox;
        this.toggleGroup = toggleGroup;
        this.toolbar = toolbar;
    }

    @NonNull
    public View getRootView() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated with attachToParent false so the parent only contributes layout parameters. The
        // explicit add below then requires a non-null parent whenever attachToParent is true.
        @NonNull View root = inflater.inflate(LayoutIds.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Tracks the required ID currently being searched. The optional lookups below never set
        // it, so the error path reports only required views.
        int id;
        // A break anywhere in this labeled block skips the return and falls through to the
        // exception. Only a run in which all sixteen required views are found returns a binding.
        missingId: {
            id = ViewIds.firstButton;
            @Nullable MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ViewIds.secondButton;
            @Nullable MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            @Nullable MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            @Nullable MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.topDivider;
            @Nullable View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = ViewIds.bottomDivider;
            @Nullable View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = ViewIds.firstCheckBox;
            @Nullable CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = ViewIds.secondCheckBox;
            @Nullable CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = ViewIds.inputField;
            // findChildViewById is generic, so its result is cast to EditTextEx at this
            // assignment. A view with this ID but another class would throw ClassCastException
            // rather than reach the null check.
            @Nullable EditTextEx inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ViewIds.inputLayout;
            @Nullable TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ViewIds.leadingIcon;
            @Nullable ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = ViewIds.trailingIcon;
            @Nullable ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }

            id = ViewIds.actionIcon;
            @Nullable ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            @Nullable ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Optional view: may be absent from some layout variants
            @Nullable View dividerView = ViewBindings.findChildViewById(rootView, ViewIds.dividerView);

            // Until this line id still holds ViewIds.progressBar, because the dividerView lookup
            // above passes its ID directly. The reassignment here keeps the error message accurate
            // if optionCheckBox is missing.
            id = ViewIds.optionCheckBox;
            @Nullable CheckBox optionCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox == null) {
                break missingId;
            }

            id = ViewIds.toggleGroup;
            @Nullable MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            // Optional view: may be absent from some layout variants
            @Nullable Toolbar toolbar = ViewBindings.findChildViewById(rootView, ViewIds.toolbar);

            // The root is passed on uncast, so once the required checks pass, construction cannot
            // fail here whether or not the toolbar was found.
            return new SettingsBinding(rootView, firstButton, secondButton, titleText, subtitleText,
                    topDivider, bottomDivider, firstCheckBox, secondCheckBox, inputField,
                    inputLayout, leadingIcon, trailingIcon, actionIcon, progressBar, dividerView,
                    optionCheckBox, toggleGroup, toolbar);
        }
        // Example: if every view through actionIcon is found but progressBar is not, id equals
        // ViewIds.progressBar, and the thrown message ends with that view's resource name.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
