/*
 * Builds the fonts list screen: it inflates the layout, prepares the bundled font database and
 * starts the background load that fills the list. onCreateView copies newstylishfonts.sqlite from
 * assets and checks that its textstyle table exists. It then keeps the helper in databaseHelper
 * for FontsListAsyncCaller mode 0, which reads the row count and sets fontsListAdapter on this
 * fragment. The public fields are that task's shared state. load_pro, fonts_listRecyclerView and
 * databaseHelper are all set before onCreateView starts the task as its last step.
 */
package com.ralbevio.usemoji.fontstyle.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.fontstyle.util.DatabaseHelper;
import com.ralbevio.usemoji.ui.adapters.EmojiAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FontsListFragment extends Fragment
{
    /**
     * Static, so it holds the text field of the most recently created view and can be reached
     * without a fragment reference.
     */
    public static EditText edit_default;
    public DatabaseHelper databaseHelper;
    public EmojiAdapter fontsListAdapter;
    public ProgressBar load_pro;
    public final ArrayList fontNames = new ArrayList();
    public RecyclerView fonts_listRecyclerView;
    public View view;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)

    {
        this.view = layoutInflater.inflate(R.layout.frag_fonts_list, viewGroup, false);
        // Orientation 1 is portrait, and it is requested on every SDK level except 26.
        if (Build.VERSION.SDK_INT != 26)
            getActivity().setRequestedOrientation(1);
        this.load_pro = (ProgressBar) this.view.findViewById(R.id.load_pro);
        edit_default = (EditText) this.view.findViewById(R.id.edit_default);
        this.fonts_listRecyclerView = (RecyclerView) this.view.findViewById(R.id.fonts_listRecyclerView);
        getContext().getApplicationContext();
        this.fonts_listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.fonts_listRecyclerView.addOnScrollListener(new FontListScrollListener(this));
        // Cleared so that a recreated view does not keep a count appended by an earlier task.
        this.fontNames.clear();
        FragmentActivity activity = getActivity();
        DatabaseHelper databaseHelper = new DatabaseHelper(activity, "newstylishfonts.sqlite", null, 3);
        databaseHelper.ctx = activity;
        SQLiteDatabase db;
        try
        {
            databaseHelper.CopyDataBaseFromAsset();
            db = databaseHelper.getReadableDatabase();
            // Looks textstyle up in sqlite_master; if it is missing, the file is deleted and
            // copied from assets once more, and the table is not checked again afterwards.
            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{"textstyle"});
            boolean exists = cursor.getCount() >0;
            cursor.close();
            if (!exists)
            {
                Log.e("DB", "Table missing \u2192 recopy DB");
                db.close();
                activity.deleteDatabase("newstylishfonts.sqlite");
                databaseHelper.CopyDataBaseFromAsset();
                db = databaseHelper.getReadableDatabase();
            }
            // ISTemp is static and cleared right after, so the shared DatabaseHelper.cursor is
            // opened only on a pass where the flag is still set.
            if (DatabaseHelper.ISTemp)
            {
                DatabaseHelper.cursor = db.rawQuery("SELECT * FROM textstyle", null);
                DatabaseHelper.ISTemp = false;

            }
        } catch (Exception e)
        {
            // Any copy or query failure is only logged; the helper is still stored and the task
            // still starts.
            Log.e("DB_ERROR", e.toString());
        }
        this.databaseHelper = databaseHelper;
        try
        {
            // The sorted array is not stored; the call matters because an IOException here skips
            // the task below, which leaves the list without an adapter.
            Arrays.sort(getActivity().getAssets().list("fonts"));
            new FontsListAsyncCaller(this, 0).execute(new Void[0]);
        } catch (IOException e2)
        {
            e2.printStackTrace();
        }

        return this.view;
    }
}
