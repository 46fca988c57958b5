// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview.widget), not served by any registry: only the members this app calls.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

/**
 * A wheel of items shown by their text: the current one in the centre between two lines, two neighbours on each
 * side. Dragging moves it by whole items; tapping a neighbour selects it.
 */
public class WheelView extends View {
    private static final int VISIBLE_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = Collections.emptyList();
    private int defaultPosition;
    private int currentPosition;
    private float downY;
    private float dragOffset;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
    }

    public void setData(List<?> data) {
        this.data = data == null ? Collections.emptyList() : data;
        currentPosition = clamp(defaultPosition);
        requestLayout();
        invalidate();
    }

    public int getDefaultPosition() {
        return defaultPosition;
    }

    /** Selects the item at this position. */
    public void setDefaultPosition(int position) {
        defaultPosition = position;
        currentPosition = clamp(position);
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private float itemHeight() {
        return paint.getTextSize() * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * VISIBLE_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFE0E0E0);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int index = currentPosition - VISIBLE_COUNT / 2 - 1; index <= currentPosition + VISIBLE_COUNT / 2 + 1; index++) {
            if (index < 0 || index >= data.size()) continue;
            float rowY = centerY + (index - currentPosition) * itemHeight + dragOffset;
            paint.setColor(Math.abs(rowY - centerY) < itemHeight / 2 ? 0xFF333333 : 0xFF999999);
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, rowY - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                if (Math.abs(dragOffset) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) dragging = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Releasing the touch jumps straight to the item nearest the drag, or to the
                // tapped one, with no fling or scroll animation. The library's WheelView flings
                // and scrolls smoothly with a scroller.
                int shift = dragging ? -Math.round(dragOffset / itemHeight())
                        : Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                dragOffset = 0;
                currentPosition = clamp(currentPosition + shift);
                invalidate();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
