/*
 * Shows AddOrdersBean entries in a RecyclerView, each row with its amount, remark and a payment
 * status. initData swaps in a new list and redraws every row, and onBindViewHolder maps status 0
 * to red "未支付" and status 1 to grey "已支付".
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.AddOrdersBean;

import java.util.ArrayList;
import java.util.List;

public class AddOrderRvAdapter extends RecyclerView.Adapter<AddOrderRvAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter: initData copies entries in, so later changes to the caller's list
     * don't reach the rows.
     */
    private List<AddOrdersBean> addOrders = new ArrayList<>();

    public AddOrderRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clearing before adding makes repeated calls replace the rows rather than append to them.
     */
    public void initData(List<AddOrdersBean> addOrders) {
        this.addOrders.clear();
        this.addOrders.addAll(addOrders);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_addorder_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AddOrdersBean ordersBean = addOrders.get(position);
        // Concatenating with "" turns the amount into a String for setText.
        holder.tvPrice1.setText(ordersBean.getAmount() + "");
        holder.tvRemark.setText(ordersBean.getRemark());
        // A status other than 0 or 1 sets neither text nor colour, so the status view keeps
        // whatever it held before.
        if(ordersBean.getStatus()==0){
            holder.tvStatus.setText("未支付");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.text_red_c12828));
        }else if(ordersBean.getStatus()==1){
            holder.tvStatus.setText("已支付");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.gray_666));
        }
    }

    @Override
    public int getItemCount() {
        return addOrders.size() > 0 ? addOrders.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_price1)
        TextView tvPrice1;
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
