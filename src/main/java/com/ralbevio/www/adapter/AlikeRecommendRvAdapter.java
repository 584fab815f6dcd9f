/*
 * Shows ShangpinDetailsBean.SlistBean items with image, name, description and price, and reports
 * the id of a tapped item. initData replaces the list and redraws, getData exposes the backing
 * list, and the host registers the tap callback through setOnItemClickListener. Images are loaded
 * through GlideUtils from each item's imgs value.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.ShangpinDetailsBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AlikeRecommendRvAdapter extends RecyclerView.Adapter<AlikeRecommendRvAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Changed only through initData or through the list that getData hands out.
     */
    private List<ShangpinDetailsBean.SlistBean> data = new ArrayList<>();

    public AlikeRecommendRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void initData(List<ShangpinDetailsBean.SlistBean> data){
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public List<ShangpinDetailsBean.SlistBean> getData(){
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_topic_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShangpinDetailsBean.SlistBean slistBean = data.get(position);
        holder.tvName.setText(slistBean.getName());
        // Concatenating with "" turns the price into a String for setText.
        holder.tvPrice.setText(slistBean.getPrice()+"");
        GlideUtils.loadImg(mContext,slistBean.getImgs(), holder.imgImgs);
        // An empty description clears the field, so it never keeps the text from a row bound
        // earlier.
        if (!TextUtils.isEmpty(slistBean.getDesc())) {
            holder.tvDesc.setText(slistBean.getDesc());
        } else {
            holder.tvDesc.setText("");
        }
        // Reports the item's id rather than its row position; onItemClickListener is read without
        // a null check, so it must be set before an item can be tapped.
        holder.itemView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(slistBean.getId());
        });
    }
    private AlikeRecommendRvAdapter.onItemClickListener onItemClickListener;

    public void setOnItemClickListener(AlikeRecommendRvAdapter.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(int id);
    }

    @Override
    public int getItemCount() {
        return data.size()>0?data.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_imgs)
        ImageView imgImgs;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
