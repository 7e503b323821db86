/*
 * Shows the stored emoji list in a four-column grid that can be reordered by dragging, with a
 * placeholder shown instead when the list is empty. onCreate loads the list through AddPrefs and
 * hands it to an AdaperEmojiReorder. It then attaches an ItemTouchHelper driven by
 * RecyclerRowMoveCallback, with the adapter as its contract, and loads a native ad. The adapter
 * reports its size back through OnListEmptyListener, which switches between the grid and the
 * placeholder. The back and add buttons go to EmojiReorderClickListener, whose add branch opens a
 * picker sheet that uses the static helpers and the edit_text field here.
 */
package com.ralbevio.usemoji.EmojiReorder;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.gson.Gson;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AddPrefs;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.model.EmojiModel;
import com.ralbevio.usemoji.ui.activities.AppLanguageKt;
import com.ralbevio.usemoji.ui.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiReorderActivity extends AppCompatActivity {
    public AdaperEmojiReorder adapter;
    public RecyclerView recyclerView;
    public LinearLayout llnoemoji;
    /**
     * Replaced in onCreate by the stored list. OnListEmptyListener clears it when the adapter
     * reports zero items.
     */
    public List<EmojiModel> emojirecent = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the inflated layout uses strings in the
        // chosen language.
        AppUtils.setLocale(this, AppLanguageKt.get_language(this));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_emoji_reorder);
        TemplateView template = findViewById(R.id.my_template);
        SharedPreferences preferences = EmojiReorderActivity.this.getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor updateEditor = preferences.edit();
        Gson gson = new Gson();
        // The SmallNative preference, with "1" as its fallback, is passed as is to NativeLoad
        // together with the template and its shimmer placeholder.
        String actives = preferences.getString("SmallNative", "1");
        ShimmerFrameLayout shimmer_view_container = findViewById(R.id.shimmer_view_container);
        AllAdCommonClass.NativeLoad(this, template, actives, shimmer_view_container);
        // Type 0 routes the back icon through the back dispatcher, which ends in the callback
        // registered below.
        findViewById(R.id.imgBack).setOnClickListener(new EmojiReorderClickListener(this, 0));

        recyclerView = findViewById(R.id.recyclerView);
        llnoemoji = findViewById(R.id.llnoemoji);

        // Set up RecyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(EmojiReorderActivity.this, 4));
        adapter = new AdaperEmojiReorder(EmojiReorderActivity.this);
        emojirecent = new AddPrefs(EmojiReorderActivity.this).getEmojiList();
        // Nothing saved yet reads as null: start from an empty list.
        if (emojirecent == null) {
            emojirecent = new ArrayList<>();
        }

        adapter.setDataList(emojirecent);
        adapter.setOnListEmptyListener(this::OnListEmptyListener);
        // The callback gets the adapter as its contract before the helper is built and attached,
        // so drag events reach the adapter from the first touch.
        RecyclerRowMoveCallback mCallback = new RecyclerRowMoveCallback();
        mCallback.setTouchHelperContract(adapter);
        ItemTouchHelper mTouchHelper = new ItemTouchHelper(mCallback);
        mTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Initial visibility is set once here; later switches come through OnListEmptyListener.
        if (emojirecent.isEmpty()) {
            llnoemoji.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llnoemoji.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.img_add).setOnClickListener(new EmojiReorderClickListener(this, 1));

        // Finishes the activity on back. The toolbar back icon reaches this same callback through
        // the dispatcher.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * Called by the adapter with its current item count. A count of 0 empties emojirecent and
     * shows the placeholder; any other count shows the grid. Example: removing the last of three
     * items reports 0 and hides the grid.
     */
    void OnListEmptyListener(int size) {
        if (size == 0) {
            emojirecent.clear();
            llnoemoji.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llnoemoji.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the array into a new ArrayList, because Arrays.asList alone returns a fixed-size view
     * backed by the array. An empty array gives an empty list.
     */
    public static ArrayList<String> getEmojiList(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }


    /**
     * Set by EmojiReorderClickListener to the text field of the latest add sheet; it stays null
     * until that sheet first opens.
     */
    public TextView edit_text;

    /**
     * Sets all nine icons to bg_round. Callers then give the chosen icon its own background, so
     * this must run first.
     */
    public static void changeColor(EmojiReorderActivity activity, ImageView img_category1, ImageView img_category2, ImageView img_category3, ImageView img_category4,
                                   ImageView img_category5, ImageView img_category6, ImageView img_category7, ImageView img_category8, ImageView img_category9) {
        img_category1.setBackgroundResource(R.drawable.bg_round);
        img_category2.setBackgroundResource(R.drawable.bg_round);
        img_category3.setBackgroundResource(R.drawable.bg_round);
        img_category4.setBackgroundResource(R.drawable.bg_round);
        img_category5.setBackgroundResource(R.drawable.bg_round);
        img_category6.setBackgroundResource(R.drawable.bg_round);
        img_category7.setBackgroundResource(R.drawable.bg_round);
        img_category8.setBackgroundResource(R.drawable.bg_round);
        img_category9.setBackgroundResource(R.drawable.bg_round);
    }

}
