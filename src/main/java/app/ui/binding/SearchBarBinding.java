/*
 * Binds the search bar layout, whose root is a RelativeLayout. inflate builds the tree from
 * LayoutIds.search_bar and hands it to bind. bind checks seven required ids in order and throws,
 * naming the first one that is missing. The toolbar is looked up without a check, so the finished
 * binding can hold a null toolbar while every other field is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.minonia.messaging.whitelabelmail.ui.widget.EditTextEx;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final EditTextEx queryInput;

  /**
   * The divider is kept as a plain View with no cast, so any view class at that id is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout inputLayout;

  /**
   * This is the only nullable field. Callers must check it before use, because bind stores
   * whatever the lookup returns, including null.
   */
  @Nullable
  public final Toolbar toolbar;

  private SearchBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView searchIcon,
      @NonNull RecyclerView resultList, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull EditTextEx queryInput, @NonNull View dividerView,
      @NonNull RelativeLayout inputLayout, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.resultList = resultList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.queryInput = queryInput;
    this.dividerView = dividerView;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, attached manually only when attachToParent is true, and then
    // bound. Asking to attach with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(LayoutIds.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.search_icon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ViewIds.result_list;
      RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = ViewIds.search_first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.search_second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // EditTextEx is a custom widget class. A plain EditText at this id would fail this cast with
      // ClassCastException.
      id = ViewIds.query_input;
      EditTextEx queryInput = (EditTextEx) ViewBindings.findChildViewById(rootView, id);
      if (queryInput == null) {
        break missingId;
      }

      id = ViewIds.search_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.input_layout;
      RelativeLayout inputLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, ViewIds.toolbar);

      // Reaching this point means the seven required views were found. toolbar may still be null,
      // and the cast to RelativeLayout throws ClassCastException for any other root type.
      return new SearchBarBinding((RelativeLayout) rootView, searchIcon, resultList, firstText,
          secondText, queryInput, dividerView, inputLayout, toolbar);
    }
    // id only ever holds a required id, because the toolbar lookup does not assign it. The message
    // therefore always names a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
