/*
 * Lists BussBean entries in a RecyclerView and passes row taps to a listener set by the caller.
 * Each row is drawn in one of two modes chosen by status. Status 0 shows the lose-effect image and
 * turns the action button into a delete button. Any other status shows the delete text and a quote
 * button. initData appends and refreshes; the listener receives only the row position, and the
 * caller looks the entry up through getData.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.BussBean;
import com.ralbevio.www.frame.utils.TextUtil;
import com.ralbevio.www.frame.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWatchQiugouRvAdapter extends RecyclerView.Adapter<MyWatchQiugouRvAdapter.ViewHolder> {
    private Context mContext;
    private List<BussBean> data = new ArrayList<>();
    /**
     * Each callback receives the position given at bind time. onItemClick fires for a tap on an
     * active row. onDeleteClick fires from the delete text, or from the action button of an
     * inactive row. onGotoQuoteClick fires from the action button of an active row.
     */
    public interface onItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);

        void onGotoQuoteClick(int position);
    }

    /**
     * This field is read inside every click lambda, so setOnItemClickListener must be called
     * before any row is tapped.
     */
    public onItemClickListener onItemClickListener;

    public MyWatchQiugouRvAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public void initData(List<BussBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public List<BussBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_collect_sold_out, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        BussBean bean = data.get(position);
        // Both branches set the same five properties, so a reused row that changes status keeps
        // nothing from its last bind.
        if (bean.getStatus() == 0) {
            viewHolder.tvDelete.setVisibility(View.GONE);
            viewHolder.imgLoseEffect.setVisibility(View.VISIBLE);
            viewHolder.tvBaojia.setText("删除");
            viewHolder.tvBaojia.setTextColor(ContextCompat.getColor(mContext, R.color.gray_999));
            viewHolder.tvBaojia.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tv_white_shape));
        } else {
            viewHolder.tvDelete.setVisibility(View.VISIBLE);
            viewHolder.imgLoseEffect.setVisibility(View.GONE);
            viewHolder.tvBaojia.setText("去报价");
            viewHolder.tvBaojia.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            viewHolder.tvBaojia.setBackground(ContextCompat.getDrawable(mContext,R.drawable.tv_baojia_shape));
        }
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvNum.setText(bean.getNum() + "");
        // When TextUtil.isEmpty reports the description empty, the field is set to an empty string
        // so a reused row is cleared.
        if (!TextUtil.isEmpty(bean.getDesc())) {
            viewHolder.tvDesc.setText(bean.getDesc());
        } else {
            viewHolder.tvDesc.setText("");
        }
        viewHolder.tvCity.setText(bean.getProvince());
        //收藏量
        viewHolder.tvColloctnum.setText(bean.getCollectnum()+"");
        //浏览量
        viewHolder.tvSeesm.setText(bean.getWatchnum()+"");
        viewHolder.tvTime.setText(bean.getTime());
        // Counts of zero or below show as "0个报价"; for example, a quote count of 2 shows "2个报价".
        if (bean.getQuote() > 0) {
            viewHolder.tvBaojianum.setText(bean.getQuote() + "个报价");
        } else {
            viewHolder.tvBaojianum.setText("0个报价");
        }
        viewHolder.itemView.setOnClickListener(v -> {
            // Inactive entries only show a toast and never reach the listener.
            if (bean.getStatus()==0){//无效时(点击后不到转)
                ToastUtils.show(mContext,"此商品已下架");
            }else {
                onItemClickListener.onItemClick(position);
            }
        });
        // The same button deletes for status 0 and goes to quoting otherwise, matching the label
        // set above.
        viewHolder.tvBaojia.setOnClickListener(v -> {
            if (bean.getStatus() == 0) {
                onItemClickListener.onDeleteClick(position);
            } else {
                onItemClickListener.onGotoQuoteClick(position);//去报价
            }
        });
        // tvDelete is GONE for status 0, so this handler can only be tapped on active rows.
        viewHolder.tvDelete.setOnClickListener(v -> {
            onItemClickListener.onDeleteClick(position);//取消收藏（有效时）
        });
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_baojia)
        TextView tvBaojia;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.img_loseEffect)
        ImageView imgLoseEffect;
        public ViewHolder( View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public void setOnItemClickListener(MyWatchQiugouRvAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
