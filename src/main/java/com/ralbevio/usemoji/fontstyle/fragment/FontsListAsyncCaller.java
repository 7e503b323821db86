/*
 * Loads data for one of two screens in the background and then fills that screen's list on the
 * main thread. In mode 0, doInBackground counts the rows of the textstyle table through the
 * fragment's databaseHelper, appends that count to fontNames and builds an EmojiAdapter whose key
 * listener is the hosting activity; onPostExecute then hides load_pro and attaches that adapter.
 * In the other mode, doInBackground only queues a Volley request whose reply goes to a
 * WallpaperListListener, and onPostExecute sets up a two-column grid over
 * WallpaperListActivity.arrayList. The owner's fields are written on the worker thread and read on
 * the main thread, which relies on AsyncTask running onPreExecute, doInBackground and
 * onPostExecute in that order.
 */
package com.ralbevio.usemoji.fontstyle.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralbevio.usemoji.UrlCipher;
import com.ralbevio.usemoji.ui.adapters.EmojiAdapter;
import com.ralbevio.usemoji.wallpaper.iphone_activity.WallpaperListActivity;
import com.ralbevio.usemoji.wallpaper.iphone_activity.WallpaperListListener;

import java.util.ArrayList;

/**
 * One AsyncTask serves two screens. With classId 0, owner must be a FontsListFragment. With any
 * other value it must be a WallpaperListActivity. A mismatch fails with ClassCastException at the
 * first cast.
 */
public final class FontsListAsyncCaller extends AsyncTask {

    // 0: load the font list for FontsListFragment, otherwise: load wallpapers for WallpaperListActivity
    public final int classId;
    /**
     * Read only through casts chosen by classId, in onPreExecute, doInBackground and onPostExecute
     * alike.
     */
    public final Object owner;

    public FontsListAsyncCaller(
            Object obj, int i) {
        super();
        this.classId = i;
        this.owner = obj;
    }

    @Override
    public final Object doInBackground(
            Object[] objArr) {

        switch (classId) {
            case 0:
                Void[] voidArr = (Void[]) objArr;
                FontsListFragment fontsListFragment = (FontsListFragment) this.owner;
                ArrayList arrayList = fontsListFragment.fontNames;
                // Opened on the worker thread and closed after the try, whether the count query
                // succeeded or failed.
                SQLiteDatabase mDB = fontsListFragment.databaseHelper.getReadableDatabase();
                int count = 0;
                try {
                    // Only the row count is used; if the query throws, count stays 0 and 0 is
                    // still appended below.
                    Cursor cursor = mDB.rawQuery("SELECT * FROM textstyle", null);
                    count = cursor.getCount();
                    cursor.close();
                } catch (Exception e) {
                    Log.e("DB", "Table not found");

                }
                mDB.close();
                // Adds the count, boxed as an Integer, rather than a name; onCreateView clears the
                // list just before it starts this task.
                arrayList.add(count);

                FragmentActivity activity = fontsListFragment.getActivity();
                EmojiAdapter fontsListAdapter = new EmojiAdapter(3);
                fontsListAdapter.emojiModels = "";
                fontsListAdapter.keyEventListener = activity;
                // Only stored here, because views must be touched on the main thread;
                // onPostExecute attaches it to the list.
                fontsListFragment.fontsListAdapter = fontsListAdapter;

                return null;
            default:
                // Decrypted at run time into the request URL and passed straight to StringRequest.
                String decrypt = UrlCipher.decrypt("x3nGwN0uxJVlnI81X6LDTVrf00S1bHLrWQ2CpHy71YhKWlsy+jCwhzWCJ4tKsrobnY1Fyv0QL9QBZ76n+IgeVA==");

                // Parses the reply into WallpaperListActivity.arrayList, or takes the screen's
                // error path.
                WallpaperListListener wallpaperListListener = new WallpaperListListener((WallpaperListActivity) this.owner);
                // The same listener object is both the response callback and the error callback.
                StringRequest stringRequest = new StringRequest(decrypt, wallpaperListListener, wallpaperListListener);

                // Volley runs the request on its own threads and add returns at once.
                // onPostExecute can therefore run before the response arrives; the listener then
                // refreshes the adapter built over WallpaperListActivity.arrayList.
                RequestQueue newRequestQueue = Volley.newRequestQueue((WallpaperListActivity) this.owner);

                newRequestQueue.add(stringRequest);
                return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(
            Object obj) {

        switch (classId) {
            case 0:
                // obj is null in both modes, since doInBackground returns null on each of its
                // paths.
                super.onPostExecute((Void) obj);

                FontsListFragment fontsListFragment = (FontsListFragment) this.owner;
                fontsListFragment.load_pro.setVisibility(View.GONE);
                fontsListFragment.fonts_listRecyclerView.setAdapter(fontsListFragment.fontsListAdapter);
                return;

            default:
                super.onPostExecute((Void) obj);
                WallpaperListActivity wallpaperListActivity = (WallpaperListActivity) this.owner;
                wallpaperListActivity.proload.setVisibility(View.GONE);
                // Two-column grid, with the layout manager set before the adapter.
                wallpaperListActivity.recycler_wallpaper.setLayoutManager(new GridLayoutManager(wallpaperListActivity, 2));
                wallpaperListActivity.recycler_wallpaper.setHasFixedSize(true);
                wallpaperListActivity.recycler_wallpaper.setAdapter(new EmojiAdapter(5, wallpaperListActivity, WallpaperListActivity.arrayList));

                return;
        }


    }

    @Override
    public final void onPreExecute() {
        switch (classId) {
            case 0:
                // Shows the progress bar before doInBackground starts.
                super.onPreExecute();
                ((FontsListFragment) this.owner).load_pro.setVisibility(View.VISIBLE);
                return;
            default:
                // This mode shows nothing before the load starts; proload is only hidden, in
                // onPostExecute.
                super.onPreExecute();
                return;
        }


    }
}
