/*
 * Shows up to maxItem images, each with a delete button, plus a trailing add tile while fewer than
 * maxItem are present. getItemCount and onBindViewHolder share one rule. With n images below the
 * cap there are n + 1 rows, and row n shows the camera icon. At exactly the cap there are n rows
 * and no add tile. Taps on the add tile and on delete buttons go out by position to listeners the
 * caller sets. The adapter itself only appends images, through initData.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.ShangpinDetailsBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MyChushouDetailsRvAdapter extends RecyclerView.Adapter<MyChushouDetailsRvAdapter.ViewHolder> {
    private List<ShangpinDetailsBean.ImgsBean> imgs = new ArrayList<>();
    /**
     * Image cap; at exactly this count the add tile disappears.
     */
    private int maxItem = 9;
    private Context mContext;

    private onItemDeleteClickListener onItemDeleteClickListener;
    private onItemAddClickListener onItemAddClickListener;

    public MyChushouDetailsRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends without checking maxItem, and the counting and binding rules assume the total never
     * goes past it.
     */
    public void initData(List<ShangpinDetailsBean.ImgsBean> list) {
        imgs.addAll(list);
        notifyDataSetChanged();
    }

    public List<ShangpinDetailsBean.ImgsBean> getImgs() {
        return imgs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_mychushou_details, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // In the full case every row is an image, so position always indexes imgs.
        if (imgs.size() == maxItem) {
            //如果照片的数量已经达到最大张数则不在显示添加图标
            final ShangpinDetailsBean.ImgsBean bean = imgs.get(position);
            GlideUtils.loadImg(mContext, bean.getAllurl(), holder.imgAllurl);
            holder.imgDelete.setVisibility(View.VISIBLE);
        } else {
            //最后一个item是添加图标
            if (imgs.size() == position) {
                // With 3 images getItemCount is 4, and position 3 equals imgs.size(), so this row
                // becomes the camera tile with its delete button hidden.
                GlideUtils.loadImg(mContext, R.mipmap.shenqing_camera_icon, holder.imgAllurl);
                holder.imgDelete.setVisibility(View.GONE);
            } else {
                final ShangpinDetailsBean.ImgsBean bean = imgs.get(position);
                GlideUtils.loadImg(mContext, bean.getAllurl(), holder.imgAllurl);
                holder.imgDelete.setVisibility(View.VISIBLE);
            }
        }
        // Every row gets this listener, but it calls the add callback only on the add tile while
        // below the cap, so tapping an image does nothing.
        holder.imgAllurl.setOnClickListener(v -> {
            //如果照片的数量已经达到最大张数则不能进行点击添加图片的操作
            if (imgs.size() != maxItem) {
                if (imgs.size() == position) {
                    onItemAddClickListener.onItemAddClick(position);
                }
            }
        });
        // The adapter never removes the image itself. The listener must change the list from
        // getImgs and notify the adapter.
        holder.imgDelete.setOnClickListener(v -> {
            //点击删除按钮进行回调移除图片的操作
            onItemDeleteClickListener.onItemDeleteClick(position);
        });
    }

    @Override
    public int getItemCount() {
        if (imgs.size() == maxItem) {
            return imgs.size();
        } else {
            // Below the cap there is one extra row for the add tile, so an empty list still shows
            // one row. For example, 0 images give 1 row and 4 images give 5.
            return imgs.size() > 0 ? imgs.size() + 1 : 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_allurl)
        ImageView imgAllurl;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemDeleteClickListener(onItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public void setOnItemAddClickListener(onItemAddClickListener onItemAddClickListener) {
        this.onItemAddClickListener = onItemAddClickListener;
    }

    public interface onItemDeleteClickListener {
        void onItemDeleteClick(int position);
    }

    public interface onItemAddClickListener {
        void onItemAddClick(int position);
    }
}
