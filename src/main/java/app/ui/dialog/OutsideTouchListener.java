package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets touches inside the dialog's content through and hands other touches to the dialog,
 * turning an up event into an outside touch.
 */
public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int left;
    private final int top;
    private final int touchSlop;

    /**
     * Only the popup's left and top are kept; they are added to the content view's bounds on each
     * touch.
     */
    public OutsideTouchListener(Dialog dialog, Rect popupRect) {
        this.dialog = dialog;
        left = popupRect.left;
        top = popupRect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View dialogRootView, MotionEvent event) {
        View contentView = dialogRootView.findViewById(android.R.id.content);
        // Example: popup at (100, 200) with content at (0, 0), sized 300 by 400, gives the rect
        // (100, 200) to (400, 600).
        RectF rect = new RectF(
                left + contentView.getLeft(),
                top + contentView.getTop(),
                left + contentView.getLeft() + contentView.getWidth(),
                top + contentView.getTop() + contentView.getHeight());
        if (rect.contains(event.getX(), event.getY())) {
            // Return false to allow touch event pass to dialog contents
            return false;
        } else {
            // Hand the touch to the dialog, as an outside touch if it is an up event.
            MotionEvent outsideEvent = MotionEvent.obtain(event);
            // Only an up event becomes ACTION_OUTSIDE; down and move reach the dialog with their
            // own action.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Called for every touch outside the content, not only on the up event.
            dialogRootView.performClick();
            return dialog.onTouchEvent(outsideEvent);
        }
    }
}
