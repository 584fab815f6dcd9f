/*
 * Shows a list of MyQiuGouListBean entries in a RecyclerView and opens MyQiugouDetailsActivity for
 * a tapped entry. initData replaces the list and addData appends to it, and both redraw every row;
 * onBindViewHolder then reads the current list by position. The type string given at construction
 * goes unchanged with every tapped entry as the "is_Type" extra.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.activity.MyQiugouDetailsActivity;
import com.ralbevio.www.bean.MyQiuGouListBean;

import java.util.ArrayList;
import java.util.List;

public class MyQiugouRvAdapter extends RecyclerView.Adapter<MyQiugouRvAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Backing list owned by the adapter; getLista returns this same list, so changes made through
     * it appear in the rows only after a refresh call.
     */
    private List<MyQiuGouListBean> lista = new ArrayList<>();
    private String type;

    public MyQiugouRvAdapter(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
    }

    public List<MyQiuGouListBean> getLista() {
        return lista;
    }

    /**
     * The list is cleared before copying, so passing the list returned by getLista would empty it
     * before addAll reads it.
     */
    public void initData(List<MyQiuGouListBean> list) {
        lista.clear();
        lista.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<MyQiuGouListBean> list) {
        lista.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_myqiugou_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        MyQiuGouListBean bean = lista.get(position);
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvTime.setText(bean.getTime());
        viewHolder.tvNum.setText(bean.getNum() + "");
        // An empty description is written as an empty string so a reused row does not keep the
        // previous entry's text.
        if (!TextUtils.isEmpty(bean.getDesc())) {
            viewHolder.tvDesc.setText(bean.getDesc());
        } else {
            viewHolder.tvDesc.setText("");
        }
        viewHolder.tvProvince.setText(bean.getProvince());
        // A quote count of zero or less shows as "0个报价"; for example, a count of 5 shows "5个报价".
        if (bean.getQuote() > 0) {
            viewHolder.tvQuote.setText(bean.getQuote() + "个报价");
        } else {
            viewHolder.tvQuote.setText("0个报价");
        }
        viewHolder.itemView.setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, MyQiugouDetailsActivity.class);
            // The whole bean is put as an extra, so its type has to be one an Intent can carry,
            // Serializable or Parcelable.
            intent.putExtra("goods_details", bean);
            intent.putExtra("is_Type", type);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return lista.size() > 0 ? lista.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_province)
        TextView tvProvince;
        @BindView(R.id.tv_quote)
        TextView tvQuote;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
