/*
 * Wraps a SwipeButton and sends both its swipe callback and its tap into over, which checks the
 * disabled flag and then hands this wrapper, not the inner button, to the listener.
 * setIsClickModel chooses which of the two paths can fire, and setDisabled keeps the flag and the
 * inner button's enabled state in step.
 */
package com.evsatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.example.runfastpeisong.databinding.ButtonClickSwipeBinding;
import com.evsatro.views.swipebtn.SwipeButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The order action button: slid to the end, or tapped in click mode; a disabled one does nothing.
 * The listener is handed the button (the order screens check repeated clicks by its id).
 */
public class ClickSwipeButton extends FrameLayout {
    private final ButtonClickSwipeBinding binding;
    private boolean disabled;
    private boolean clickModel;
    private Function1<? super View, Unit> onOverResultListener;

    public ClickSwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ButtonClickSwipeBinding.inflate(LayoutInflater.from(context), this, true);
        binding.swipeBtn.setOnSwipeListener(this::over);
        binding.swipeBtn.setOnClickListener(v -> {
            // Taps count only in click mode; otherwise the button must be slid.
            if (clickModel) over();
        });
    }

    private void over() {
        // The flag is read at the moment of the action, so setDisabled applies whether it is
        // called before or after the listener is set; with no listener nothing happens.
        if (!disabled && onOverResultListener != null) onOverResultListener.invoke(this);
    }

    public SwipeButton getSwipeBtn() {
        return binding.swipeBtn;
    }

    public void setSwipeBtnBackground(int backgroundRes, int buttonRes) {
        binding.swipeBtn.setBackgrounds(backgroundRes, buttonRes);
    }

    public void setIsClickModel(boolean clickModel) {
        this.clickModel = clickModel;
        binding.swipeBtn.setSwipeEnabled(!clickModel);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        binding.swipeBtn.setEnabled(!disabled);
    }

    public void setOnOverResultListener(Function1<? super View, Unit> onOverResultListener) {
        this.onOverResultListener = onOverResultListener;
    }
}
