/*
 * Feeds a list of category names into a RecyclerView, one cell per name: onCreateViewHolder
 * inflates the category cell layout, onBindViewHolder writes the name at that position into it,
 * and getItemCount reports the list size. The list is held as given, not copied, so later changes
 * to it show only after the adapter is notified.
 */
package app.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.res.LayoutIds;

/**
 * One cell a category, showing its name.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> categories;

    public CategoryAdapter(Context context, List<String> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; the inflated root must be a
        // TextView because onBindViewHolder casts itemView to one, and attachToRoot is false
        // because RecyclerView adds the view itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(LayoutIds.categoryCell, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
