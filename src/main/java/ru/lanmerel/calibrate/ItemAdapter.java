/*
 * Shows a list of title and subtitle pairs in a RecyclerView. The adapter reads rows from the
 * items list and inflates one row layout per holder. Each holder keeps the row's two text views,
 * so binding only sets their text. The list is held by reference, so changes to it are drawn only
 * after the adapter is notified.
 */
package ru.lanmerel.calibrate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ListItem> items;

    public ItemAdapter(List<ListItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so items must be non-null before the
        // RecyclerView asks for it.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create and return the view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_d, parent, false);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below hold because onCreateViewHolder only ever creates ItemViewHolder
        // instances, whatever the view type.
        ListItem item = items.get(position);
        ((ItemViewHolder) holder).titleView.setText(item.title);
        ((ItemViewHolder) holder).subtitleView.setText(item.subtitle);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder, so rebinding a recycled row doesn't search the view
            // tree again.
            titleView = itemView.findViewById(R.id.text_1);
            subtitleView = itemView.findViewById(R.id.text_2);
        }
    }

    public static class ListItem {

        public String title;
        public String subtitle;

        public ListItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
