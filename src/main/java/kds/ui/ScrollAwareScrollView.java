/*
 * A nested scroll view that decides, touch by touch, whether its parent may take over a vertical
 * drag. On press it records the Y position and stops parent interception if the content can scroll
 * either way. On a move past the touch slop it keeps the parent out only while it can still scroll
 * in the drag's direction. On release or cancel it lets the parent intercept again.
 */
package kds.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

public final class ScrollAwareScrollView extends NestedScrollView {
    public float lastTouchY;
    /**
     * The touch slop is read once from the device configuration, in pixels.
     */
    public final int touchSlop;

    public ScrollAwareScrollView(Context context) {
        super(context, null);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The masked actions compared below are 0 for down, 1 for up, 2 for move and 3 for cancel.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1 || actionMasked == 3) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            } else if (actionMasked == 2) {
                // lastTouchY is set only on press, so this is the distance from where the touch
                // started. A positive value means the finger moved up, which asks to scroll down
                // (direction 1). At the bottom edge canScrollVertically(1) is false, so the parent
                // may take the drag.
                float y = this.lastTouchY - motionEvent.getY();
                if (Math.abs(y) > this.touchSlop) {
                    int i = y > 0.0f ? 1 : -1;
                    ViewParent parent2 = getParent();
                    if (parent2 != null) {
                        parent2.requestDisallowInterceptTouchEvent(canScrollVertically(i));
                    }
                }
            }
        } else {
            this.lastTouchY = motionEvent.getY();
            ViewParent parent3 = getParent();
            if (parent3 != null) {
                parent3.requestDisallowInterceptTouchEvent(canScrollVertically(-1) || canScrollVertically(1));
            }
        }
        // The event is always passed on, so the view's own scrolling runs whatever the parent was
        // told.
        return super.dispatchTouchEvent(motionEvent);
    }
}
