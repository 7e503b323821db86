/*
 * Gson-mapped data for one theme category: its id, name, a list of themes and an expanded flag.
 * Each theme holds a name, a preview string, a background string and a downloaded flag. Both
 * classes are Serializable. The two flags are the only fields with setters, so they are the only
 * ones callers can change after parsing.
 */
package com.ralbevio.usemoji.core.pojo;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseTheme implements Serializable {
    @SerializedName("category_id")
    private int categoryID;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("themes")
    private List<Theme> themes;
    @SerializedName("is_expand")
    private boolean isExpanded;

    public int getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * Non-static inner class, so each instance carries a hidden reference to its enclosing
     * ResponseTheme, which is itself Serializable.
     */
    public class Theme implements Serializable {
        @SerializedName("theme_name")
        private String themeName;
        @SerializedName("theme_preview")
        private String themePreview;
        @SerializedName("theme_background")
        private String themeBackground;
        @SerializedName("is_Downloaded")
        private boolean isDownloaded;

        public String getThemePreview() {
            return themePreview;
        }

        public boolean isDownloaded() {
            return isDownloaded;
        }

        public void setDownloaded(boolean downloaded) {
            isDownloaded = downloaded;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Theme{");
            sb.append("themeName='").append(themeName).append('\'');
            sb.append(", themePreview='").append(themePreview).append('\'');
            sb.append(", themeBackground='").append(themeBackground).append('\'');
            sb.append(", isDownloaded=").append(isDownloaded);
            sb.append('}');
            // Every call writes the built string to the error log before returning it.
            Log.e("fjhbihjb", "toString: "+sb.toString() );
            return sb.toString();
        }
    }
}
