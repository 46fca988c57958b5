// Stand-in for ShapeView (com.hjq.shape), not served by any registry: only the members this app calls.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/** AppCompatButton whose background comes from its ShapeDrawableBuilder (null while the super constructor runs). */
public class ShapeButton extends AppCompatButton {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeButton(Context context) {
        super(context);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
