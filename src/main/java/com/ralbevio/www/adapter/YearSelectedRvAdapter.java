/*
 * Shows a list of year strings, one text row each, and reports taps by position to a listener set
 * from outside. The list is stored by reference, not copied, so callers who change it must notify
 * the adapter themselves. A tap also turns the text of the tapped row's view green.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbevio.www.R;
import com.ralbevio.www.interfaces.OnRecyclerItemClickListener;

import java.util.List;

public class YearSelectedRvAdapter extends RecyclerView.Adapter<YearSelectedRvAdapter.ViewHolder> {
    private Context context;
    private List<String> years;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public YearSelectedRvAdapter(Context context, List<String> years) {
        this.context = context;
        this.years = years;
    }

    public List<String> getYears() {
        return years;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_city_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(years.get(position));

        // The listener must be set before the first tap, because the lambda calls it with no null
        // check.
        holder.itemView.setOnClickListener(v -> {
            onRecyclerItemClickListener.onItemClick(position);
            holder.name.setTextColor(ContextCompat.getColor(context,R.color.text_green));
        });
    }

    public  void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener=onRecyclerItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is allowed and shows no rows.
        return years != null ? years.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
