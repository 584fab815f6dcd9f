package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.RecClassifyBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists categories with picture and title; a tap is passed to the listener by position.
 */
public class DivideRvAdapter extends RecyclerView.Adapter<DivideRvAdapter.ViewHolder> {
    private List<RecClassifyBean> data = new ArrayList<>();
    private Context mContext;
    private onItemClickListener onItemClickListener;

    public DivideRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends to the rows already held; to show a fresh list, clear getData() first.
     */
    public void initData(List<RecClassifyBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<RecClassifyBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tuijian_class_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecClassifyBean bean = data.get(position);
        GlideUtils.loadImg(mContext, bean.getUrl(), holder.imgContent);
        holder.tvTitle.setText(bean.getTitle());
        // A listener has to be set before a row is clicked.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgContent;
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgContent = itemView.findViewById(R.id.img_content);
            tvTitle = itemView.findViewById(R.id.tv_name);
        }
    }
}
