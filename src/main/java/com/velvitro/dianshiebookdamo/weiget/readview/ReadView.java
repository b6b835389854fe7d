package com.velvitro.dianshiebookdamo.weiget.readview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ReadView extends View {
    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
