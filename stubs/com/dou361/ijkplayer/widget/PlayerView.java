// Stand-in for the jjdxm ijkplayer player wrapper: keeps the play state, decodes nothing.
package com.dou361.ijkplayer.widget;

import android.content.res.Configuration;

public class PlayerView {
    private boolean mPaused;

    public void onPause() {
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
    }

    public void onDestroy() {
        mPaused = true;
    }

    /**
     * Nothing is laid out for an orientation here.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * There is no full-screen mode to leave, so back is never consumed.
     */
    public boolean onBackPressed() {
        return false;
    }
}
