/*
 * Shows BussBean entries as rows with name, count, description, province, collect and watch
 * counts, time and quote count, plus a quote button. initData appends entries and redraws, and
 * onBindViewHolder fills a row by position. Each bind wires two clicks: the whole row reports its
 * position to the listener from setOnItemClickListener, and tvBaojia starts GotoQuoteActivity for
 * that entry.
 */
package com.ralbevio.www.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.activity.GotoQuoteActivity;
import com.ralbevio.www.bean.BussBean;
import com.ralbevio.www.frame.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class QiugouRvAdapter extends RecyclerView.Adapter<QiugouRvAdapter.ViewHolder> {


    List<BussBean> list = new ArrayList<>();
    Context context;

    public QiugouRvAdapter(Context context) {

        this.context = context;
    }


    /**
     * Appends to the current entries, so repeated calls grow the list. getList returns that same
     * list, so a clicked position can be looked up there.
     */
    public void initData(List<BussBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<BussBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_buss_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BussBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // Adding "" makes a String, so a numeric count is shown as text and not taken as a string
        // resource ID by setText(int).
        holder.tvNum.setText(bean.getNum() + "");
        // An empty description clears tvDesc, so a reused row drops the text it already holds.
        if (!TextUtil.isEmpty(bean.getDesc())) {
            holder.tvDesc.setText(bean.getDesc());
        } else {
            holder.tvDesc.setText("");
        }
        // The view held in tvCity shows the bean's province.
        holder.tvCity.setText(bean.getProvince());
        holder.tvColloctnum.setText(bean.getCollectnum() + "");
        holder.tvSeesm.setText(bean.getWatchnum() + "");
        holder.tvTime.setText(bean.getTime());
        // A positive quote count writes the label, so 3 shows "3个报价". A count of zero shows
        // "0个报价", as a fresh row does.
        if (bean.getQuote() > 0) {
            holder.tvBaojianum.setText(bean.getQuote() + "个报价");
        } else {
            holder.tvBaojianum.setText("0个报价");
        }
        // The listener is read when the row is tapped, so it may be set after binding. The lambda
        // keeps the position the row was bound with.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));

        holder.tvBaojia.setOnClickListener(v -> {
            Intent intent = new Intent(context, GotoQuoteActivity.class);
            // The entry id is sent as a string extra under "goods_details". For example, id 7
            // arrives as "7".
            intent.putExtra("goods_details", bean.getId() + "");
            context.startActivity(intent);
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {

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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Gives the number of entries held, and an empty list gives 0 rows.
        return list != null ? list.size() : 0;
    }

}
