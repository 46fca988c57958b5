// Stand-in for Android-PickerView's WheelView (com.contrarywind.view), not served by any registry: only the members this app and the picker stand-in call.
package com.contrarywind.view;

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
 * A wheel of text items: the current item sits between two divider lines in the centre, the neighbours above and
 * below it. Dragging moves the wheel by whole items; tapping a neighbour selects it.
 */
public class WheelView extends View {
    public enum DividerType { FILL, WRAP }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> items = Collections.emptyList();
    private int currentItem;
    private String label = "";
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisibleCount = 7;
    private OnItemSelectedListener listener;
    private float downY;
    private float dragOffset;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setItems(List<?> items) {
        this.items = items == null ? Collections.emptyList() : items;
        currentItem = Math.max(0, Math.min(currentItem, this.items.size() - 1));
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        currentItem = Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    /** An even count shows one item more, so the current item stays in the middle. */
    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    private String text(int index) {
        return String.valueOf(items.get(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < items.size(); i++) widest = Math.max(widest, paint.measureText(text(i) + label));
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rows are drawn flat and evenly spaced. The library's wheel draws them on a curved drum
        // with perspective.
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float textWidth = items.isEmpty() ? 0 : paint.measureText(text(currentItem) + label);
        float lineLeft = dividerType == DividerType.FILL ? 0 : centerX - textWidth / 2 - itemHeight / 4;
        float lineRight = dividerType == DividerType.FILL ? getWidth() : centerX + textWidth / 2 + itemHeight / 4;
        paint.setColor(dividerColor);
        canvas.drawLine(lineLeft, centerY - itemHeight / 2, lineRight, centerY - itemHeight / 2, paint);
        canvas.drawLine(lineLeft, centerY + itemHeight / 2, lineRight, centerY + itemHeight / 2, paint);
        int half = itemsVisibleCount / 2 + 1;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int index = currentItem - half; index <= currentItem + half; index++) {
            if (index < 0 || index >= items.size()) continue;
            float rowY = centerY + (index - currentItem) * itemHeight + dragOffset;
            boolean center = Math.abs(rowY - centerY) < itemHeight / 2;
            paint.setColor(center ? textColorCenter : textColorOut);
            canvas.drawText(center ? text(index) + label : text(index), centerX, rowY - (metrics.ascent + metrics.descent) / 2, paint);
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
                // On release the wheel jumps straight to the row nearest the drag distance, or to
                // the tapped row's offset from the centre, with no animation. The library's wheel
                // flings with inertia and then scrolls smoothly to the nearest item before it
                // reports the selection.
                int shift = dragging ? -Math.round(dragOffset / itemHeight())
                        : Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                dragOffset = 0;
                select(currentItem + shift);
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

    private void select(int index) {
        int before = currentItem;
        setCurrentItem(index);
        if (currentItem != before && listener != null) listener.onItemSelected(currentItem);
    }
}
