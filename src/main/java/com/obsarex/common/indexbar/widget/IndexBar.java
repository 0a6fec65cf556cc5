/*
 * Draws a vertical column of letters, each in a fixed-height slot, and maps touches to them. Down
 * and move events report the letter under the finger to the listener and show it in an optional
 * floating TextView; up or cancel clears the highlight and hides that view. refreshIndexs replaces
 * the letters and relayouts the view, since its measured height is slot height times letter count,
 * and setSelected highlights a letter from outside.
 */
package com.obsarex.common.indexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obsarex.coinclub.R;

import java.util.List;

public class IndexBar extends View {

    /**
     * Default set, used until refreshIndexs replaces it.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index into letters of the highlighted slot, or -1 for none.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    private TextView floatingText;
    /**
     * Both defaults are replaced by dimension resources in init.
     */
    private float textSize = 28f;

    private float singleHeight = 40f;

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public IndexBar(Context context) {
        super(context);
        init();
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textSize = getResources().getDimensionPixelSize(R.dimen.index_bar_text_size);

        singleHeight = getResources().getDimensionPixelSize(R.dimen.index_bar_letter_height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // The slot is the touch's fraction of the height scaled by the letter count, e.g. height
        // 270 with 27 letters and y 95 gives 9, "J"; touches above or below the view fall out of
        // range and are ignored below.
        final int c = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundResource(android.R.color.transparent);
                choose = -1;
                invalidate();
                if (floatingText != null) {
                    floatingText.setVisibility(INVISIBLE);
                }
                break;

            // Covers down and move. The listener fires only when the slot changes, so
            // moving within one letter does not repeat it.
            default:
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[c]);
                        }
                        if (floatingText != null) {
                            floatingText.setText(letters[c]);
                            floatingText.setVisibility(VISIBLE);
                        }
                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Every event is consumed, so the whole gesture stays with this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        for (int i = 0; i < letters.length; i++) {
            // Style is set afresh for each letter because the paint is reset at the end of every
            // pass, which also clears the bold used for the selected letter.
            paint.setColor(Color.argb(66, 0, 0, 0));
            paint.setTypeface(Typeface.SANS_SERIF);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == choose) {
                paint.setColor(Color.argb(230, 0, 0, 0));
                paint.setFakeBoldText(true);
            }
            // Centred horizontally, with the baseline at the bottom of slot i, e.g. slot 0 at
            // singleHeight and slot 2 at three times it.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * (i + 1);
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; e.g. 27 letters at 40 pixels each measure 1080 tall.
        final int height = (int) (singleHeight * letters.length);
        setMeasuredDimension(width, height);
    }

    public void refreshIndexs(List<String> letters) {
        // Copied into a new array; requestLayout is needed because the height depends on the
        // letter count.
        this.letters = new String[letters.size()];
        letters.toArray(this.letters);
        requestLayout();
        invalidate();
    }

    public void setFloatingText(TextView floatingText) {
        this.floatingText = floatingText;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * When sel matches no letter, the highlight stays as it was and the view still redraws.
     */
    public void setSelected(String sel) {
        for (int i = 0; i < letters.length; i++) {
            if (letters[i].equals(sel)) {
                choose = i;
                break;
            }
        }
        invalidate();
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }


}
