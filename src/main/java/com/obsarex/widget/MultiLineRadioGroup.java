package com.obsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RadioGroup whose buttons may sit in nested rows. collectRadioButtons() gathers them once they
 * are added; a tap checks one, unchecks the rest and reports the button's id.
 */
public class MultiLineRadioGroup extends RadioGroup {

    private final List<RadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener listener;
    private boolean silent;

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void collectRadioButtons() {
        buttons.clear();
        collect(this);
        for (RadioButton button : buttons) {
            button.setOnCheckedChangeListener((view, isChecked) -> {
                if (!isChecked || silent) {
                    return;
                }
                setCheckedButton((RadioButton) view);
                if (listener != null) {
                    listener.onCheckedChanged(this, view.getId());
                }
            });
        }
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                buttons.add((RadioButton) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    /**
     * Checks the given button (none when null) without telling the listener.
     */
    public void setCheckedButton(RadioButton checked) {
        silent = true;
        for (RadioButton button : buttons) {
            button.setChecked(button == checked);
        }
        silent = false;
    }
}
