package eu.fennelin.arpav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.fennelin.arpav.R;

import java.util.List;

/**
 * Lists town names. Tapping a row passes that row's name to the listener given at construction.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.TownViewHolder> {

    public SearchAdapter(List<String> towns, OnTownClickListener listener) {
        this.towns = towns;
        this.listener = listener;
    }

    /**
     * Copies the new names into the list held since construction, so that list must be mutable.
     * Every row is then redrawn.
     */
    public void replaceTowns(List<String> towns) {
        this.towns.clear();
        this.towns.addAll(towns);
        notifyDataSetChanged();
    }

    public interface OnTownClickListener {
        void onTownClick(String town);
    }

    private OnTownClickListener listener;

    private List<String> towns;

    @Override
    public TownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row, parent, false);
        return new TownViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TownViewHolder holder, int position) {
        final String town = towns.get(position);
        holder.getTextView().setText(town);
        // The listener is set again on every bind because holders are recycled. It captures this
        // row's name, not its position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTownClick(town);
            }
        });
    }

    @Override
    public int getItemCount() {
        return towns.size();
    }

    public static class TownViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public TownViewHolder(View v) {
            super(v);
            // Rows come from search_row, which must contain a TextView with id town_name.
            textView = v.findViewById(R.id.town_name);
        }


        public TextView getTextView() {
            return textView;
        }
    }
}
