/*
 * Renders the names from an AreaInfo list as text rows inflated from layout_pop_city_item. Each
 * row is coloured by whether its name is in the selected list. Taps are handed to an
 * OnRecyclerItemClickListener by position. Both lists are held by reference from the constructor.
 */
package com.ralbevio.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.www.R;
import com.ralbevio.www.bean.AreaInfo;
import com.ralbevio.www.interfaces.OnRecyclerItemClickListener;

import java.util.List;

/**
 * Province column of the area popup. The province whose name is in the selected list is drawn
 * green; taps are reported by position.
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {
    /**
     * A null list gives zero rows through getItemCount.
     */
    private List<AreaInfo> list;
    /**
     * Matched by name with contains, so two areas with the same name are both highlighted. A null
     * list highlights nothing.
     */
    private List<String> selectedList;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    /**
     * Keeps the caller's lists, not copies, so edits to them need a notify call to appear. The rows
     * take the list's own context.
     */
    public ProvinceAdapter(List<AreaInfo> list, Context context, List<String> selectedList) {
        this.list = list;
        this.selectedList = selectedList;
    }

    public List<AreaInfo> getList() {
        return list;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pop_city_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        String name = list.get(position).name;
        holder.name.setText(name);
        // Both colours are set on every bind because a recycled row keeps the colour of its last
        // item. Without the else branch, a reused row could stay green.
        if (selectedList != null && selectedList.contains(name)) {
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.text_green));
        } else {
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.gray_333));
        }
        // setOnRecyclerItemClickListener must be called before a row is tapped. The position
        // passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> onRecyclerItemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
