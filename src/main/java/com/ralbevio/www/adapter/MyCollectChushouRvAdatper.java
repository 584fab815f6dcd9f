/*
 * Lists saved sale items (BussBean) with image, name, description, price and time, and marks items
 * whose status is 0 with a lose-effect image. Tapping a row whose status is not 0 opens
 * SeedlingsDetailsActivity with the item's id; tapping a status-0 row only shows a toast. Deleting
 * is handed to the owner through onDeleteClickListener with the row position, and the owner can
 * reach the backing list through getData to change it.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbevio.www.R;
import com.ralbevio.www.activity.SeedlingsDetailsActivity;
import com.ralbevio.www.bean.BussBean;
import com.ralbevio.www.frame.utils.TextUtil;
import com.ralbevio.www.frame.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectChushouRvAdatper extends RecyclerView.Adapter<MyCollectChushouRvAdatper.ViewHolder> {
    private List<BussBean> data=new ArrayList<>();
    private Context mContext;
    public  MyCollectChushouRvAdatper(Context mContext){
        this.mContext=mContext;
    }
    /**
     * Appends to what is already held rather than replacing it, then redraws every row.
     */
    public void initData(List<BussBean> lista) {
        data.addAll(lista);
        notifyDataSetChanged();
    }
    /**
     * Returns the adapter's own list, not a copy, so removing an item through it changes what the
     * adapter shows; the caller then has to notify the adapter.
     */
    public List<BussBean> getData(){
        return data;
    }
    @NonNull
    @Override
    public MyCollectChushouRvAdatper.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.layout_collect_chushou,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCollectChushouRvAdatper.ViewHolder viewHolder, final int position) {
        final BussBean bussBean=data.get(position);
        // Visibility is set in both branches because row views are reused: a recycled row that
        // showed the marker must have it hidden again for a status-nonzero item.
        if (bussBean.getStatus()==0){
            viewHolder.imgLoseEffect.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imgLoseEffect.setVisibility(View.GONE);
        }
        String imgs=bussBean.getImgs();
        Glide.with(mContext).load(imgs).into(viewHolder.imgImgs);
        viewHolder.tvName.setText(bussBean.getName());
        if (!TextUtil.isEmpty(bussBean.getDesc())){
            viewHolder.tvDesc.setText(bussBean.getDesc());
        }else {
            // Cleared explicitly for the same reuse reason, so an empty description never shows
            // the previous row's text.
            viewHolder.tvDesc.setText("");
        }
        viewHolder.tvNum.setText(bussBean.getPrice()+"");
        viewHolder.tvTime.setText(bussBean.getTime());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bussBean.getStatus()==0){
                    ToastUtils.show(mContext,"此商品已下架");
                }else {
                    Intent intent = new Intent(mContext, SeedlingsDetailsActivity.class);
                    // The id is sent as a string (the number plus an empty string), so the
                    // receiving screen has to read it as a string extra.
                    intent.putExtra("id",bussBean.getId()+"");
                    mContext.startActivity(intent);
                }

            }
        });
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnDeleteClickListener must be
                // called before any delete tap. The position is the one captured when the row was
                // bound.
                onDeleteClickListener.onDeleteClick(position);
            }
        });

    }
    public  interface onDeleteClickListener{
        void onDeleteClick(int position);
    }
    private  onDeleteClickListener onDeleteClickListener;
    public void setOnDeleteClickListener (onDeleteClickListener onDeleteClickListener){
        this.onDeleteClickListener=onDeleteClickListener;
    }
    @Override
    public int getItemCount() {
        return null!=data?data.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_imgs)
        ImageView imgImgs;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.img_loseEffect)
        ImageView imgLoseEffect;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
