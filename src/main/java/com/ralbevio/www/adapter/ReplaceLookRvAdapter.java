package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.DaikanHouseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders in the clerk's inspection hall. An order assigned to this clerk can be accepted or
 * refused here; an open order is grabbed from its details screen. Taps are passed to the
 * listener by position.
 */
public class ReplaceLookRvAdapter extends RecyclerView.Adapter<ReplaceLookRvAdapter.ViewHolder> {
    private List<DaikanHouseBean.ClerkOrderBean.DataBean> data = new ArrayList<>();
    private Context mContext;
    // The clerk's own id; orders whose cid equals it were assigned to him.
    private int id;
    private onItemTextClickListener onItemTextClickListener;

    public ReplaceLookRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void initId(int id) {
        this.id = id;
    }

    /**
     * Appends to the rows already held; to show a fresh list, clear getData() first.
     */
    public void initData(List<DaikanHouseBean.ClerkOrderBean.DataBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<DaikanHouseBean.ClerkOrderBean.DataBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DaikanHouseBean.ClerkOrderBean.DataBean bean = data.get(position);
        holder.tvSname.setText(bean.getSname());
        holder.tvCreateTime.setText(bean.getCreate_time());
        holder.tvAllMoney.setText(bean.getAmount());
        if (id != 0 && bean.getCid() == id) {
            // 指定订单: accept or refuse here
            holder.tvStatus.setText("指定代看");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_red_c12828));
            holder.tvGoto.setText("接单");
            holder.tvGoto.setOnClickListener(v -> onItemTextClickListener.onItemConfirmClick(position));
            holder.tvRemove.setVisibility(View.VISIBLE);
            holder.tvRemove.setText("拒绝");
            holder.tvRemove.setOnClickListener(v -> onItemTextClickListener.onItemNegateClick(position));
        } else {
            // 待抢单: grabbed from the details screen
            holder.tvStatus.setText("待抢单");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
            holder.tvGoto.setText("抢单");
            holder.tvGoto.setOnClickListener(v -> onItemTextClickListener.onItemRobClick(position));
            holder.tvRemove.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> onItemTextClickListener.onItemRobClick(position));
    }

    public void setOnItemTextClickListener(onItemTextClickListener onItemTextClickListener) {
        this.onItemTextClickListener = onItemTextClickListener;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public interface onItemTextClickListener {
        // 查看详情 / 抢单
        void onItemRobClick(int position);

        // 接单
        void onItemConfirmClick(int position);

        // 拒绝
        void onItemNegateClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSname;
        TextView tvCreateTime;
        TextView tvAllMoney;
        TextView tvStatus;
        TextView tvGoto;
        TextView tvRemove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSname = itemView.findViewById(R.id.tv_sname);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            tvAllMoney = itemView.findViewById(R.id.tv_allMoney);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvGoto = itemView.findViewById(R.id.tv_goto);
            tvRemove = itemView.findViewById(R.id.tv_remove);
        }
    }
}
