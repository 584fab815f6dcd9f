/*
 * Shows a list of PlantBean items in a RecyclerView, one layout_zaoxing_item card per item with
 * image, name and price. The adapter keeps the caller's list and context as passed.
 * onBindViewHolder reads the item at the position, hides the content text, sets margins that
 * depend on whether the position is even or odd, and wires the optional click callback, which
 * reports the item's id. getItemCount treats a null list as empty.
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
import com.ralbevio.www.bean.PlantBean;
import com.ralbevio.www.frame.utils.DensityUtil;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.List;

public class HomeModeAdapter extends RecyclerView.Adapter<HomeModeAdapter.ViewHolder> {
    Context context;
    List<PlantBean> list;

    public void setOnClick(HomeModeAdapter.OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Read only inside onBindViewHolder, so it must be set before items are bound for their clicks
     * to be reported.
     */
    HomeModeAdapter.OnClick onClick;

    public HomeModeAdapter(Context context, List<PlantBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public HomeModeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeModeAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_zaoxing_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeModeAdapter.ViewHolder holder, int position) {
        PlantBean bean = list.get(position);
        holder.tvTitle.setText(bean.getName());
        // INVISIBLE keeps the content view's space in the card while hiding its text.
        holder.tvContent.setVisibility(View.INVISIBLE);
        holder.tvMoney.setText(bean.getPrice());
        GlideUtils.loadImg(context, bean.getImgs(), holder.imgImage);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int dp5 = DensityUtil.dip2px(context, 5.0F);
        // Even positions drop the left margin and odd positions drop the right one. If dip2px
        // returns 10 px, position 0 gets (0, 10, 10, 10) and position 1 gets (10, 10, 0, 10).
        if (position % 2 == 0) {
            params.setMargins(0, dp5, dp5, dp5);
        } else {
            params.setMargins(dp5, dp5, 0, dp5);
        }
        holder.itemView.setLayoutParams(params);

        if (onClick != null) {
            holder.itemView.setOnClickListener(v -> {
                // The lambda captures this bean, so a click reports the id of the item bound to
                // the row at that time.
                onClick.onItemClick(bean.getId());
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Receives the clicked item's id string.
     */
    public interface OnClick {
        void onItemClick(String id);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_image)
        ImageView imgImage;
        @BindView(R.id.tv_name)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so every annotated ID must exist in
            // layout_zaoxing_item.
            ButterKnife.bind(this, itemView);
        }
    }
}
