/*
 * Shows one topic as a RecyclerView with two view types. An optional WebView header holds the
 * topic's HTML, followed by one row per recommended sapling. inithtml sets or replaces the header
 * and initData appends saplings, and both redraw everything. headerCount ties them together: it is
 * 1 once a topic is set and 0 before. getItemViewType, onBindViewHolder and getItemCount all shift
 * sapling positions by that amount.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.TopicDetailsBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One topic: its HTML content as the first row, then the saplings it recommends. A tap on a
 * sapling passes that sapling's id to the listener.
 */
public class TopicDetailsRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view type ids only need to differ. onCreateViewHolder picks the layout by them.
     */
    private static final int TYPE_HTML = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    private TopicDetailsBean.TopicDetailBean topicDetailBean;
    private List<TopicDetailsBean.SaplingBean.DataBean> data = new ArrayList<>();
    private onItemClickListener onItemClickListener;

    public TopicDetailsRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sets the topic shown in the header row.
     */
    public void inithtml(TopicDetailsBean.TopicDetailBean topicDetailBean) {
        // Passing null removes the header row, because headerCount then returns 0.
        this.topicDetailBean = topicDetailBean;
        notifyDataSetChanged();
    }

    /**
     * Appends to the saplings already held.
     */
    public void initData(List<TopicDetailsBean.SaplingBean.DataBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    private int headerCount() {
        return topicDetailBean != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a topic and three saplings, position 0 is TYPE_HTML and positions 1 to 3
        // are TYPE_ITEM. Without a topic, every position is TYPE_ITEM.
        return position < headerCount() ? TYPE_HTML : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HTML) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_web_item, parent, false);
            return new HtmlViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_topic_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HtmlViewHolder) {
            ((HtmlViewHolder) holder).webView.loadDataWithBaseURL(null, topicDetailBean.getContent(), "text/html", "utf-8", null);
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // The header is subtracted so that, with a topic set, position 1 maps to data index 0.
        // Without a topic, positions map to indices one to one.
        final TopicDetailsBean.SaplingBean.DataBean bean = data.get(position - headerCount());
        GlideUtils.loadImg(mContext, bean.getImgs(), viewHolder.imgImgs);
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvDesc.setText(bean.getDesc());
        viewHolder.tvPrice.setText(bean.getPrice());
        // The listener receives the sapling id, which the caller sends on as the detail's "id".
        viewHolder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(bean.getId()));
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: a topic and 3 saplings give 4 rows; no topic and 3 saplings give 3; no topic
        // and no saplings give 0.
        return headerCount() + data.size();
    }

    public interface onItemClickListener {
        /**
         * Receives the sapling's id, not the row position.
         */
        void onItemClick(int id);
    }

    public class HtmlViewHolder extends RecyclerView.ViewHolder {
        WebView webView;

        public HtmlViewHolder(@NonNull View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.webview);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgImgs;
        TextView tvName;
        TextView tvDesc;
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgImgs = itemView.findViewById(R.id.img_imgs);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
