/*
 * An ImageView that declares only the constructor used when inflating from XML, and adds no
 * behaviour of its own.
 */
package com.velvitro.dianshiebookdamo.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView that ShaderImageView draws on.
 */
public class RatioImageView extends ImageView {
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
