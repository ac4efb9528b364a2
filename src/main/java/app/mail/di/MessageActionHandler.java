/*
 * Abstract handler for a tap on an attachment's action button in message details. When the
 * account's isShowCategories setting is on, a tap opens a selection dialog. One choice runs the
 * subclass's performAction and tells the view model a download was clicked. Another opens the
 * cloud list. A third, offered only when a default upload folder is set, starts a quick save. With
 * the setting off, the tap runs performAction directly. Subclasses find the button for an
 * attachment; this class toggles its icon and enabled state.
 */
package app.mail.di;

import account.preferences.AccountPreferences;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.concurrency.Drawable2;
import app.concurrency.StringRes;
import app.rules.sheet.ActionSheetCallback;
import app.rules.sheet.SelectionListDialog;

import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel;
import com.minonia.messaging.whitelabelmail.ui.widget.ActionButtonView;

import navigation.NavigationController;

import app.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageActionHandler
{
    /**
     * Account settings, each read on demand for the current message's account: cloud account id,
     * default upload folder, and whether the dialog is shown.
     */
    private final AccountPreferences statusIconResolver;

    private final NavigationController store;

    /**
     * Set while the dialog is showing; the dismiss listener resets it to null.
     */
    private SelectionListDialog dialog;

    protected final MessageDetailViewModel viewModel;

    protected final boolean readOnly;

    MessageActionHandler (NavigationController store, AccountPreferences statusIconResolver,
            MessageDetailViewModel messageDetailViewModel,
            boolean isMail)
    {
        this.statusIconResolver = statusIconResolver;
        this.store = store;
        this.viewModel = messageDetailViewModel;
        this.readOnly = isMail;
    }

    private long getAccountId()
    {
        // Read on every call from the view model's current message state, so settings follow
        // whichever message is shown at that moment.
        return viewModel.getMessageState().folderId().getAccountId().userId();
    }

    private String getPrimaryKey()
    {
        return statusIconResolver.getCloudAccountId(getAccountId());
    }

    private String getSecondaryKey()
    {
        return statusIconResolver.getDefaultUploadFolder(getAccountId());
    }

    private FragmentManager getFragmentManager(Context context)
    {
        // Requires the context to be an AppCompatActivity; any other context makes the cast throw
        // ClassCastException.
        return ((AppCompatActivity)context).getSupportFragmentManager();
    }

    private boolean isSupported()
    {
        return statusIconResolver.isShowCategories(getAccountId());
    }

    private void clearDialog()
    {
        this.dialog = null;
    }

    public abstract void performAction(Attachment attachment);

    public abstract ActionButtonView findActionButton(Attachment attachment);

    /**
     * Disables the button before starting the quick save with the cloud account id and upload
     * folder; enableActionButton turns it back on.
     */
    private void updateMessage(Attachment attachment)
    {
        disableActionButton(attachment);
        viewModel.startQuickSave(getPrimaryKey(), getSecondaryKey(), attachment);
    }

    private void showOptionsDialog(Attachment attachment, Context context)
    {
        List<ListItem> dialogItems = new ArrayList<>();

        ListItem firstItem = new ListItem(context.getString(StringRes.OPTION_FIRST));
        ListItem secondItem = new ListItem(context.getString(StringRes.OPTION_SECOND));
        ListItem thirdItem = new ListItem(context.getString(StringRes.OPTION_THIRD));

        dialogItems.add(firstItem);
        dialogItems.add(secondItem);

        // TextUtils.isEmpty treats null and "" alike, so without an upload folder the dialog
        // offers only two items.
        if (!TextUtils.isEmpty(getSecondaryKey()))
        {
            dialogItems.add(thirdItem);
        }

        dialog = new SelectionListDialog.Builder()
                .setItems(dialogItems)
                .setTitle(context.getString(StringRes.OPTION_TITLE))
                .setPositiveButtonText(context.getString(StringRes.OPTION_POSITIVE_BUTTON))
                .build(new ActionSheetCallback<ListItem>()
                {
                    @Override
                    public void onItemSelected (ListItem selectedItem)
                    {
                        // Choices are matched by equals against the items built above. Anything
                        // that is neither the first nor the third, the second option, opens the
                        // cloud list to save the attachment.
                        if (selectedItem.equals(firstItem))
                        {
                            performAction(attachment);
                            viewModel.onDownloadAttachmentClicked();
                        }

                        else if(selectedItem.equals(thirdItem))
                        {
                            updateMessage(attachment);
                        }

                        else
                        {
                            store.openCloudList(getAccountId(), null, -1, true, attachment);
                        }

                        // Guards against the dismiss listener having already cleared the
                        // reference.
                        if (dialog != null)
                        {
                            dialog.dismiss();
                        }
                    }

                    public void onCancel ()
                    {

                    }
                });

        // Drops the dialog reference after any dismissal, whether it came from a selection or not.
        dialog.setDismissListener(() -> clearDialog());

        dialog.show(getFragmentManager(context), "ComposeMessageFragment");
    }

    public void enableActionButton(Attachment attachment)
    {
        ActionButtonView actionButton = findActionButton(attachment);

        if(actionButton != null)
        {
            actionButton.setActionButtonIcon(Drawable2.ICON_ACTION_ENABLED);
            actionButton.setActionButtonEnabled(true);
        }
    }

    /**
     * Without the setting, this branch makes the same two calls as the first dialog choice.
     */
    void onActionClicked(Attachment attachment, Context context)
    {
        if(isSupported())
        {
            showOptionsDialog(attachment, context);
        }

        else
        {
            performAction(attachment);
            viewModel.onDownloadAttachmentClicked();
        }
    }

    /**
     * The icon is changed and the view relaid out before the button is disabled.
     */
    void disableActionButton(Attachment attachment)
    {
        ActionButtonView actionButton = findActionButton(attachment);

        if(actionButton != null)
        {
            actionButton.setActionButtonIcon(Drawable2.ICON_ACTION_DISABLED);
            actionButton.requestLayout();
            actionButton.setActionButtonEnabled(false);
        }
    }
}
