/*
 * Shows BussBean sale items in a RecyclerView, one layout_model_mode row each. The caller feeds
 * pages through initData, which appends, and may clear or edit the backing list obtained from
 * getData. Binding fills the picture, name, description, price, province and view count. It also
 * sets a row click that opens SeedlingsDetailsActivity for that item.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.www.R;
import com.ralbevio.www.activity.SeedlingsDetailsActivity;
import com.ralbevio.www.bean.BussBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists sale entries with picture, price, place and views. Tapping a row opens its details.
 */
public class ChushouRvAdatper extends RecyclerView.Adapter<ChushouRvAdatper.ViewHolder> {
    /**
     * Never reassigned, so getData always hands out this same list object and getItemCount never
     * sees null.
     */
    private List<BussBean> data = new ArrayList<>();
    private Context mContext;

    public ChushouRvAdatper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends to the items already held; to show a fresh list, clear getData() first.
     */
    public void initData(List<? extends BussBean> list) {
        // An empty list adds nothing but still redraws every row. A null list makes addAll throw a
        // NullPointerException.
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list. Callers that change it must notify the adapter themselves.
     */
    public List<BussBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_model_mode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row index is the adapter position as given, so the backing list must only change
        // together with a notify call. Otherwise the index can run past the end.
        final BussBean bussBean = data.get(position);
        // The picture is loaded asynchronously through GlideUtils into the row's image view.
        GlideUtils.loadImg(mContext, bussBean.getImgs(), holder.imgImgs);
        holder.tvName.setText(bussBean.getName());
        holder.tvDesc.setText(bussBean.getDesc());
        holder.tvPrice.setText(bussBean.getPrice());
        holder.tvProvince.setText(bussBean.getProvince());
        // The view count is appended to "" to make text, so a count of 12 shows as "12".
        holder.tvWatchnum.setText(bussBean.getWatchnum() + "");
        holder.itemView.setOnClickListener(v -> {
            // The id is sent as a string under "id", as SeedlingsDetailsActivity reads it.
            Intent intent = new Intent(mContext, SeedlingsDetailsActivity.class);
            intent.putExtra("id", bussBean.getId() + "");
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgImgs;
        TextView tvName;
        TextView tvDesc;
        TextView tvPrice;
        TextView tvProvince;
        TextView tvWatchnum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgImgs = itemView.findViewById(R.id.img_imgs);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvProvince = itemView.findViewById(R.id.tv_province);
            // The view count is shown in the view with id tv_quote.
            tvWatchnum = itemView.findViewById(R.id.tv_quote);
        }
    }
}
