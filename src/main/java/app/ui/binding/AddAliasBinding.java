/*
 * Finds the alias form's views by id in an inflated layout and keeps them in public final fields,
 * so the screen never searches for them again. inflate builds the add_alias layout and passes its
 * root to bind. bind checks the five required views in a fixed order and throws at the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

/**
 * Holds the alias form: name and address fields, the default-alias checkbox, the submit label and,
 * in the edit variant's layout, a header and a toolbar (those two may be null).
 */
public final class AddAliasBinding {
  private final LinearLayout rootLayout;

  public final EditText nameInput;
  public final EditText emailInput;
  public final TextInputLayout emailLayout;
  public final CheckBox defaultCheckbox;
  public final TextView submitLabel;
  public final TextView headerText;
  public final Toolbar toolbar;

  private AddAliasBinding(LinearLayout rootLayout, EditText nameInput, EditText emailInput,
      TextInputLayout emailLayout, CheckBox defaultCheckbox, TextView submitLabel, TextView headerText,
      Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.defaultCheckbox = defaultCheckbox;
    this.submitLabel = submitLabel;
    this.headerText = headerText;
    this.toolbar = toolbar;
  }

  /**
   * id always holds the id of the view being checked, so the exception after the nested ifs names
   * exactly the missing view. For example, a layout that has both inputs but no aliasEmailLayout
   * fails with that resource name.
   */
  public static AddAliasBinding bind(View rootView) {
    int id = ViewIds.aliasNameInput;
    EditText nameInput = ViewBindings.findChildViewById(rootView, id);
    if (nameInput != null) {
      id = ViewIds.aliasEmailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput != null) {
        id = ViewIds.aliasEmailLayout;
        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailLayout != null) {
          id = ViewIds.aliasDefaultCheckbox;
          CheckBox defaultCheckbox = ViewBindings.findChildViewById(rootView, id);
          if (defaultCheckbox != null) {
            id = ViewIds.aliasSubmitLabel;
            TextView submitLabel = ViewBindings.findChildViewById(rootView, id);
            if (submitLabel != null) {
              // These lookups leave id alone and are not null-checked, so a missing header or
              // toolbar can never cause the exception.
              TextView headerText = ViewBindings.findChildViewById(rootView, ViewIds.aliasHeaderText);
              Toolbar toolbar = ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
              // The cast assumes the root is a LinearLayout; any other root type throws
              // ClassCastException here.
              return new AddAliasBinding((LinearLayout) rootView, nameInput, emailInput, emailLayout,
                  defaultCheckbox, submitLabel, headerText, toolbar);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static AddAliasBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards still takes layout params from
    // parent when it is non-null. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.add_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }
}
