// Stand-in for the XPopup library's entry point.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private View mAtView;
        private boolean mDismissOnBackPressed = true;
        private boolean mDismissOnTouchOutside = true;

        /**
         * The context passed here is ignored in this stub, whereas the Builder in the XPopup
         * library keeps it.
         */
        public Builder(Context context) {
        }

        /**
         * The popup opens right below this view.
         */
        public Builder atView(View view) {
            mAtView = view;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            mDismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            mDismissOnTouchOutside = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.atView = mAtView;
            popupView.dismissOnBackPressed = mDismissOnBackPressed;
            popupView.dismissOnTouchOutside = mDismissOnTouchOutside;
            return popupView;
        }
    }
}
