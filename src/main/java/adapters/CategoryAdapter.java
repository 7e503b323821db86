/*
 * Shows each theme category as a row holding the category name above a container for that
 * category's list of themes. The list is not built here: it is fetched from the activity's
 * categoryLists map by category name and moved into whichever row is bound. Whether a row is open
 * is kept on the category object itself. A tap on the name flips that flag and rebinds the row,
 * which shows or hides the container.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.core.pojo.ResponseTheme;
import com.ralbevio.usemoji.ui.activities.ThemeActivity;

import java.util.ArrayList;

import listeners.ThemeListener;

/**
 * The theme categories: each row shows the category name over its row of themes (the list the
 * screen built for it in categoryLists). Tapping the name folds the row in or out.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private final ThemeActivity activity;
    private final ThemeListener themeListener;
    private final ArrayList<ResponseTheme> categories;

    public CategoryAdapter(ThemeActivity activity, ArrayList<ResponseTheme> categories) {
        this.activity = activity;
        // The same activity object serves as the listener, so ThemeActivity must implement
        // ThemeListener for this assignment to compile.
        this.themeListener = activity;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        ResponseTheme category = categories.get(position);
        holder.name.setText(category.getCategoryName());
        // A recycled holder may still host the list of the category it showed before, so it is
        // emptied first.
        holder.themes.removeAllViews();
        RecyclerView themeList = activity.categoryLists.get(category.getCategoryName());
        if (themeList != null) {
            // A View can have only one parent, and addView throws IllegalStateException otherwise,
            // so the list is first detached from the row that last hosted it.
            if (themeList.getParent() instanceof ViewGroup) {
                ((ViewGroup) themeList.getParent()).removeView(themeList);
            }
            holder.themes.addView(themeList, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Visibility is read from the category on every bind, so an open or closed state survives
        // recycling.
        holder.themes.setVisibility(category.isExpanded() ? View.VISIBLE : View.GONE);
        holder.name.setOnClickListener(view -> {
            themeListener.hideKeyboard();
            category.setExpanded(!category.isExpanded());
            // The position is read at tap time, not captured at bind time, and NO_POSITION means
            // the holder is no longer bound.
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                notifyItemChanged(at);
            }
        });
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final FrameLayout themes;

        CategoryViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txtCategoryName);
            themes = view.findViewById(R.id.layCategoryThemes);
        }
    }
}
