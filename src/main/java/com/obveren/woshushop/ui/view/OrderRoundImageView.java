/*
 * A CircleImageView under another name with no behaviour of its own; it only passes context and
 * attributes to the parent constructor.
 */
package com.obveren.woshushop.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obveren.woshushop.ui.widget.CircleImageView;

/**
 * 聊天里的圆形头像，就是 CircleImageView
 */
public class OrderRoundImageView extends CircleImageView {

    public OrderRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
