/*
 * A ListView that measures to the full height of all its rows instead of scrolling, for use inside
 * scrolling parents.
 */
package com.obveren.woshushop.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的 ListView：按全部行的高度显示，用在列表行和 ScrollView 里
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不设上限，让所有行都量出来
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced; the width keeps the parent's constraint.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
