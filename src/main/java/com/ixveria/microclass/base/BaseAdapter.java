/*
 * Generic RecyclerView adapter that inflates one item layout, and optionally a header layout at
 * position 0, then hands each data item to the subclass's convert along with a holder that caches
 * child views. With a header, every adapter position is one ahead of its data index. The item
 * count gains the extra header row only when the list is non-empty. Click, long-click and
 * per-child click listeners are attached when a holder is created, so they must be registered
 * before the RecyclerView creates its holders. Each callback reports the holder's layout position,
 * which counts the header row.
 */
package com.ixveria.microclass.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {
    /**
     * 头布局的类型
     */
    public static final int TYPE_HEADER = 0;
    /**
     * 正常布局的类型
     */
    public static final int TYPE_NORMAL = 1;
    private int mLayoutResId;// 布局的资源ID
    /**
     * Zero means no header; any nonzero value makes position 0 the header and shifts data indexes
     * down by one.
     */
    private int mHeaderResId;
    private List<T> mData;
    /**
     * Passed to every item holder, where it is the context for Glide loads.
     */
    public Context mContext;

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * 存储View的map集合
         */
        private SparseArray<View> views;
        private View convertView;
        private Context context;

        /**
         * 构造方法
         *
         * @param convertView
         */
        BaseViewHolder(Context context, View convertView) {
            super(convertView);
            this.context = context;
            this.views = new SparseArray<>();
            this.convertView = convertView;
        }

        /**
         * Used only for the header row; views, convertView and context stay null, so the setters
         * and getView must not be called on this holder.
         */
        BaseViewHolder(View convertView) {
            super(convertView);
        }

        // 类似findViewById，赋值控件值
        public BaseViewHolder setText(int viewId, CharSequence value) {
            TextView view = retrieveView(viewId);
            view.setText(value);
            return this;
        }

        // 类似findViewById，赋值图片资源
        public BaseViewHolder setImageResource(int viewId, int resId) {
            ImageView view = retrieveView(viewId);
            view.setImageResource(resId);
            return this;
        }

        // 类似findViewById，赋值图片Url地址
        public BaseViewHolder setImageUrl(int viewId, String url) {
            ImageView imageView = retrieveView(viewId);
            Glide.with(context).load(url).into(imageView);
            return this;
        }

        // 类似findViewById，赋值图片Url地址
        public BaseViewHolder setImageUrl(int viewId, String url, int error) {
            ImageView imageView = retrieveView(viewId);
            Glide.with(context).load(url).error(error).into(imageView);
            return this;
        }

        // 类似findViewById，赋值背景资源
        public BaseViewHolder setBackgroundResource(int viewId, int resId) {
            View view = retrieveView(viewId);
            view.setBackgroundResource(resId);
            return this;
        }

        // 控件隐藏显示控制方法
        public BaseViewHolder setVisiable(int viewId, boolean isVisiable) {
            View view = retrieveView(viewId);
            view.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * @param <T>    泛型 类型是View
         * @param viewId
         * @return 返回一个View
         */
        private <T extends View> T retrieveView(int viewId) {
            T view = (T) views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }

        /**
         * Unlike retrieveView, a miss here is looked up but not stored in the cache.
         */
        public View getView(int viewId) {
            View view = views.get(viewId);
            return view == null ? convertView.findViewById(viewId) : view;
        }
    }

    public BaseAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutResId = layoutId;
    }

    public BaseAdapter(Context context, List<T> data, int layoutId, int headerId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutResId = layoutId;
        this.mHeaderResId = headerId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // getItemViewType returns 0 only for position 0 when a header id is set, so only that row
        // takes this branch.
        if (mHeaderResId != 0 && viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mHeaderResId, parent, false);
            viewHolder = new BaseViewHolder(view);
        } else {
            final View item = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
            // The listeners below capture this holder and read its position at click time, so
            // recycled or moved rows report their current position.
            final BaseViewHolder holder = new BaseViewHolder(mContext, item);
            if (null != mOnItemClickListener) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                    }
                });
            }
            if (null != mOnItemLongClickListener) {
                item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mOnItemLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
                        // Returning true consumes the long press so no ordinary click follows it.
                        return true;
                    }
                });
            }
            // Each registered id must exist in the item layout, since the findViewById result is
            // used directly; listeners registered later miss holders already created.
            if (mViewClickListenerMap != null && mViewClickListenerMap.size() != 0) {
                for (final int viewId : mViewClickListenerMap.keySet()) {
                    item.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is fetched from the map at click time, so replacing the
                            // one for an id also affects existing rows.
                            mViewClickListenerMap.get(viewId).onViewClick(item.findViewById(viewId), holder.getLayoutPosition());
                        }
                    });
                }
            }
            viewHolder = holder;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header row has no data item, so nothing is bound.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, position 3 binds mData.get(2); without one it binds mData.get(3).
        convert(holder, mHeaderResId == 0 ? mData.get(position) : mData.get(position - 1), null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        convert(holder, mHeaderResId == 0 ? mData.get(position) : mData.get(position - 1), payloads);
    }

    /**
     * Comparing position with TYPE_HEADER works because that constant is 0, the first row.
     */
    public int getItemViewType(int position) {
        if (mHeaderResId == 0) {
            return TYPE_NORMAL;
        }
        if (position == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public int getItemCount() {
        // A null or empty list yields zero rows, so the header alone is never shown.
        if (mData == null || mData.size() == 0) {
            return 0;
        }
        // For example, 5 items with a header give 6 rows.
        return mHeaderResId == 0 ? mData.size() : mData.size() + 1;
    }


    // 抽象方法，holder适配器的holer对象，泛型 对象作用是实现增加删除更新刷新列表时候，
// 能够把新的值赋值给原来集合里面的对应位 holder.getLayoutPosition() ，模型数据类型上面定义了。
    protected abstract void convert(BaseViewHolder holder, T model, List<Object> payloads);

    /**
     * Keeps the given list itself and redraws every row, so later changes to that list show only
     * after another notify.
     */
    public void updateData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Keyed by child view id; registering the same id again replaces its listener.
     */
    private Map<Integer, OnViewClickListener> mViewClickListenerMap = new HashMap<>();

    /**
     * 列表点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // onCreateViewHolder attaches a click handler only when this is non-null, so set it before
        // the list is shown.
        this.mOnItemClickListener = listener;
    }

    /**
     * 列表长按事件
     *
     * @param listener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    /**
     * 列表项目里控件的点击事件
     *
     * @param viewId
     * @param listener
     */
    public void setOnViewClickListener(int viewId, OnViewClickListener listener) {
        // Only holders created after this call get the child listener.
        this.mViewClickListenerMap.put(viewId, listener);
    }
}
