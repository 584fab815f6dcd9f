/*
 * Shows ModelSaplingBean entries in a RecyclerView with image, name, description, price, province
 * and watch count, and reports taps by adapter position. The adapter owns its list: initData
 * appends to it and refreshes every row, and getData hands out that same list. The click listener
 * is called whenever a bound row is tapped, so it has to be set before the user can tap.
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
import com.ralbevio.www.bean.ModelSaplingBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ModelSaplingRvAdapter extends RecyclerView.Adapter<ModelSaplingRvAdapter.ViewHolder> {
    private onItemClickListener onItemClickListener;
    /**
     * Starts empty, so getItemCount is 0 until initData runs. The field is never reassigned, only
     * appended to.
     */
    private List<ModelSaplingBean> data = new ArrayList<>();
    private Context mContext;

    public ModelSaplingRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same three items leaves six.
     * notifyDataSetChanged redraws all rows because no changed range is given.
     */
    public void initData(List<ModelSaplingBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller who changes it must notify the adapter itself.
     */
    public List<ModelSaplingBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_model_mode, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ModelSaplingBean beans = data.get(position);
        GlideUtils.loadImg(mContext, beans.getImgs(), holder.imgImgs);
        holder.tvName.setText(beans.getName());
        holder.tvDesc.setText(beans.getDesc());
        holder.tvPrice.setText(beans.getPrice());
        holder.tvProvince.setText(beans.getProvince());
        // Appending an empty string turns the watch count into a String for setText.
        holder.tvWatchnum.setText(beans.getWatchnum() + "");
        holder.itemView.setOnClickListener(v -> {
            // Passes the position captured at bind time, which indexes the adapter's data list.
            onItemClickListener.onItemClick(position);
        });
    }

    public void setOnItemClickListener(ModelSaplingRvAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.img_imgs)
        ImageView imgImgs;
        @BindView(R.id.tv_province)
        TextView tvProvince;
        @BindView(R.id.tv_quote)
        TextView tvWatchnum;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
