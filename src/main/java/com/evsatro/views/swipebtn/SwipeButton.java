/*
 * Builds one TextView as the button and drags it sideways inside the frame, whose own background
 * is the track. While swiping is on, the button keeps slideRoom of right margin and the frame
 * takes every touch. The button can then travel into that room, and a release far enough along
 * fires onSwipe. With swiping off, the margin and arrow go away and touches reach the children as
 * usual.
 */
package com.evsatro.views.swipebtn;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsatro.util.CommonUtils;

/**
 * A track with a labelled button that is slid to the track's end to confirm. With sliding off the
 * button fills the track and is tapped instead (its click listener).
 */
public class SwipeButton extends FrameLayout {
    private final TextView button;
    /**
     * The button's travel in pixels. It is also the right margin kept while swiping is on, so a
     * full slide ends flush with the track's right edge.
     */
    private final int slideRoom = CommonUtils.dp2px(56f);
    private boolean swipeEnabled = true;
    private float downX;
    private Runnable onSwipe;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(CommonUtils.dp2px(44f));
        button.setTextSize(16f);
        // mutate gives this button its own copy of the arrow, so the later colour filter and alpha
        // changes stay local.
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(android.R.drawable.ic_media_ff).mutate(), null);
        button.setPadding(CommonUtils.dp2px(12f), 0, CommonUtils.dp2px(12f), 0);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The field already starts true, but the margin and the arrow's alpha are only applied
        // here.
        setSwipeEnabled(true);
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    public CharSequence getText() {
        return button.getText();
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    public void setTextBold(boolean bold) {
        button.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setButtonImgColorFilter(int color) {
        // Index 2 is the right-hand drawable, the arrow set in the constructor.
        Drawable arrow = button.getCompoundDrawables()[2];
        if (arrow != null) arrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /** The track behind the button and the button itself. */
    public void setBackgrounds(int trackRes, int buttonRes) {
        setBackgroundResource(trackRes);
        button.setBackgroundResource(buttonRes);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        LayoutParams lp = (LayoutParams) button.getLayoutParams();
        lp.rightMargin = swipeEnabled ? slideRoom : 0;
        button.setLayoutParams(lp);
        // Hidden by alpha rather than removed, so turning swiping back on shows it again.
        button.getCompoundDrawables()[2].setAlpha(swipeEnabled ? 255 : 0);
        moveButtonBack();
    }

    public void setOnSwipeListener(Runnable onSwipe) {
        this.onSwipe = onSwipe;
    }

    public void moveButtonBack() {
        button.setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While swiping is on, the button itself never receives touches.
        return swipeEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or swipe-off, the frame handles touches as a plain view.
        if (!swipeEnabled || !isEnabled()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // If slideRoom is 168 px, a 200 px drag gives 168 and a 30 px drag to the left
                // gives 0.
                button.setTranslationX(Math.max(0, Math.min(slideRoom, event.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
                // Slid (nearly) to the end: the button stays there until moveButtonBack.
                if (button.getTranslationX() >= slideRoom * 0.9f) {
                    // With 168 px of room the threshold is 151.2 px; a release at 155 px snaps to
                    // 168 and fires once.
                    button.setTranslationX(slideRoom);
                    if (onSwipe != null) onSwipe.run();
                } else {
                    moveButtonBack();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns the button without firing onSwipe.
                moveButtonBack();
                return true;
            default:
                return true;
        }
    }
}
