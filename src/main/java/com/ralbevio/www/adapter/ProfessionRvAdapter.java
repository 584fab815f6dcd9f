/*
 * Lists people as rows with photo, name and address, and opens a detail screen for the tapped
 * person. initData appends beans and redraws, and onBindViewHolder fills a row by position. Each
 * bind also attaches a click that starts ProfessionDetailsActivity with that bean's id.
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
import com.ralbevio.www.activity.ProfessionDetailsActivity;
import com.ralbevio.www.bean.ProfessionBean;
import com.ralbevio.www.frame.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProfessionRvAdapter extends RecyclerView.Adapter<ProfessionRvAdapter.ViewHolder> {

    private Context mContext;
    private List<ProfessionBean> data = new ArrayList<>();

    public ProfessionRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends to the rows already held, so repeated calls grow the list.
     */
    public void initData(List<ProfessionBean> beanList) {
        this.data.addAll(beanList);
        notifyDataSetChanged();
    }

    public List<ProfessionBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_profession_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ProfessionBean bean = data.get(position);
        holder.tvUserName.setText(bean.getTruename());
        // The view held in tvPhone is filled with the bean's address.
        holder.tvPhone.setText(bean.getAddress());
        // The photo reference goes to GlideUtils, with the circular avatar view of this row as the
        // target.
        GlideUtils.loadImg(mContext, bean.getPhoto(), holder.imgUserIcon);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ProfessionDetailsActivity.class);
            // The id is turned into text with +"", so the detail screen reads a String extra under
            // the key "id". For example, a numeric id 42 is sent as "42".
            intent.putExtra("id", bean.getId()+"");
            mContext.startActivity(intent);

        });
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_user_icon)
        CircleImageView imgUserIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
