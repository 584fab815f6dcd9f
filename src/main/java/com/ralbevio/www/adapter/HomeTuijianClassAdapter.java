/*
 * Lists RecClassifyBean entries in a RecyclerView, showing each entry's image and title from
 * layout_tuijian_class_item. Binding loads the image through GlideUtils and attaches the optional
 * click callback with the bean. It then replaces the item's layout params with full-width params
 * whose side margins alternate by position. The list and context are kept as passed, and a null
 * list yields zero items.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.RecClassifyBean;
import com.ralbevio.www.frame.utils.DensityUtil;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.List;

public class HomeTuijianClassAdapter extends RecyclerView.Adapter<HomeTuijianClassAdapter.ViewHolder> {
    Context context;
    List<RecClassifyBean> list;

    public void setOnClick(HomeTuijianClassAdapter.OnClick onClick) {
        this.onClick = onClick;
    }

    HomeTuijianClassAdapter.OnClick onClick;

    public HomeTuijianClassAdapter(Context context, List<RecClassifyBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public HomeTuijianClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeTuijianClassAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_tuijian_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTuijianClassAdapter.ViewHolder holder, int position) {
        RecClassifyBean bean = list.get(position);
        GlideUtils.loadImg(context, bean.getUrl(), holder.imgContent);
        holder.tvTitle.setText(bean.getTitle());
        if (onClick != null) {
            holder.itemView.setOnClickListener(v -> {
                // The lambda captures the bean bound at this position, so the callback gets that
                // object.
                onClick.onItemClick(bean);
            });
        }
        // New params replace what the inflater set, so on every bind the width becomes
        // MATCH_PARENT and the height WRAP_CONTENT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int dp5 = DensityUtil.dip2px(context, 5.0F);
        // Even positions keep the right margin and drop the left, and odd positions do the
        // reverse. Position 2 gets (0, dp5, dp5, dp5) and position 3 gets (dp5, dp5, 0, dp5).
        if (position % 2 == 0) {
            params.setMargins(0, dp5, dp5, dp5);
        } else {
            params.setMargins(dp5, dp5, 0, dp5);
        }
        holder.itemView.setLayoutParams(params);

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public interface OnClick {
        /**
         * Receives the clicked bean itself rather than an id.
         */
        void onItemClick(RecClassifyBean bean);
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
