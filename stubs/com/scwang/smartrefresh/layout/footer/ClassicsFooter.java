// Stand-in for SmartRefreshLayout's classic footer view.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Empty, unlike the library's footer, which shows status text and an icon.
 */
public class ClassicsFooter extends FrameLayout implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }

    /**
     * This footer draws no icon, so the size has nothing to apply to.
     */
    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }
}
