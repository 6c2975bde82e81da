/*
 * Builds a page URL from the courseId argument and the stored user_id, then has AgentWeb create a
 * WebView inside llWeb and load that URL. Create the fragment with newInstance, because
 * onCreateView reads courseId from the arguments, and getArguments() returns null on a fragment
 * made without them. The lifecycle overrides pass resume, pause and destroy on to AgentWeb's web
 * lifecycle, so the page follows the fragment's state.
 */
package com.ixveria.microclass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.utils.SPUtils;
import com.just.agentweb.AgentWeb;

/**
 * Shows the live course's interaction (question and answer) page in an AgentWeb placed inside
 * llWeb.
 */
public class HuDongFragment extends Fragment {

    @BindView(R.id.llWeb)
    LinearLayout llWeb;
    private AgentWeb mAgentWeb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hudong_fragment, null);
        ButterKnife.bind(this, view);
        // Example: courseId 42 and user_id 7 give BaseWebUrl +
        // live_interact/index.html?lc_id=42&uid=7. The values are joined as plain text and are not
        // URL-encoded.
        String url = ApiManager.BaseWebUrl + "live_interact/index.html?lc_id=" + getArguments().getString("courseId")
                + "&uid=" + (String) SPUtils.get(getActivity(), "user_id", "");
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        return view;
    }

    /**
     * Puts courseId in the arguments Bundle, which the framework keeps when it re-creates the
     * fragment, so onCreateView can still read it after a restore.
     */
    public static HuDongFragment newInstance(String courseId) {
        HuDongFragment fragment = new HuDongFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the WebView that AgentWeb created in onCreateView before the fragment itself is
        // destroyed.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
