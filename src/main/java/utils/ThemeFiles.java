package utils;

import java.io.File;

/**
 * Names of the downloaded theme pictures: the same URL always gives the same file name, so a
 * picture downloaded once is found again.
 */
public final class ThemeFiles {

    private ThemeFiles() {
    }

    /** The URL's last path segment (query and fragment dropped), with unsafe characters as '_'. */
    public static String fileName(String url) {
        String path = url == null ? "" : url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "theme_" + Integer.toHexString(path.hashCode());
        }
        return name;
    }

    /** Where a category's theme picture is kept: themesPath/category_fileName(url). */
    public static String path(String themesPath, String category, String url) {
        return themesPath + File.separator + category + "_" + fileName(url);
    }
}
