/*
 * Shows the user's items from a list of MyQiuGouListBean and opens a details screen when one is
 * tapped. The type string given at construction decides which positions exist. With "1", an extra
 * cell follows the items and opens StartSellActivity; with any other value, only the items are
 * shown. initData replaces the contents and addData appends, and both redraw the whole list.
 * onBindViewHolder and getItemCount must agree on that extra cell, so changing one needs the same
 * change in the other.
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

import com.ralbevio.www.R;
import com.ralbevio.www.activity.MyChushouDetailsActivity;
import com.ralbevio.www.activity.StartSellActivity;
import com.ralbevio.www.bean.MyQiuGouListBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MyChushouRvAdapter extends RecyclerView.Adapter<MyChushouRvAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Compared with "1" both when binding and when counting; it must not be null, since equals is
     * called on it.
     */
    private String type;
    private List<MyQiuGouListBean> lista = new ArrayList<>();
    public MyChushouRvAdapter(Context mContext, String type) {
        this.mContext=mContext;
        this.type=type;
    }
    public void initData(List<MyQiuGouListBean> list){
        lista.clear();
        lista.addAll(list);
        notifyDataSetChanged();
    }
    public  void addData(List<MyQiuGouListBean> list){
        lista.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyChushouRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.layout_mychushou_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyChushouRvAdapter.ViewHolder viewHolder, final int position) {
        // In mode "1" the position one past the last item (position == lista.size()) is the add
        // cell, so lista.get is only reached for real items. For example, with 3 items, positions
        // 0–2 show items and position 3 shows the add cell.
        if (type.equals("1")){
          if (position==lista.size()){//添加商品
              GlideUtils.loadImg(mContext,R.mipmap.common_add_icon,viewHolder.imgImgs);
              viewHolder.tvName.setText("发布出售");
          } else {
              final MyQiuGouListBean itemlListBean=lista.get(position);
              GlideUtils.loadImg(mContext,itemlListBean.getImgs(),viewHolder.imgImgs);
              viewHolder.tvName.setText(itemlListBean.getName());
          }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position==lista.size()){//添加商品
                        mContext.startActivity(new Intent(mContext,StartSellActivity.class));
                    }else {
                        Intent intent=new Intent(mContext,MyChushouDetailsActivity.class);
                        // The item itself is put in the Intent, so MyQiuGouListBean must be a type
                        // putExtra accepts (Serializable or Parcelable); the mode travels with it
                        // under "is_Type".
                        intent.putExtra("goods_details",lista.get(position));
                        intent.putExtra("is_Type",type);
                       mContext.startActivity(intent);
                    }
                }
            });
        }else {
            final MyQiuGouListBean itemlListBean=lista.get(position);
            GlideUtils.loadImg(mContext,itemlListBean.getImgs(),viewHolder.imgImgs);
            viewHolder.tvName.setText(itemlListBean.getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext,MyChushouDetailsActivity.class);
                    intent.putExtra("goods_details",itemlListBean);
                    intent.putExtra("is_Type",type);
                    mContext.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        int count;
        if (type.equals("1")){
              // Mode "1" always has one more cell than it has items, which is the add cell alone
              // when the list is empty: 0 items gives 1 and 4 items give 5. Other modes count just
              // the items.
              count= lista.size()>0?1+lista.size():1;
        }else {
                count=lista.size()>0?lista.size():0;
        }
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_imgs)
        ImageView imgImgs;
        @BindView(R.id.tv_name)
        TextView tvName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
