/*
 * Shows one order as a fixed list of five rows, each with its own layout and holder class.
 * getItemViewType maps positions 0 to 4 onto view types 1 to 5, and onCreateViewHolder inflates
 * the layout for that type. onBindViewHolder then copies fields of the single OrderDetailsBean
 * held in data into the row's views. initData swaps the bean and redraws every row. While data is
 * null, getItemCount reports zero, so no row is created or bound.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.OrderDetailsBean;

public class OrderDetailsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The one bean behind all five rows; each row reads a different set of its getters.
     */
    private OrderDetailsBean data;
    /**
     * View-type codes. getItemViewType hands them out by position, and both onCreateViewHolder and
     * onBindViewHolder branch on them, so all three methods must agree.
     */
    private final int ITEM_TYPE_ONE = 1;
    private final int ITEM_TYPE_TWO = 2;
    private final int ITEM_TYPE_THREE = 3;
    private final int ITEM_TYPE_FORE = 4;
    private final int ITEM_TYPE_FIVE = 5;

    public OrderDetailsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the bean rather than merging into it. notifyDataSetChanged rebinds all five rows,
     * and passing null empties the list through getItemCount.
     */
    public void initData(OrderDetailsBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_ONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_details_one, viewGroup, false);
            return new OneViewHolder(view);
        } else if (viewType == ITEM_TYPE_TWO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_details_two, viewGroup, false);
            return new TwoViewHolder(view);
        } else if (viewType == ITEM_TYPE_THREE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_details_three, viewGroup, false);
            return new ThreeViewHolder(view);
        } else if (viewType == ITEM_TYPE_FORE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_details_fore, viewGroup, false);
            return new ForeViewHolder(view);
        } else if (viewType == ITEM_TYPE_FIVE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_details_five, viewGroup, false);
            return new FiveViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Recomputes the type from position instead of asking the holder. Because getItemViewType
        // depends only on position, the cast below matches the holder onCreateViewHolder built for
        // that position.
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_TYPE_ONE) {
            OneViewHolder holder = (OneViewHolder) viewHolder;
            holder.tvAddress.setText(data.getAddress());
            holder.tvCreateTimev.setText(data.getCreate_time());
            holder.tvMername.setText(String.valueOf(data.getMername()));
            holder.tvOrderNo.setText(data.getOrder_no());
            holder.tvSname.setText(data.getSname());
        } else if (itemViewType == ITEM_TYPE_TWO) {
            TwoViewHolder holder = (TwoViewHolder) viewHolder;
            holder.tvAmount.setText(data.getAmount());
            holder.tvDistance.setText(data.getDistance());
            holder.tvPrice1.setText(data.getPrice1());
            holder.tvPrice2.setText(data.getPrice2());
            holder.tvServicecharge.setText(data.getServicecharge());
        } else if (itemViewType == ITEM_TYPE_THREE) {
            ThreeViewHolder holder = (ThreeViewHolder) viewHolder;
            holder.tvCname.setText(data.getCname());
            // Concatenating with "" turns getCphone's result into a String before setText. If that
            // result is a null object, the row shows the text "null".
            holder.tvCphone.setText(data.getCphone() + "");
        } else if (itemViewType == ITEM_TYPE_FORE) {
            ForeViewHolder holder = (ForeViewHolder) viewHolder;
        } else if (itemViewType == ITEM_TYPE_FIVE) {
            FiveViewHolder holder = (FiveViewHolder) viewHolder;
            holder.tvIsSatisfaction.setText(data.getIs_satisfaction());
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at five rows whenever a bean is set, matching the five positions getItemViewType
        // maps. With null data the list is empty.
        return data != null ? 5 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position n maps to type n + 1. For example, position 2 gives ITEM_TYPE_THREE, which
        // selects layout_order_details_three and ThreeViewHolder.
        if (position == 0) {
            return ITEM_TYPE_ONE;
        } else if (position == 1) {
            return ITEM_TYPE_TWO;
        } else if (position == 2) {
            return ITEM_TYPE_THREE;
        } else if (position == 3) {
            return ITEM_TYPE_FORE;
        } else if (position == 4) {
            return ITEM_TYPE_FIVE;
        } else {
            return 0;
        }
    }

    public class OneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mername)
        TextView tvMername;
        @BindView(R.id.tv_sname)
        TextView tvSname;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_create_timev)
        TextView tvCreateTimev;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;

        public OneViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for row two. All five of its fields are set together in the type-two branch of
     * onBindViewHolder.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_price1)
        TextView tvPrice1;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_servicecharge)
        TextView tvServicecharge;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public TwoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for row three. Its fields are package-private so that the binding class in this
     * package can assign them.
     */
    public class ThreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cname)
        TextView tvCname;
        @BindView(R.id.tv_cphone)
        TextView tvCphone;
        @BindView(R.id.tv_to_phone)
        TextView tvToPhone;

        public ThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for row four, with one bound TextView.
     */
    public class ForeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shangchuan)
        TextView tvShangchuan;

        public ForeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for row five: a satisfaction TextView filled from the bean and a remark EditText.
     */
    public class FiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_is_satisfaction)
        TextView tvIsSatisfaction;
        @BindView(R.id.et_remark)
        EditText etRemark;

        public FiveViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
