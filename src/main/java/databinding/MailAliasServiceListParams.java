/*
 * Inflates the sign-in screen layout and looks up its six views once, keeping them as final fields
 * so callers reach them without repeated lookups. Callers create it only through inflate, which
 * picks the right root view whether or not it was attached to the parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.R;

/** The views of the SSO login screen (layout fragment_sso_login). */
public final class MailAliasServiceListParams {
  private final LinearLayout rootView;

  public final TextView titleText;
  public final TextView descriptionText;
  public final ProgressBar progressBar;
  public final TextView progressText;
  public final TextView statusView;
  public final Button signInButton;

  private MailAliasServiceListParams(LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null when the layout has no view with that id, so a field can be null
    // if the layout changes.
    titleText = rootView.findViewById(R.id.titleText);
    descriptionText = rootView.findViewById(R.id.descriptionText);
    progressBar = rootView.findViewById(R.id.progressBar);
    progressText = rootView.findViewById(R.id.progressText);
    statusView = rootView.findViewById(R.id.statusView);
    signInButton = rootView.findViewById(R.id.signInButton);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent set, LayoutInflater returns the parent rather than the new view, so the
   * inflated root is taken as the parent's last child. A non-LinearLayout root makes the cast
   * throw ClassCastException, and attaching needs a non-null parent.
   */
  public static MailAliasServiceListParams inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sso_login, parent, attachToParent);
    return new MailAliasServiceListParams((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
  }
}
