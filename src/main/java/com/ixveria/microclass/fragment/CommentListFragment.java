/*
 * Shows the comments for one course and lets the user post a new one. newInstance stores the
 * course id in the arguments, and onCreateView reads it, hands it to the adapter and starts the
 * first load. Tapping the send field opens a CommentView reply window. Its submit callback keeps
 * that window in mPopupWindowKey and calls addComment, whose success closes the window and reloads
 * the list. Both requests run on the io scheduler, report back on the main thread, and are added
 * to compositeSubscription.
 */
package com.ixveria.microclass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.CommentAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.AddCommentBean;
import com.ixveria.microclass.bean.CommentListBean;
import com.ixveria.microclass.bean.RequestCommentBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.commentView.CommentView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommentListFragment extends Fragment {


    @BindView(R.id.comment_list)
    ListView commentList;
    @BindView(R.id.send_msg)
    EditText sendMsg;

    private CommentAdapter commentAdapter;

    private CompositeSubscription compositeSubscription;

    private PopupWindow mPopupWindowKey;

    /**
     * Neither value changes anywhere in this class, so every load asks for the first page of at
     * most 10 comments.
     */
    private int page = 1, limit = 10;
    private String course_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_layout, null);
        ButterKnife.bind(this, view);
        // The id comes from the bundle that newInstance writes; without that bundle getArguments()
        // returns null here.
        course_id = getArguments().getString("course_id");
        compositeSubscription = new CompositeSubscription();
        commentAdapter = new CommentAdapter(getActivity());
        commentAdapter.setCouser_id(course_id);
        commentList.setAdapter(commentAdapter);
        loadCommentList();
        return view;
    }

    public static CommentListFragment newInstance(String course_id) {
        Bundle bundle = new Bundle();
        bundle.putString("course_id", course_id);
        CommentListFragment commentListFragment = new CommentListFragment();
        commentListFragment.setArguments(bundle);
        return commentListFragment;
    }


    /**
     * 获取评论列表
     */
    private void loadCommentList() {
        RequestCommentBean bean = new RequestCommentBean();
        bean.setPage(page);
        bean.setLimit(limit);
        // The token is read through SPUtils with "" as the fallback, so the request is still sent
        // when no token is stored.
        bean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        bean.setCq_key_id(course_id);

        Subscription subscription = ApiManager.getApiService().commentlist(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<CommentListBean>>() {
                    @Override
                    public void call(ResponseBean<CommentListBean> model) {
                        // The check is a substring match: a code of "1" passes, and so would "10"
                        // or "21". On any other code, or on an error, the adapter keeps its old
                        // list.
                        if (model.getCode().contains("1")) {
                            CommentListBean commentListBean = model.getData();
                            // The page's items replace the adapter's list, and the notify call
                            // makes the ListView redraw them.
                            commentAdapter.setCommentListBeanList(commentListBean.getPage_data());
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        compositeSubscription.add(subscription);
    }


    /**
     * 添加评论
     *
     * @param name
     */
    private void addComment(String name) {
        AddCommentBean addCommentBean = new AddCommentBean();
        addCommentBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        AddCommentBean.CommentQuestion commentQuestion = new AddCommentBean.CommentQuestion();
        commentQuestion.setCq_content(name);
        // The key type is a fixed value and the key id is this fragment's course, which pairs the
        // comment with the course being shown.
        commentQuestion.setCq_key_type("5");
        commentQuestion.setCq_key_id(course_id);
        addCommentBean.setComment_question(commentQuestion);
        Subscription subscription = ApiManager.getApiService().addComment(addCommentBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<CommentListBean>>() {
                    @Override
                    public void call(ResponseBean<CommentListBean> model) {
                        if (model.getCode().contains("1")) {
                            // The window is only known once CommentView's submit callback has run,
                            // and it may already be closed, so both cases are checked before
                            // dismissing.
                            if (mPopupWindowKey != null && mPopupWindowKey.isShowing()) {
                                mPopupWindowKey.dismiss();
                            }
                            // Reloading the first page shows the new comment. When a post is
                            // refused the window stays open and the list stays unchanged.
                            loadCommentList();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        compositeSubscription.add(subscription);

    }


    @OnClick(R.id.send_msg)
    public void onClick(){
        CommentView.getInstance(getActivity()).showReplayWindow(new CommentView.CommentListener() {
            @Override
            public void sumbit(String content, PopupWindow mPopupWindow) {
                // Kept so that addComment's success handler can close this same window.
                mPopupWindowKey = mPopupWindow;
                addComment(content);
            }
        });
    }
}
