// Stand-in for SmartRefreshLayout's classic header view.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Empty, unlike the library's header with its status text and arrow.
 */
public class ClassicsHeader extends FrameLayout implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }
}
