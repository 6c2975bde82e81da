/*
 * Shows a course's work page, questionnaire or HTML introduction in a WebView. For the work page,
 * it also lets the page pick an image from storage or take a photo to upload. newInstanc packs the
 * course bean and a type into the arguments, onCreateView reads them and configures the WebView,
 * and onViewCreated loads the content chosen by type. For uploads, the chrome client stores the
 * page's callback and a camera file path in fields, then opens a chooser with
 * FILECHOOSER_RESULTCODE. onActivityResult later reads those fields, answers the callback once and
 * clears it.
 */
package com.ixveria.microclass.shishun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.KechengDetailBean;
import com.ixveria.microclass.utils.SPUtils;

import java.io.File;

public class HomeWorkFragment2 extends Fragment {
    /**
     * URL loaded for types 1 and 2; it stays unset for type 3.
     */
    private String content;
    private KechengDetailBean kechengbean;
    @BindView(R.id.ceyan_detail)
    WebView ceyanDetail;
    /**
     * 1 loads the work page, 2 the questionnaire and 3 the introduction HTML; any other value
     * loads nothing.
     */
    private int type;

    /**
     * Callback from onShowFileChooser, answered with a one-element array or null in the API 21+
     * branch of onActivityResult, then cleared.
     */
    public ValueCallback<Uri[]> mUploadMessages;
    /**
     * Request code used by every chooser launch and matched in onActivityResult.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Single-Uri callback from the openFileChooser variants, answered in the below-API-21 branch
     * of onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Installed on the WebView only for type 1, so the other pages get no file chooser.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Stored before launching so onActivityResult can hand the picked file back to the
            // page.
            mUploadMessages = valueCallback;
            Intent i = createDefaultOpenableIntent();
            getActivity().startActivityForResult(Intent.createChooser(i, "文件选择"), FILECHOOSER_RESULTCODE);
            // Returning true tells the WebView that the callback will be answered later.
            return true;
        }

        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            if (null == uploadFile) {
                return;
            }
            mUploadMessage = uploadFile;
            Intent i = createDefaultOpenableIntent();
            getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

public void openFileChooser(ValueCallback<Uri> uploadMsg) {
}

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (null == uploadMsg) {
                return;
            }

            mUploadMessage = uploadMsg;

            Intent i = createDefaultOpenableIntent();
            getActivity().startActivityForResult(Intent.createChooser(i, "文件选择"), FILECHOOSER_RESULTCODE);

        }

        // Builds a chooser whose main target is an openable image picker (EXTRA_INTENT), with the
        // camera offered as an extra entry (EXTRA_INITIAL_INTENTS). Callers wrap it once more in
        // Intent.createChooser. Each call also refreshes mCameraFilePath through
        // createCameraIntent.
        private Intent createDefaultOpenableIntent() {
            // Chooser for picking an image, with the camera offered
            // as an additional option.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            Intent chooser = createChooserIntent(createCameraIntent());
            chooser.putExtra(Intent.EXTRA_INTENT, i);
            return chooser;
        }

        private Intent createChooserIntent(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            // offer the given intents alongside the file browser
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            //打开页面时选择内容的标题
            chooser.putExtra(Intent.EXTRA_TITLE,"文件选择");
            return chooser;
        }

        // Each call makes a new name under DCIM/browser-photo, such as browser-photo/<current
        // millis>.jpg, stores it in mCameraFilePath and tells the camera to write there. That way
        // onActivityResult can find the shot even when the result intent carries no data.
        private Intent createCameraIntent() {

            // 激活相机
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            System.out.println("externalDataDir:"+externalDataDir);
            File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photo");
            // Creates the folder when absent; the return value is not checked.
            cameraDataDir.mkdirs();
            // 照相机拍照得到的图片的·路径及文件名，图片命名以时间做结尾，避免重名。

            mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            System.out.println("mcamerafilepath:"+mCameraFilePath);
            // 指定调用相机拍照后的照片存储的路径
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
            return cameraIntent;
        }
    };
    /**
     * Written by createCameraIntent on each chooser launch and read back in onActivityResult.
     */
    private String mCameraFilePath = null;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.homework3, null);
        ButterKnife.bind(this, view);
        // The arguments come from newInstanc, and both fields must be set here because
        // onViewCreated runs afterwards and reads them.
        kechengbean = (KechengDetailBean) getArguments().getSerializable("kecheng");
        type = getArguments().getInt("type");

        ceyanDetail.getSettings().setJavaScriptEnabled(true);//设置运行JS
        ceyanDetail.getSettings().setSupportZoom(true);
        ceyanDetail.getSettings().setBuiltInZoomControls(true);
        ceyanDetail.getSettings().setUseWideViewPort(true);
        ceyanDetail.getSettings().setDisplayZoomControls(false);


        // Together with the wide viewport and overview mode, this fits the page to the screen
        // width.
        ceyanDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ceyanDetail.getSettings().setLoadWithOverviewMode(true);

        // With a client set, links open inside this WebView; this one only logs page start and
        // commit.
        ceyanDetail.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                Log.e("dev_a","onPageCommitVisible");
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("dev_a","onPageStarted");
                super.onPageStarted(view, url, favicon);
            }
        });
        return view;
    }

    /**
     * The Serializable bean and the type go into the arguments so that they are kept when the
     * fragment is re-created.
     */
    public static HomeWorkFragment2 newInstanc(KechengDetailBean kechengbean, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("kecheng", kechengbean);
        bundle.putInt("type", type);
        HomeWorkFragment2 fragment = new HomeWorkFragment2();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The query joins bean ids with token, user_id and rold_id read through SPUtils with ""
        // defaults. For example, ts_type A, ts_id 5 and qp_id 9 give
        // work.html?ts_type=A&course_id=5&qp_id=9&token=…&user_id=…&user_role_id=….
        if (type == 1) {
            ceyanDetail.setWebChromeClient(webChromeClient);
            content = ApiManager.BaseWebUrl + "teaching/txsx_app/work.html?ts_type=" + kechengbean.getTs_type() +
                    "&course_id=" + kechengbean.getTs_id() + "&qp_id=" + kechengbean.getQp_id() + "&token=" + SPUtils.get(getActivity(), "token", "")+"&user_id="+SPUtils.get(getActivity(), "user_id", "")+"&user_role_id="+SPUtils.get(getActivity(), "rold_id", "");
            ceyanDetail.loadUrl(content);
        } else if (type == 2) {
            content = ApiManager.BaseWebUrl + "teaching/txsx_app/questionNaire.html?ts_type=" + kechengbean.getTs_type() +
                    "&course_id=" + kechengbean.getTs_id() + "&vq_id=" + kechengbean.getVq_id()+ "&token="+SPUtils.get(getActivity(), "token", "")+"&user_id="+SPUtils.get(getActivity(), "user_id", "")+"&user_role_id="+SPUtils.get(getActivity(), "rold_id", "");
            ceyanDetail.loadUrl(content);
        }else if (type == 3) {
            // BaseWebUrl as base lets relative links and images in the introduction HTML resolve
            // against the server.
            ceyanDetail.loadDataWithBaseURL(ApiManager.BaseWebUrl, kechengbean.getTs_introduction(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the chooser's request code is handled; other results pass through to super alone.
        if (requestCode == FILECHOOSER_RESULTCODE) {

            // Below API 21 the page gave a single-Uri callback; from 21 on it gave the array
            // callback.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (null == mUploadMessage)
                    return;

                // A cancel or a missing intent gives null.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                        : intent.getData();

                // An OK result with no intent means the camera wrote to mCameraFilePath; if that
                // file is missing, null is sent.
                if (result == null && intent == null && resultCode == Activity.RESULT_OK){
                    File cameraFile = new File(mCameraFilePath);
                    if (cameraFile.exists()) {
                        result = Uri.fromFile(cameraFile);
                        // Broadcast to the media scanner that we have a new photo
                        // so it will be added into the gallery for the user.
                        getActivity().sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    }
                }
                //result返回的就是所选中文件的Uri
                mUploadMessage.onReceiveValue(result);
                // Cleared so that a later result never reaches a callback that was already
                // answered.
                mUploadMessage = null;


            } else {
                if (null == mUploadMessages)
                    return;
                File sourceFile = new File(mCameraFilePath);
                // This check only logs.
                if (TextUtils.isEmpty(sourceFile.getAbsolutePath())||!sourceFile.exists()){
                    Log.e("dev_b","sourcePath empty or not exists.");
                }
                // As below API 21: a picked image comes in the intent, a camera shot is the camera
                // file when it exists, and a cancel sends null.
                Uri resultUri = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                // Unlike the older branch, this also falls back to the camera file when an intent
                // came back without data.
                if (resultUri == null && resultCode == Activity.RESULT_OK && sourceFile.exists()) {
                    resultUri = Uri.fromFile(sourceFile);
                }
                // A cancel, or no file, sends null rather than an empty array.
                mUploadMessages.onReceiveValue(resultUri == null ? null : new Uri[]{resultUri});
                mUploadMessages = null;
            }
        }
    }

}
