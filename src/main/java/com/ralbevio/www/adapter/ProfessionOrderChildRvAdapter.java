/*
 * Shows orders as rows with name, creation time, amount, a colored status label and pay and remove
 * buttons, all chosen by the order's status code. initData appends orders and redraws.
 * RecyclerView then calls onCreateViewHolder to inflate rows and onBindViewHolder to fill each one
 * by position. A tapped row passes only its position to the listener set through
 * setOnItemClickListener, so the caller looks the order up with getData.
 */
package com.ralbevio.www.adapter;

import android.annotation.SuppressLint;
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
import com.ralbevio.www.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class ProfessionOrderChildRvAdapter extends RecyclerView.Adapter<ProfessionOrderChildRvAdapter.ViewHolder> {

    private Context mContext;
    private List<OrderBean> data = new ArrayList<>();

    public ProfessionOrderChildRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, so two calls with 10 orders each leave 20 rows. To start over,
     * clear the list from getData() first.
     */
    public void initData(List<OrderBean> beanList) {
        this.data.addAll(beanList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it appear in the rows after the next
     * notify call.
     */
    public List<OrderBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        OrderBean orderBean = data.get(position);
        holder.tvSname.setText(orderBean.getSname());
        holder.tvCreateTime.setText(orderBean.getCreate_time());
        holder.tvAllMoney.setText(orderBean.getAmount());
        // A recycled holder keeps what the previous order set, so each branch sets the status
        // text, its color and the visibility of both buttons. Only status 0 shows the pay and
        // remove buttons, and codes 2 and 4 share one label.
        switch (orderBean.getStatus()) {
            case 0:
                // 去支付
                holder.tvGoto.setVisibility(View.VISIBLE);
                holder.tvGoto.setText("立即支付");
                holder.tvStatus.setText("待支付");
                holder.tvRemove.setVisibility(View.VISIBLE);
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_red_c12828));
                break;
            case 1:
                // 支付完成
                holder.tvGoto.setVisibility(View.INVISIBLE);
                holder.tvRemove.setVisibility(View.GONE);
                holder.tvStatus.setText("支付完成");
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999));
                break;
            case 2:
            case 4:
                // 进行中
                holder.tvGoto.setVisibility(View.INVISIBLE);
                holder.tvRemove.setVisibility(View.GONE);
                holder.tvStatus.setText("进行中");
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                break;
            case 3:
                // 已完成
                holder.tvGoto.setVisibility(View.INVISIBLE);
                holder.tvRemove.setVisibility(View.GONE);
                holder.tvStatus.setText("已完成");
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999));
                break;
        }

        // The listener field is read at tap time, not at bind time, so a listener set after
        // binding still gets taps. The position passed is the one this row was bound with.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position);
        });

    }


    public interface onItemClickListener {
        void onItemClick(int position);
    }

    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(ProfessionOrderChildRvAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sname)
        TextView tvSname;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_allMoney)
        TextView tvAllMoney;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_goto)
        TextView tvGoto;
        @BindView(R.id.tv_remove)
        TextView tvRemove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
