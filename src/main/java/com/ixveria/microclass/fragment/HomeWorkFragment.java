/*
 * Shows the answer page for one practice in an embedded AgentWeb browser. newInstance puts pmId in
 * the arguments, and onCreateView reads it and loads the page into llWeb. The resume, pause and
 * destroy callbacks pass the fragment's lifecycle on to the browser.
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
import com.just.agentweb.AgentWebConfig;

public class HomeWorkFragment extends Fragment {


    @BindView(R.id.llWeb)
    LinearLayout llWeb;
    private String pmId;
    private AgentWeb mAgentWeb;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homework, null);
        ButterKnife.bind(this, view);
        pmId = getArguments().getString("pmId");
        loadWeb();
        return view;
    }

    private void loadWeb() {
        // For example, pmId "12" and a stored user id "34" give BaseWebUrl followed by
        // live_exam/addon.php?...&pm_id=12&stu_uid=34. With no stored user id, stu_uid is left
        // empty.
        String url = ApiManager.BaseWebUrl + "live_exam/addon.php?mod=practice&action=answer&do=execute&pm_id=" + pmId
                + "&stu_uid=" + (String) SPUtils.get(getActivity(), "user_id", "");
        // The browser is added to llWeb, filling it in both directions, and shows the default
        // progress indicator.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llWeb,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    public HomeWorkFragment() {

    }

    /**
     * newInstance 构造法
     *
     * @param pmId 随参数带入
     */
    public static HomeWorkFragment newInstance(String pmId) {
        HomeWorkFragment fragment = new HomeWorkFragment();
        Bundle args = new Bundle();
        args.putString("pmId", pmId);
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
        // Pause only forwards to the browser if one was created.
        if (mAgentWeb!=null)
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The browser's disk cache is cleared before the browser itself is destroyed.
        AgentWebConfig.clearDiskCache(getActivity());
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
