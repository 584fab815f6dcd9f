/*
 * Lists WalletBean records in a RecyclerView, showing the time, the record's target type as the
 * name, and the fee as a signed amount. initData appends the given records to the ones already
 * held and redraws every row; nothing in the adapter removes entries. The price color depends on
 * the target type.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.WalletBean;

import java.util.ArrayList;
import java.util.List;

public class MyWalletRvAdapter extends RecyclerView.Adapter<MyWalletRvAdapter.ViewHolder> {
    private Context mContext;
    /**
     * getData returns this same list, so callers that change it must trigger a refresh themselves.
     */
    private List<WalletBean> data = new ArrayList<>();

    public MyWalletRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void initData(List<WalletBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public List<WalletBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_wallet_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        WalletBean bean = data.get(position);
        viewHolder.tvTime.setText(bean.getCreate_time());
        // The fee arrives as a string and is parsed on every bind; text that is not a number
        // throws NumberFormatException here.
        double fee = Double.parseDouble(bean.getFee());
        // Positive amounts get an explicit plus sign, so "12.5" shows "+12.5"; zero and negative
        // amounts print as parsed, so "-3" shows "-3.0".
        if (fee > 0) {
            viewHolder.tvPrice.setText("+" + fee);
        } else {
            viewHolder.tvPrice.setText(fee + "");
        }
        String target_type=bean.getTarget_type();
        viewHolder.tvName.setText(target_type);
        // Only the exact "提现" type gets the first color; every other type gets the second.
        if(target_type.equals("提现")){
            viewHolder.tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.text_fa7f57));
        }else{
            viewHolder.tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.text_048c39));

        }
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
