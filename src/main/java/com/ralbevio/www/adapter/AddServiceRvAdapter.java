/*
 * Lists AddOrdersBean service entries with amount, fee, pay type and remark, and decides per row
 * whether the pay button shows. The host sets type through setType and a callback through
 * setOnTextClickListener; onBindViewHolder reads both, so they should be set before rows are
 * bound. The callback receives the tapped row's position, and getAddOrders exposes the backing
 * list so the host can find the entry at that position.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.AddOrdersBean;

import java.util.ArrayList;
import java.util.List;

public class AddServiceRvAdapter extends RecyclerView.Adapter<AddServiceRvAdapter.ViewHolder> {
    private Context mContext;
    private List<AddOrdersBean> addOrders = new ArrayList<>();
    /**
     * Only the value 1 enables paying; any other value, including the default 0, hides the pay
     * button and ll on unpaid rows.
     */
    private int type;//判断是否可以支付

    /**
     * Returns the adapter's own list, not a copy; changes made through it show only after a notify
     * call.
     */
    public List<AddOrdersBean> getAddOrders() {
        return addOrders;
    }

    public AddServiceRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the rows with the given list.
     */
    public void initData(List<AddOrdersBean> addOrders) {
        this.addOrders.clear();
        this.addOrders.addAll(addOrders);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_add_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AddOrdersBean ordersBean = addOrders.get(position);
        holder.textPrice1.setText(ordersBean.getAmount());
        holder.textPrice2.setText(ordersBean.getServer_fee());
        holder.tvPayType.setText(ordersBean.getType());
        holder.tvDesc.setText(ordersBean.getRemark());
        // ll is reset to visible on every bind because rows are recycled; only the unpaid,
        // not-payable branch hides it again.
        holder.ll.setVisibility(View.VISIBLE);
        // Status 0 with type 1 shows getAllPrice, red "未支付" and the pay button; status 0 with any
        // other type shows the amount and hides the button and ll; status 1 shows getAllPrice in
        // grey "已支付" with no button.
        if (ordersBean.getStatus() == 0) {
            holder.tvType.setTextColor(ContextCompat.getColor(mContext, R.color.text_red_c12828));
            if (type == 1) {
                holder.textPrice.setText(ordersBean.getAllPrice() + "");
                holder.tvType.setText("未支付");
                holder.tvGoToPay.setVisibility(View.VISIBLE);
            } else {
                holder.textPrice.setText(ordersBean.getAmount());
                holder.tvType.setText("未支付");
                holder.tvGoToPay.setVisibility(View.GONE);
                holder.ll.setVisibility(View.GONE);
            }
        } else if (ordersBean.getStatus() == 1) {
            holder.tvType.setText("已支付");
            holder.textPrice.setText(ordersBean.getAllPrice() + "");
            holder.tvType.setTextColor(ContextCompat.getColor(mContext, R.color.gray_666));
            holder.tvGoToPay.setVisibility(View.GONE);
        }
        // Set on every bind with the position captured then; onTextClickListener is called without
        // a null check, so setOnTextClickListener must run before the button can be tapped.
        holder.tvGoToPay.setOnClickListener(view -> {
            onTextClickListener.onTextClickListener(position);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.text_price)
        TextView textPrice;
        @BindView(R.id.text_price1)
        TextView textPrice1;
        @BindView(R.id.text_price2)
        TextView textPrice2;
        @BindView(R.id.tv_payType)
        TextView tvPayType;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_goto_pay)
        TextView tvGoToPay;
        @BindView(R.id.ll)
        LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private onTextClickListener onTextClickListener;

    public void setOnTextClickListener(AddServiceRvAdapter.onTextClickListener listener) {
        this.onTextClickListener = listener;
    }

    public interface onTextClickListener {
        void onTextClickListener(int pos);
    }

    /**
     * Takes effect on the next bind; rows already bound change only after a notify call.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return addOrders.size() > 0 ? addOrders.size() : 0;
    }
}
