package com.ralbevio.usemoji.wallpaper.iphone_model;

/**
 * One wallpaper of the served list. Gson fills the fields from the list's JSON objects by name.
 */
public class wallpaperitem {
    /**
     * File name without ".jpg", under which the download is saved.
     */
    public String imagename;
    /**
     * Address of the image, shown in the grid and the pager and fetched by the download.
     */
    public String imageurl;
}
