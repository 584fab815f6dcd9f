/*
 * Lists OrderBean orders in a RecyclerView, taking the status label, its color and two action
 * texts from the order's status and type. Row taps go to an onItemClickListener, and taps on the
 * remove and goto texts go to a separate onItemTextClickListener. Both listeners must be set
 * before rows are tapped, and both receive only the bound position. initData appends to the held
 * list and redraws every row; getData exposes the same list for position lookups.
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
import com.ralbevio.www.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderChildRvAdapter extends RecyclerView.Adapter<OrderChildRvAdapter.ViewHolder> {
    /**
     * getData shares this list with callers; changes made through it appear only after a refresh.
     */
    private List<OrderBean> data = new ArrayList<>();
    private Context mContext;

    private onItemClickListener onItemClickListener;
    private onItemTextClickListener onItemTextClickListener;

    public void setOnItemClickListener(OrderChildRvAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemTextClickListener(OrderChildRvAdapter.onItemTextClickListener onItemTextClickListener) {
        this.onItemTextClickListener = onItemTextClickListener;
    }

    public interface onItemClickListener {
        void onItemClickPay(int position);

        void onItemCLickOrderDetails(int position);
    }

    public interface onItemTextClickListener {
        void onRemoveItemClick(int position);

        void onGotoPaymentClick(int position);

        void onGotoEvaluateClick(int position);
    }

    public OrderChildRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void initData(List<OrderBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public List<OrderBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_list_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        OrderBean bean = data.get(position);
        viewHolder.tvSname.setText(bean.getSname());
        viewHolder.tvCreateTime.setText(bean.getCreate_time());
        viewHolder.tvAllMoney.setText(bean.getAllMoney());
        /*
                   1、待接单,2、进行中;3.待评价、4、交易成功（已完成）,
                   0、代付款
        */
        int status = bean.getStatus();
        // type is read only for status 0: type 2 hides both buttons and shows a waiting label, and
        // any other type shows both buttons with the pay label.
        int type = bean.getType();
        // Each case sets the status text and both buttons' visibility, so a reused row keeps none
        // of them from its last order. A status outside 0 to 4 sets no status text or button
        // visibility.
        switch (status) {
            case 0://0、代付款
                // For example, status 0 with type 2 gives "待买家支付" in red with both buttons gone,
                // and status 0 with type 1 gives "待支付", "立即支付" and both buttons visible.
                if (type == 2) {
                    viewHolder.tvRemove.setVisibility(View.GONE);
                    viewHolder.tvGoto.setVisibility(View.GONE);
                    viewHolder.tvStatus.setText("待买家支付");
                    viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_red_c12828));
                } else {
                    viewHolder.tvGoto.setText("立即支付");
                    viewHolder.tvStatus.setText("待支付");
                    viewHolder.tvGoto.setVisibility(View.VISIBLE);
                    // tvRemove is made visible only here, so removal can be tapped only on unpaid
                    // orders whose type is not 2.
                    viewHolder.tvRemove.setVisibility(View.VISIBLE);
                    viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_red_c12828));
                }
                break;
            case 1://1.待接单
                // INVISIBLE keeps the goto button's space in the row, while GONE removes it, so
                // for statuses 1 and 4 the row lays out as if the button were still there.
                viewHolder.tvGoto.setVisibility(View.INVISIBLE);
                viewHolder.tvRemove.setVisibility(View.GONE);
                viewHolder.tvStatus.setText("待接单");
                // Statuses 1, 3 and 4 share the gray label color; status 0 uses red and status 2
                // uses green.
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999));
                break;
            case 2://2.进行中
                viewHolder.tvStatus.setText("进行中");
                viewHolder.tvRemove.setVisibility(View.GONE);
                viewHolder.tvGoto.setVisibility(View.GONE);
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                break;
            case 3://3.待评价
                // Apart from unpaid orders whose type is not 2, status 3 is the only case that
                // shows tvGoto, here with the evaluate label.
                viewHolder.tvGoto.setVisibility(View.VISIBLE);
                viewHolder.tvGoto.setText("立即评价");
                viewHolder.tvRemove.setVisibility(View.GONE);
                viewHolder.tvStatus.setText("待评价");
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999));
                break;
            case 4://4.已完成
                viewHolder.tvGoto.setVisibility(View.INVISIBLE);
                viewHolder.tvStatus.setText("已完成");
                viewHolder.tvRemove.setVisibility(View.GONE);
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999));
                break;
        }
        // status and position are captured at bind time. Status 0 with type 2 opens details, and
        // other status 0 orders go to payment. Statuses 1 to 4 open details, and any other status
        // does nothing.
        viewHolder.itemView.setOnClickListener((v) -> {
            if (status == 0) {
                if (bean.getType() == 2) {
                    onItemClickListener.onItemCLickOrderDetails(position);
                } else {
                    onItemClickListener.onItemClickPay(position);
                }
            } else if (status == 1 || status == 2 || status == 3 || status == 4) {
                onItemClickListener.onItemCLickOrderDetails(position);
            }//点击进入订单详情页面
        });
        //删除
        viewHolder.tvRemove.setOnClickListener(v -> onItemTextClickListener.onRemoveItemClick(position));
        //立即评价或者待支付
        viewHolder.tvGoto.setOnClickListener(v -> {
            // tvGoto is visible only for status 0 with a type other than 2 and for status 3, so
            // these two branches cover every tap it can receive.
            if (status == 3) {//3. 待评价
                onItemTextClickListener.onGotoEvaluateClick(position);//去评价
            } else if (status == 0) {
                onItemTextClickListener.onGotoPaymentClick(position);//未支付，去支付
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching binding class,
     * so each field is non-null once the holder exists.
     */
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
