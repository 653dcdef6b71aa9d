/*
 * A scrollable tab row bound to a ViewPager: setViewPager builds one TextView tab per page from
 * the adapter, and a private PageListener registered on the pager keeps the strip in step. Scroll
 * events set currentPosition and currentPositionOffset, which onDraw uses to slide the indicator
 * between tabs and scrollToChild uses to keep the tab in view. Page selection sets
 * selectedPosition, which only decides the selected text color. Each pager event is then passed on
 * to the listener given to setOnPageChangeListener, and style setters store a value and either
 * restyle the tabs or just redraw.
 */
package com.obveren.woshushop.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 上方的标签栏：每页一个标签（标题取自 adapter 的 getPageTitle），
 * 选中标签下面画指示条，点击标签切换到对应页。尺寸都是 px。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The only child of this HorizontalScrollView; tabs are added in page order, so a child's
     * index equals its page index.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Receives every pager event after the strip has handled it; stays null until set.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * Set from the adapter's count by notifyDataSetChanged; onDraw and scrollToChild do nothing
     * while it is 0.
     */
    private int tabCount;
    // 正在滑动的页和滑动的比例，用来移动指示条
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * The page whose tab gets selectedTextColor; unlike currentPosition it changes only when a
     * page is selected, not during a drag.
     */
    private int selectedPosition = 0;

    private Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int textColor = 0xFF666666;
    /**
     * selectedTextColor starts equal to textColor, so the selected tab looks like the others until
     * setSelectedTextColorResource is called.
     */
    private int selectedTextColor = 0xFF666666;

    private boolean shouldExpand = false;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int dividerWidth;
    private int tabPadding;
    private int textSize;
    private Typeface typeface = null;
    private int typefaceStyle = Typeface.NORMAL;
    /**
     * 0 goes to setBackgroundResource as is, which clears the tab's background.
     */
    private int tabBackgroundResId = 0;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the tab container to at least the strip's width, which
        // shouldExpand needs to share that width between tabs.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        dividerWidth = dp(1);
        tabPadding = dp(24);
        // Default sizes are converted to px once from the current display metrics; the setters
        // below take px directly.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The pager must already have its adapter, because notifyDataSetChanged reads its count and
     * titles straight away. Starting both positions at the pager's current item puts the indicator
     * and the selected color on the right tab before any scroll event arrives.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * 按 adapter 的页数和标题重建标签
     */
    private void notifyDataSetChanged() {
        // Old tabs are removed first so that a second call does not stack another set.
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        // Styles come after all tabs exist because updateTabStyles walks children 0 to tabCount -
        // 1.
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab captures its own final position, so a click selects that page; the
                // pager's events then update the strip.
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, position);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // With shouldExpand every tab gets zero width and weight 1, so each takes an equal
            // share; otherwise a tab wraps its text plus tabPadding on both sides.
            if (shouldExpand) {
                // 标签平分整个宽度
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
                tab.setPadding(0, 0, 0, 0);
            } else {
                tab.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                tab.setPadding(tabPadding, 0, tabPadding, 0);
            }
            tab.setBackgroundResource(tabBackgroundResId);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(typeface, typefaceStyle);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
        invalidate();
    }

    /**
     * 让正在滑动的标签留在可见范围里
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        // Example: a tab at left 300 with offset 0 in an 800 px strip scrolls to 300 - 200 = 100,
        // keeping a quarter of the width before it; the first tab at offset 0 scrolls to its own
        // left edge with no shift.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= getWidth() / 4;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        // 底线，横跨整个标签栏
        rectPaint.setColor(underlineColor);
        // The underline spans the container, which can be wider than the strip when the tabs
        // overflow.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // 指示条：在当前标签和下一个标签之间按滑动比例移动
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // A linear blend between the two tabs by the drag fraction. Example: current tab
            // 0..200, next tab 200..360 and offset 0.5 give an indicator from 100 to 280.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // 标签之间的分割线
        dividerPaint.setColor(dividerColor);
        // Draws tabCount - 1 lines, one on the right edge of each tab but the last, inset by
        // dividerPadding at top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (tabCount > 0) {
                // The offset in pixels is the drag fraction times the current tab's width, so the
                // scroll moves smoothly from one tab toward the next.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the drag settles, the strip snaps to the current page's tab with no
                // fractional offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // Restyling every tab moves the selected text color to the new page and redraws.
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    /**
     * 页面切换的回调，由标签栏转发 ViewPager 的事件
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Nothing is registered on the pager here; the strip's own listener forwards each event to
        // this one.
        this.delegatePageListener = listener;
    }

    /**
     * Setters that change tab layout or text call updateTabStyles; those read only by onDraw just
     * invalidate.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    /**
     * Takes a color value, not a resource id as setIndicatorColor does.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    /**
     * 参数是颜色资源 id（调用处传的是 R.color.xxx）
     */
    public void setIndicatorColor(int colorResId) {
        this.indicatorColor = getResources().getColor(colorResId);
        invalidate();
    }

    public void setSelectedTextColorResource(int colorResId) {
        this.selectedTextColor = getResources().getColor(colorResId);
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    /**
     * 标签的背景资源，0 表示没有背景
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }
}
