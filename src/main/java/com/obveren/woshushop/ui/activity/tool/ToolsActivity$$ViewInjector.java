/*
 * Binds the two entry rows of the tools screen to ToolsActivity's fields by resource id and nulls
 * them in reset. Both lookups are required, so a layout lacking either id fails at injection.
 */
package com.obveren.woshushop.ui.activity.tool;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obveren.woshushop.R;

public class ToolsActivity$$ViewInjector<T extends ToolsActivity>
        implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_tool, "field 'layout_tool'");
        target.layout_tool = finder.castView(view, R.id.layout_tool, "field 'layout_tool'");
        view = finder.findRequiredView(source, R.id.layout_rechargeable_card, "field 'layout_rechargeable_card'");
        target.layout_rechargeable_card = finder.castView(view, R.id.layout_rechargeable_card, "field 'layout_rechargeable_card'");
    }

    public void reset(T target) {
        target.layout_tool = null;
        target.layout_rechargeable_card = null;
    }
}
