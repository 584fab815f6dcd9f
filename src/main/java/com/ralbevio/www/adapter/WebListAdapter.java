/*
 * Lists items whose content is an HTML string, showing each one in its own WebView and opening a
 * details screen on touch. initData appends to a list the adapter owns and redraws everything.
 * onBindViewHolder loads the row's HTML and sets a touch listener that passes the item's id, as
 * text, to the details screen under the key goods_details.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.activity.OperateDetailsActivity;
import com.ralbevio.www.bean.OperateListBean;

import java.util.ArrayList;
import java.util.List;

public class WebListAdapter extends RecyclerView.Adapter<WebListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Never reassigned, so getData returns the live list rather than a copy.
     */
    private List<OperateListBean.DatasBean> data=new ArrayList<>();

    public List<OperateListBean.DatasBean> getData() {
        return data;
    }

    public void initData(List<OperateListBean.DatasBean> list) {
        data.addAll(list);

        notifyDataSetChanged();
    }

    public WebListAdapter(Context mContext){
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.layout_web_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       final OperateListBean.DatasBean datasBean=data.get(position);
        // Runs on every bind, so a recycled WebView reloads the new row's raw HTML string. With a
        // base URL the HTML is taken as it is, so '%', '#' and non-ASCII text are not URL-decoded.
        holder.webView.loadDataWithBaseURL(null, datasBean.getContent(), "text/html", "utf-8", null);
        // Returning true for every event consumes all touches, so the WebView itself neither
        // scrolls nor follows links. Only ACTION_UP starts the activity, so both a tap and the end
        // of a drag open the details screen.
        holder.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_UP) {
                    Intent intent=new Intent(mContext, OperateDetailsActivity.class);
                    // Appending an empty string turns the id into a String; an id of 42 becomes
                    // "42", so the details screen gets a String extra.
                    intent.putExtra("goods_details",datasBean.getId()+"");
                    mContext.startActivity(intent);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size()>0? data.size(): 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webview)
        WebView webView;
        @BindView(R.id.cl)
        ConstraintLayout cl;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
