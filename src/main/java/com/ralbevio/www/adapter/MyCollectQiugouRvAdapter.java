/*
 * Lists saved purchase requests (BussBean) in two row kinds chosen by status. Status 0 gives the
 * first kind, which shows the item, answers row taps only with a toast and offers delete. Any
 * other status gives the second kind, which reports row taps, quote taps and deletes.
 * getItemViewType decides the kind, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts to that holder and fills it. Actions go to the owner through
 * onItemClickListener, which receives only the row position and reaches the items through getData.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.BussBean;
import com.ralbevio.www.frame.utils.DateUtil;
import com.ralbevio.www.frame.utils.TextUtil;
import com.ralbevio.www.frame.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectQiugouRvAdapter extends RecyclerView.Adapter {
    private List<BussBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct.
     */
    private final int itemTypeOne=1;
    private final  int itemTypeTwo=2;
    public MyCollectQiugouRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Adds to the existing items instead of replacing them, then redraws all rows.
     */
    public void initData(List<BussBean> lista) {
        data.addAll(lista);
        notifyDataSetChanged();
    }

    /**
     * Hands out the live list, so changes made through it show up once the owner notifies the
     * adapter.
     */
    public List<BussBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
       // Both kinds inflate the same layout and differ only in which views the holder binds and
       // what binding hides. OneViewHolder does not bind img_loseEffect, so binding never changes
       // that image's visibility.
       if (viewType==itemTypeOne){
           View view = LayoutInflater.from(mContext).inflate(R.layout.layout_collect_sold_out, viewGroup, false);
           return new OneViewHolder(view);
       }else {
           View view = LayoutInflater.from(mContext).inflate(R.layout.layout_collect_sold_out, viewGroup, false);
           return new TwoViewHolder(view);
       }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The kind is looked up again from the same item, so the cast below matches the holder
        // RecyclerView created for this view type.
        int itemType=getItemViewType(position);
        final BussBean bussBean = data.get(position);
        if (itemType==itemTypeOne){
            final OneViewHolder  viewHolder=(OneViewHolder)holder;
            // Status-0 rows hide the view with ID view and the quote button. RecyclerView keeps
            // holders per view type, so a OneViewHolder is never reused for a second-kind row, and
            // these views need no resetting there.
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.tvBaojia.setVisibility(View.GONE);
            viewHolder.tvName.setText(bussBean.getName());
            viewHolder.tvNum.setText(bussBean.getNum()+"");
            if (!TextUtil.isEmpty(bussBean.getDesc())){
                viewHolder. tvDesc.setText(bussBean.getDesc());
            }else {
                viewHolder. tvDesc.setText("");
            }
            viewHolder. tvCity.setText(bussBean.getProvince());
            viewHolder.tvColloctnum.setText( bussBean.getCollectnum()+"");
            viewHolder. tvSeesm.setText(bussBean.getWatchnum()+"");
            viewHolder. tvTime.setText(bussBean.getTime());
            // A positive quote count is shown as it is; any other count shows "0个报价", as a
            // fresh row does.
            if (bussBean.getQuote()>0){
                viewHolder. tvBaojianum.setText(bussBean.getQuote()+"个报价");
            }else {
                viewHolder. tvBaojianum.setText("0个报价");
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A status-0 item cannot be opened; the row tap only shows a toast.
                    ToastUtils.show(mContext,"此商品已下架");
                }
            });
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // onItemClickListener is called without a null check, so it must be set before
                    // any tap. Both kinds report deletes the same way.
                    onItemClickListener.onDeleteClick(position);
                }
            });
        }else {
            final TwoViewHolder  viewHolder=(TwoViewHolder) holder;
            // Only the image is hidden here; this kind keeps the quote button, which reports
            // through onGotoQuoteClick.
            viewHolder.imgLoseEffect.setVisibility(View.GONE);
            viewHolder.tvName.setText(bussBean.getName());
            viewHolder.tvNum.setText(bussBean.getNum()+"");
            if (!TextUtil.isEmpty(bussBean.getDesc())){
                viewHolder. tvDesc.setText(bussBean.getDesc());
            }else {
                viewHolder. tvDesc.setText("");
            }
            viewHolder. tvCity.setText(bussBean.getProvince());
            viewHolder.tvColloctnum.setText( bussBean.getCollectnum()+"");
            viewHolder. tvSeesm.setText(bussBean.getWatchnum()+"");
            viewHolder. tvTime.setText(bussBean.getTime());
            DateUtil.strFormatTimeStr(bussBean.getCreate_time());
            if (bussBean.getQuote()>0){
                viewHolder. tvBaojianum.setText(bussBean.getQuote()+"个报价");
            }else {
                viewHolder. tvBaojianum.setText("0个报价");
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row taps on second-kind items go to the owner with the position captured at
                    // bind time.
                    onItemClickListener.onItemClick(position);
                }
            });
            viewHolder.tvBaojia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onGotoQuoteClick(position);
                }
            });
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onDeleteClick(position);
                }
            });
        }
    }

    /**
     * Three callbacks, each keyed by position: delete comes from either kind, while quote and row
     * tap come from the second kind only.
     */
    public  interface  onItemClickListener{
        void onDeleteClick(int position);
        void  onGotoQuoteClick(int position);
        void onItemClick(int position);
    }
    public onItemClickListener onItemClickListener;
    public void setOnItemClickListener(MyCollectQiugouRvAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Same as data.size(); zero when the list is empty.
        return data.size() > 0 ? data.size() : 0;
    }
    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this before creating a holder, and onBindViewHolder calls it again,
        // so it must give the same answer for a position while the list is unchanged. For example,
        // status 0 → 1 and any other status → 2.
        BussBean bussBean=data.get(position);
        if (bussBean.getStatus()==0){
            return itemTypeOne;
        }else {
            return itemTypeTwo;
        }
    }
    /**
     * Holder for the status-0 kind; it binds no view for img_loseEffect.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_dizhi)
        TextView tvCity;
        @BindView(R.id.tv_colloctnum)
        TextView tvColloctnum;
        @BindView(R.id.tv_seesm)
        TextView tvSeesm;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_baojianum)
        TextView tvBaojianum;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_baojia)
        TextView tvBaojia;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public OneViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the other kind; it adds img_loseEffect to the fields OneViewHolder has.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_dizhi)
        TextView tvCity;
        @BindView(R.id.tv_colloctnum)
        TextView tvColloctnum;
        @BindView(R.id.tv_seesm)
        TextView tvSeesm;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_baojianum)
        TextView tvBaojianum;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_baojia)
        TextView tvBaojia;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.img_loseEffect)
        ImageView imgLoseEffect;

        public TwoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
