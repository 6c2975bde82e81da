/*
 * Builds and shows a dialog from one inflated layout. The setters only record text, text colors,
 * one visibility change, click handlers and cancelability. show() then applies them to the current
 * view by id, wraps the view in an AlertDialog and displays it. Any id passed to a setter must
 * exist in whichever view is current when show() runs, because setView replaces the base layout.
 */
package com.ixveria.microclass.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixveria.microclass.R;

import java.util.HashMap;
import java.util.Map;

public class AlertUtil {
    public static class Builder {
        /**
         * Keyed by view id, so a second setter call for the same id overwrites the first.
         */
        private Map<Integer, OnClickListener> mClickMap = new HashMap<>();
        private Map<Integer, Integer> mTextColorMap = new HashMap<>();
        private Map<Integer, CharSequence> mTextMap = new HashMap<>();

        public Builder(Context context) {
            // The default content is R.layout.alert_base; setView replaces it, and show() then
            // looks ids up in the replacement.
            mView = View.inflate(context, R.layout.alert_base, null);
            mContext = context;
        }

        private Context mContext;
        private AlertDialog mDialog;
        private View mView;
        private boolean mIsVisible;
        /**
         * Only one id is kept, so a later setVisible call replaces the earlier one; 0 means no
         * visibility change is applied.
         */
        private int mVisibleId;

        /**
         * Defaults to false, so unless setCancelable(true) is called the dialog ignores back
         * presses and outside taps.
         */
        private boolean mIsCanCelable;

        public Builder setText(int mId, CharSequence mText) {
            mTextMap.put(mId, mText);
            return this;
        }

        public Builder setView(View mView) {
            this.mView = mView;
            return this;
        }

        public Builder setView(int id) {
            setView(View.inflate(mContext, id, null));
            return this;

        }


        public Builder setTextColor(int mId, int mColorId) {
            mTextColorMap.put(mId, mColorId);
            return this;
        }

        public Builder setVisible(int id, boolean mIsVisible) {
            mVisibleId = id;
            this.mIsVisible = mIsVisible;
            return this;
        }

        public Builder setOnClick(int mId, OnClickListener mOnClickListener) {
            mClickMap.put(mId, mOnClickListener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mIsCanCelable = cancelable;
            return this;
        }

        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            if (mTextMap.size() > 0) {
                // Every id in this map must belong to a TextView, or the cast fails.
                for (int id : mTextMap.keySet()) {
                    ((TextView) (mView.findViewById(id))).setText(mTextMap.get(id));
                }
            }
            if (mVisibleId != 0) {

                mView.findViewById(mVisibleId).setVisibility(mIsVisible ? View.VISIBLE : View.GONE);

            }
            if (mTextColorMap.size() > 0) {
                // The stored values are color resource ids resolved through
                // getResources().getColor, not ARGB values.
                for (int id : mTextColorMap.keySet()) {
                    ((TextView) (mView.findViewById(id))).setTextColor(mContext.getResources().getColor(mTextColorMap.get(id)));
                }
            }

            builder.setView(mView);
            mDialog = builder.create();
            mDialog.setCancelable(mIsCanCelable);
            mDialog.setCanceledOnTouchOutside(mIsCanCelable);
            // Handlers are attached after create() so that each callback can be handed mDialog and
            // dismiss the dialog itself.
            if (mClickMap.size() > 0) {
                for (final int id : mClickMap.keySet()) {
                    mView.findViewById(id).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClickMap.get(id).onClick(v, mDialog);
                        }
                    });

                }
            }


            mDialog.show();


            return mDialog;
        }
    }


    /**
     * the custon click listener
     */
    public interface OnClickListener {
        void onClick(View v, AlertDialog dialog);
    }

}
