/*
 * Shows QuotesBean quotes in item_quote_number rows: the quoter's photo, name, type, price and
 * creation time. initData appends, and there is no getter for the list, so rows can only be added.
 * A row click starts QuoteNumBerDetailsActivity with the quote id and the request name given to
 * the constructor.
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
import com.ralbevio.www.activity.QuoteNumBerDetailsActivity;
import com.ralbevio.www.bean.QuotesBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the quotes on one purchase request. Tapping a row opens that quote's details.
 */
public class QuoteNumBerRvAdapter extends RecyclerView.Adapter<QuoteNumBerRvAdapter.ViewHolder> {
    private List<QuotesBean> data = new ArrayList<>();
    private Context mContext;
    // Name of the purchase request, passed on to the details screen.
    private String name;

    /**
     * name is stored as given and passed unchanged into every details intent this adapter starts.
     */
    public QuoteNumBerRvAdapter(Context mContext, String name) {
        this.mContext = mContext;
        this.name = name;
    }

    /**
     * Appends to the rows already held.
     */
    public void initData(List<QuotesBean> list) {
        // An empty list only redraws. A null list makes addAll throw a NullPointerException.
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_quote_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final QuotesBean bean = data.get(position);
        // The quoter's photo is loaded asynchronously through GlideUtils.
        GlideUtils.loadImg(mContext, bean.getUphoto(), holder.imgPhoto);
        holder.tvName.setText(bean.getUname());
        holder.tvType.setText(bean.getType());
        holder.tvPrice.setText(bean.getPrice());
        holder.tvTime.setText(bean.getCreate_time());
        holder.itemView.setOnClickListener(v -> {
            // The quote id goes as text under "goods_details", the request name under
            // "goods_details_s", as QuoteNumBerDetailsActivity reads them.
            Intent intent = new Intent(mContext, QuoteNumBerDetailsActivity.class);
            // The id is turned into text by appending "", so an id of 42 is sent as "42".
            intent.putExtra("goods_details", bean.getId() + "");
            intent.putExtra("goods_details_s", name);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // data starts as an empty list and is never reassigned, so this always returns its size.
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        TextView tvName;
        TextView tvType;
        TextView tvPrice;
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.img_photo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvType = itemView.findViewById(R.id.tv_type);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
