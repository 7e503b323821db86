/*
 * Shows one category's themes as preview cards loaded with Glide, and forwards a tap to the
 * listener with the category, the position and the theme. The applied theme is found by building
 * each theme's file path with ThemeFiles.path and comparing it to the keyboard background saved in
 * SessionManager. selectedIndex is set in the constructor and only changes when refreshSelection
 * is called again. Without a listener, taps do nothing.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.core.pojo.ResponseTheme;

import java.util.List;

import session.SessionManager;
import utils.ThemeFiles;

/**
 * One category's row of downloadable themes. The applied theme (the one whose downloaded picture
 * is the saved keyboard background) is outlined.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    public interface OnThemeSelectListener {
        void onThemeSelect(String category, int selectedPosition, ResponseTheme.Theme theme);
    }

    private final Activity activity;
    private final String category;
    private final List<ResponseTheme.Theme> themes;
    private OnThemeSelectListener onThemeSelectListener;
    /** Position of the applied theme in this row, or -1. */
    public int selectedIndex = -1;

    public ThemeAdapter(Activity activity, String category, List<ResponseTheme.Theme> themes) {
        this.activity = activity;
        this.category = category;
        this.themes = themes;
        refreshSelection();
    }

    public void setOnThemeSelectListener(OnThemeSelectListener onThemeSelectListener) {
        this.onThemeSelectListener = onThemeSelectListener;
    }

    /** Finds the applied theme in this row again from the saved keyboard background. */
    public void refreshSelection() {
        // Resetting first means a row with no saved background, or no match, ends at -1.
        selectedIndex = -1;
        String background = SessionManager.getInstance(activity).getKeyboardBackground();
        if (background == null || themes == null) {
            return;
        }
        for (int i = 0; i < themes.size(); i++) {
            // The preview value is the last part of the built path, and the first match wins: if
            // themes 0 and 2 built the same path, selectedIndex would be 0.
            if (background.equals(ThemeFiles.path(ApplicationClass.themesPath, category, themes.get(i).getThemePreview()))) {
                selectedIndex = i;
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards, so onBindViewHolder never reaches themes.get.
        return themes == null ? 0 : themes.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_theme, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        ResponseTheme.Theme theme = themes.get(position);
        Glide.with(activity).load(theme.getThemePreview()).placeholder(R.drawable.ic_load_theme).into(holder.preview);
        // Only the card at selectedIndex gets the stroke and the mark. At -1 no card does. Both
        // branches set a value, so a recycled card drops an old outline.
        boolean selected = position == selectedIndex;
        holder.card.setStrokeWidth(selected ? activity.getResources().getDimensionPixelSize(R.dimen.theme_selected_stroke) : 0);
        holder.selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time so it names the card's current slot, and it indexes
            // the same themes list.
            int at = holder.getBindingAdapterPosition();
            if (onThemeSelectListener != null && at != RecyclerView.NO_POSITION) {
                onThemeSelectListener.onThemeSelect(category, at, themes.get(at));
            }
        });
    }

    static class ThemeViewHolder extends RecyclerView.ViewHolder {
        final MaterialCardView card;
        final ImageView preview;
        final ImageView selectedMark;

        ThemeViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.themeCard);
            preview = view.findViewById(R.id.imgThemePreview);
            selectedMark = view.findViewById(R.id.imgThemeSelected);
        }
    }
}
