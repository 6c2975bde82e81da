/*
 * Lists comments in a row-recycling adapter and lets each row like its comment or post a reply.
 * getView reuses rows through a ViewHolder and wires up two click handlers. The reply handler
 * opens CommentView's popup, and its submit calls addComment; on success, addComment dismisses
 * that popup and reloads the replies into the same holder through loadCommentList. The like
 * handler calls dianzhan and writes the new count back. Every request runs on the io scheduler,
 * delivers on the main thread, and ignores failures.
 */
package com.ixveria.microclass.adpater;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.AddCommentBean;
import com.ixveria.microclass.bean.CommentListBean;
import com.ixveria.microclass.bean.DianZanBean;
import com.ixveria.microclass.bean.RequestCommentBean;
import com.ixveria.microclass.bean.RequestDianzanBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.commentView.CommentView;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommentAdapter extends BaseAdapter {
    private Activity context;
    private List<CommentListBean.PageDataBean> commentListBeanList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Holds the popup from the most recent submit and is shared by all rows; a successful
     * addComment dismisses whichever popup it holds at that moment.
     */
    private PopupWindow mPopupWindowKey;
    /**
     * Sent as the reply's cq_key_id only when it is not empty.
     */
    private String couser_id;

    public String getCouser_id() {
        return couser_id;
    }

    public void setCouser_id(String couser_id) {
        this.couser_id = couser_id;
    }

    public List<CommentListBean.PageDataBean> getCommentListBeanList() {
        return commentListBeanList;
    }

    /**
     * Replaces the list reference rather than copying it. Rows change only after the adapter is
     * notified, and a null list makes getCount throw.
     */
    public void setCommentListBeanList(List<CommentListBean.PageDataBean> commentListBeanList) {
        this.commentListBeanList = commentListBeanList;
    }

    public CommentAdapter(Activity context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return commentListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so the same comment gets a different id when rows shift.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommentListBean.PageDataBean commentListBean = commentListBeanList.get(i);
        ViewHolder viewHolder = null;
        // A null view means a new row: inflate it and keep its holder in the tag. Otherwise, reuse
        // the holder of the recycled row.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.comment_item_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Glide.with(context).load(commentListBean.getUser_avatar()).error(R.drawable.ic_zhanwei)
                .dontAnimate().into(viewHolder.userIcon);
        viewHolder.username.setText(commentListBean.getUser_realname());
        viewHolder.zan.setText(commentListBean.getGood_num());
        viewHolder.huifu.setText(commentListBean.getCq_sub_num());
        // An effectively final copy, so the anonymous listeners below can capture the holder.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentView.getInstance(context).showReplayWindow(new CommentView.CommentListener() {
                    @Override
                    public void sumbit(String content, PopupWindow popupWindow) {
                        mPopupWindowKey = popupWindow;
                        // The comment's ca_id becomes the parent id of the reply.
                        addComment(content, commentListBean.getCa_id(), finalViewHolder);
                    }
                });
            }
        });
        // Only comments whose is_set_good is 0 get a like handler.
        if (commentListBean.getIs_set_good() == 0) {
            viewHolder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dianzhan(commentListBean.getCa_id(), finalViewHolder);
                }
            });
        } else {
            // A recycled row may still hold the listener of the comment it showed before.
            viewHolder.zan.setOnClickListener(null);
        }
        viewHolder.comment.setText(commentListBean.getCq_content());
        // A recycled row may still show the replies of the comment it showed before.
        viewHolder.commentRepy.setText("");
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.user_icon)
        CircleImageView userIcon;
        @BindView(R.id.zan)
        TextView zan;
        @BindView(R.id.huifu)
        TextView huifu;
        @BindView(R.id.comment)
        TextView comment;
        @BindView(R.id.comment_repy)
        TextView commentRepy;
        @BindView(R.id.user_name)
        TextView username;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 加载评论集合
     *
     * @param id
     */
    private void loadCommentList(String id, ViewHolder viewHolder) {
        RequestCommentBean requestCommentBean = new RequestCommentBean();
        // Requests page 1 with a limit of 100, so at most 100 replies are shown and counted.
        requestCommentBean.setPage(1);
        requestCommentBean.setLimit(100);
        requestCommentBean.setCq_pid(id);
        ApiManager.getApiService().replylist(requestCommentBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<CommentListBean>>() {
                    @Override
                    public void call(ResponseBean<CommentListBean> commentListBeanResponseBean) {
                        // Any code containing "1" counts as success; for example, "1" and "10"
                        // both pass.
                        if (commentListBeanResponseBean.getCode().contains("1")) {
                            CommentListBean replyPage = commentListBeanResponseBean.getData();
                            String replyAll = "";
                            // Appends each reply followed by a newline; replies "a" and "b" give
                            // "a\nb\n". With no replies the loop never runs, so commentRepy keeps
                            // its text while huifu becomes 0.
                            for (CommentListBean.PageDataBean pageDataBean : replyPage.getPage_data()) {
                                replyAll += pageDataBean.getCq_content();
                                replyAll += "\n";
                                viewHolder.commentRepy.setText(replyAll);
                            }
                            viewHolder.huifu.setText(String.valueOf(replyPage.getPage_data().size()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 发送评论
     *
     * @param content
     * @param id
     */
    private void addComment(String content, String id, ViewHolder viewHolder) {
        AddCommentBean addCommentBean = new AddCommentBean();
        // The token is read from SPUtils with an empty default, so an unsaved token is sent as an
        // empty string.
        addCommentBean.setToken((String) SPUtils.get(context, "token", ""));
        AddCommentBean.CommentQuestion commentQuestion = new AddCommentBean.CommentQuestion();
        commentQuestion.setCq_content(content);
        commentQuestion.setCq_pid(id);
        commentQuestion.setCq_key_type("5");
        if (!TextUtils.isEmpty(couser_id)) {
            commentQuestion.setCq_key_id(couser_id);
        }
        addCommentBean.setComment_question(commentQuestion);
        ApiManager.getApiService().addComment(addCommentBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<CommentListBean>>() {
                    @Override
                    public void call(ResponseBean<CommentListBean> commentListBeanResponseBean) {
                        if (commentListBeanResponseBean.getCode().contains("1")) {
                            // The popup is dismissed only on success, so a failed send leaves it
                            // open.
                            if (mPopupWindowKey != null && mPopupWindowKey.isShowing()) {
                                mPopupWindowKey.dismiss();
                            }
                            loadCommentList(id, viewHolder);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 点赞评论列表
     *
     * @param id
     */
    private void dianzhan(String id, ViewHolder viewHolder) {
        RequestDianzanBean requestDianzanBean = new RequestDianzanBean();
        requestDianzanBean.setToken((String) SPUtils.get(context, "token", ""));
        requestDianzanBean.setCa_id(id);
        ApiManager.getApiService().dianzan(requestDianzanBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<DianZanBean>>() {
                    @Override
                    public void call(ResponseBean<DianZanBean> dianZanBeanResponseBean) {
                        if (dianZanBeanResponseBean.getCode().contains("1")) {
                            Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                            // The count shown comes from the server response, not from a local
                            // increment.
                            viewHolder.zan.setText(dianZanBeanResponseBean.getData().getGood_num());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
