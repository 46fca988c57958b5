// Stand-in for RecyclerViewDivider (com.jaeger.recyclerviewdivider), not served by any registry: only the members this app calls.
package com.jaeger.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider of the given colour and size after each item (below it in a vertical list, to its right in a
 * horizontal one), inset by the margins, leaving out the last endSkipCount items.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int orientation;
    private final int endSkipCount;
    private final int marginStart;
    private final int marginEnd;

    private RecyclerViewDivider(Builder builder) {
        paint.setColor(builder.color);
        size = Math.round(builder.size);
        orientation = builder.orientation;
        endSkipCount = builder.endSkipCount;
        marginStart = Math.round(builder.marginLeft);
        marginEnd = Math.round(builder.marginRight);
    }

    private boolean skip(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position == RecyclerView.NO_POSITION || position >= count - endSkipCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (skip(view, parent)) outRect.setEmpty();
        else if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, size);
        else outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skip(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                canvas.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                canvas.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private float size;
        private int orientation = RecyclerView.VERTICAL;
        private int endSkipCount;
        private float marginLeft;
        private float marginRight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorRes(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** unit is a TypedValue.COMPLEX_UNIT_* (0 px, 1 dp, 2 sp). */
        public Builder setSize(int unit, float size) {
            this.size = TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
            return this;
        }

        /** RecyclerView.VERTICAL or RecyclerView.HORIZONTAL. */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setEndSkipCount(int endSkipCount) {
            this.endSkipCount = endSkipCount;
            return this;
        }

        /** In dp. */
        public Builder setMarginLeft(float marginLeft) {
            this.marginLeft = dp(marginLeft);
            return this;
        }

        /** In dp. */
        public Builder setMarginRight(float marginRight) {
            this.marginRight = dp(marginRight);
            return this;
        }

        private float dp(float value) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(this);
        }
    }
}
