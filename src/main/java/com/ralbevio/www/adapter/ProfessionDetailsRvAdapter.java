/*
 * Lists comment entries. Each row shows a photo loaded through GlideUtils, a user name, a time, a
 * description and a star mark in a StarBar. initData appends to the adapter's own list, and
 * getData returns that same live list rather than a copy.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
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
import com.ralbevio.www.bean.ProfessionDetailsBean;
import com.ralbevio.www.frame.utils.GlideUtils;
import com.ralbevio.www.frame.view.StarBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProfessionDetailsRvAdapter extends RecyclerView.Adapter<ProfessionDetailsRvAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Owned list that initData only ever appends to, so each call keeps the items added earlier.
     */
    private List<ProfessionDetailsBean.CommentsBean.DataBean> data = new ArrayList<>();

    public ProfessionDetailsRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends without clearing; for example, two calls with 10 items each leave 20 rows.
     * notifyDataSetChanged then rebinds all of them, and a null argument throws from addAll.
     */
    public void initData(List<ProfessionDetailsBean.CommentsBean.DataBean> datas) {
        data.addAll(datas);
        notifyDataSetChanged();
    }

    public List<ProfessionDetailsBean.CommentsBean.DataBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_profession_details, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // position indexes data directly, which stays in range because getItemCount returns
        // data.size().
        ProfessionDetailsBean.CommentsBean.DataBean dataBean = data.get(position);
        GlideUtils.loadImg(mContext, dataBean.getPhoto(), viewHolder.imgPhoto);
        viewHolder.tvUname.setText(dataBean.getUname());
        viewHolder.tvCreateTime.setText(dataBean.getCreate_time());
        // When content is empty or null, tvDesc is cleared, so it never keeps the text from
        // whichever row last used this view.
        if (!TextUtils.isEmpty(dataBean.getContent())) {
            viewHolder.tvDesc.setText(dataBean.getContent());
        } else {
            viewHolder.tvDesc.setText("");
        }
        // getGrade must be a numeric string such as "4.5"; null or non-numeric text throws here.
        float starMark = Float.parseFloat(dataBean.getGrade());//星星数量
        viewHolder.starBar.setStarMark(starMark);
        viewHolder.starBar.isClickListener = false;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Holder whose five package-private fields ButterKnife.bind fills from itemView through the
     * binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_photo)
        CircleImageView imgPhoto;
        @BindView(R.id.tv_uname)
        TextView tvUname;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.starBar)
        StarBar starBar;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
