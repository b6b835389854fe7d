/*
 * Circular ShaderImageView that supplies an OvalShape and draws, in order, a background disc, a
 * border ring and the shader-filled image on top.
 */
package com.velvitro.dianshiebookdamo.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

public class CircleShaderImageView extends ShaderImageView {

    public CircleShaderImageView(Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    @Override
    protected void initShape() {
        mShape = new OvalShape();
    }

    @Override
    protected void onDraw( Canvas canvas ) {
        if (mBgWidth > 0) {
            canvas.drawCircle( getWidth() / 2, getHeight() / 2, getWidth() / 2 - 1, mBgPaint );
        }
        // The ring is stroked on a circle inset by the border width; with width 100 and border 4
        // the radius is 46 and the stroke spans radii 44 to 48.
        if (mBorderWidth > 0) {
            canvas.drawCircle( getWidth() / 2, getHeight() / 2, getWidth() / 2 - mBorderWidth, mBorderPaint );
        }
        if (mShapeDrawable != null) {
            mShapeDrawable.draw( canvas );
        }
    }
}
