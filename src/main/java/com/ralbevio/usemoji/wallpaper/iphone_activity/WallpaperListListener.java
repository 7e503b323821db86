package com.ralbevio.usemoji.wallpaper.iphone_activity;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ralbevio.usemoji.wallpaper.iphone_model.wallpaperitem;

import java.util.ArrayList;
import java.util.Map;

/**
 * Answer of the wallpaper list request: the reply (a JSON array of wallpaper objects, or an object
 * holding such an array) replaces WallpaperListActivity.arrayList and the grid is refreshed. A
 * failed request or an unreadable or empty reply hides the loader and shows the no-internet view.
 */
public final class WallpaperListListener implements Response.Listener<String>, Response.ErrorListener {
    public final WallpaperListActivity activity;

    public WallpaperListListener(WallpaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ArrayList<wallpaperitem> items;
        try {
            items = parse(response);
        } catch (JsonParseException | IllegalStateException e) {
            Log.e("WallpaperList", "unreadable list: " + e.getMessage());
            showError();
            return;
        }
        // The list is static: it is replaced, not appended to, on each visit.
        WallpaperListActivity.arrayList.clear();
        WallpaperListActivity.arrayList.addAll(items);
        activity.proload.setVisibility(View.GONE);
        // The grid may already be built over the (then empty) list.
        RecyclerView.Adapter adapter = activity.recycler_wallpaper.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (items.isEmpty()) {
            showError();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("WallpaperList", "list request failed: " + error);
        showError();
    }

    private void showError() {
        activity.proload.setVisibility(View.GONE);
        if (WallpaperListActivity.arrayList.isEmpty()) {
            activity.llNointernet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The objects of the reply's array, each read as a wallpaperitem. An entry without imagename
     * takes the last segment of its imageurl, without extension, as its file name.
     */
    public static ArrayList<wallpaperitem> parse(String response) {
        JsonElement root = JsonParser.parseString(response);
        JsonArray array = null;
        if (root.isJsonArray()) {
            array = root.getAsJsonArray();
        } else if (root.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    array = entry.getValue().getAsJsonArray();
                    break;
                }
            }
        }
        if (array == null) {
            throw new JsonParseException("no list of wallpapers in the reply");
        }
        Gson gson = new Gson();
        ArrayList<wallpaperitem> items = new ArrayList<>();
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                continue;
            }
            wallpaperitem item = gson.fromJson(element, wallpaperitem.class);
            if (item.imageurl == null || item.imageurl.isEmpty()) {
                continue;
            }
            if (item.imagename == null || item.imagename.isEmpty()) {
                String segment = Uri.parse(item.imageurl).getLastPathSegment();
                String name = segment != null ? segment : String.valueOf(item.imageurl.hashCode());
                int dot = name.lastIndexOf('.');
                item.imagename = dot > 0 ? name.substring(0, dot) : name;
            }
            items.add(item);
        }
        return items;
    }
}
