/*
 * Creates a MailItemViewHolder from a row View and an ItemListener.
 */
package accounts;

import android.view.View;

public interface ViewPresenterFactory {
    MailItemViewHolder createPresenter(View itemView, ItemListener listener);

}
