/*
 * Displays RecTopicBean items in a RecyclerView, each one shown as an image loaded through
 * GlideUtils from the bean's URL, together with its title. The adapter keeps the caller's list and
 * context by reference, so a change to that list appears only after the caller notifies the
 * adapter. A tap hands the whole bean to the optional OnClick callback.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.RecTopicBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.List;

public class HomeTuijianAdapter extends RecyclerView.Adapter<HomeTuijianAdapter.ViewHolder> {
    Context context;
    List<RecTopicBean> list;

    public void setOnClick(HomeTuijianAdapter.OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Read during each bind, so a callback set later reaches a row only when that row is bound
     * again.
     */
    HomeTuijianAdapter.OnClick onClick;

    public HomeTuijianAdapter(Context context, List<RecTopicBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public HomeTuijianAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself. The parent is
        // passed only so the inflated root gets matching layout params.
        return new HomeTuijianAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_tuijian_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTuijianAdapter.ViewHolder holder, int position) {
        RecTopicBean bean = list.get(position);
        GlideUtils.loadImg(context, bean.getUrl(), holder.imgContent);
        holder.tvTitle.setText(bean.getTitle());
        if (onClick != null) {
            holder.itemView.setOnClickListener(v -> {
                onClick.onItemClick(bean);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the RecyclerView shows nothing.
        return list != null ? list.size() : 0;
    }

    public interface OnClick {
        void onItemClick(RecTopicBean bean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_content)
        ImageView imgContent;
        @BindView(R.id.tv_name)
        TextView tvTitle;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
