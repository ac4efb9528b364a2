package com.minonia.messaging.whitelabelmail.ui.widget.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row that the finger drags sideways to reveal the action menu beside its content, up to that
 * menu's width. Released past half of that, it stays open; otherwise it closes. The
 * fraction listener hears every change (0 closed, 1 fully open) and the settled value; the open
 * listener hears when the row becomes open or closed.
 */
public class SwipeHorizontalMenuLayout extends FrameLayout {
    public interface MenuOpenListener {
        void onMenuOpenChanged(boolean isOpen);
    }

    private final int touchSlop;
    private MenuOpenListener menuOpenListener;
    private SwipeLayoutListener swipeFractionListener;
    private boolean swipeEnabled = true;
    private boolean isOpen;
    private boolean dragging;
    private float downX;
    private int downScrollX;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMsgSwipeMenuOpenListener(MenuOpenListener listener) {
        this.menuOpenListener = listener;
    }

    public void setSwipeFractionListener(SwipeLayoutListener listener) {
        this.swipeFractionListener = listener;
    }

    public void setSwipeEnable(boolean enabled) {
        this.swipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    public boolean isMenuOpen() {
        return isOpen;
    }

    /** Scrolls the content back over the menus. */
    public void close() {
        settle(0);
    }

    /** The menus (every child but the last, the content) lie beside the content: those at the start before it, the others after it. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount() - 1; i++) {
            View menu = getChildAt(i);
            menu.offsetLeftAndRight(menu.getLeft() <= getPaddingLeft() ? -menu.getRight() : getWidth() - menu.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = downScrollX + (int) (downX - event.getX());
                x = Math.max(-maxScroll(-1), Math.min(maxScroll(1), x));
                scrollTo(x, 0);
                if (swipeFractionListener != null) {
                    swipeFractionListener.onSwipeChanged(eventFor(x), fraction(x));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A tap on a closed row, not a drag, is the row's click: its holder listens on the row that holds this layout.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && downScrollX == 0
                        && Math.abs(event.getX() - downX) <= touchSlop && getParent() instanceof View) {
                    ((View) getParent()).performClick();
                }
                int scroll = getScrollX();
                int max = maxScroll(scroll);
                settle(Math.abs(scroll) * 2 > max ? Integer.signum(scroll) * max : 0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle(int x) {
        scrollTo(x, 0);
        if (swipeFractionListener != null) {
            swipeFractionListener.onSwipeSettled(eventFor(x), fraction(x));
        }
        boolean open = x != 0;
        if (open != isOpen) {
            isOpen = open;
            if (menuOpenListener != null) {
                menuOpenListener.onMenuOpenChanged(open);
            }
        }
    }

    /** The width of the menu that a scroll in this direction reveals: after the content for a positive one, before it otherwise. */
    private int maxScroll(int direction) {
        int max = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE && (direction > 0 ? menu.getLeft() >= getWidth() : menu.getRight() <= 0)) {
                max = Math.max(max, menu.getWidth());
            }
        }
        return max;
    }

    private float fraction(int x) {
        return x == 0 ? 0f : Math.min(1f, Math.abs(x) / (float) maxScroll(x));
    }

    private static SwipeEvent eventFor(int x) {
        return x < 0 ? SwipeEvent.START : SwipeEvent.END;
    }
}
