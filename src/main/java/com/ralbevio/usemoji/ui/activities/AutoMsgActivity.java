/*
 * Shows saved auto-copy messages in a vertical list and lets the user add more. onCreate applies
 * the stored locale, inflates the layout, opens the database helper and loads the rows. It then
 * wires the back and add buttons to AutoMsgActivityClickListener with types 0 and 1. The public
 * fields are shared state: AddTextClickListener writes autoCopy's text, replaces listauto and
 * adapter, and resets the recycler after each insert.
 */
package com.ralbevio.usemoji.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.Database.AutoCopy;
import com.ralbevio.usemoji.Database.Dbhelper;
import com.ralbevio.usemoji.EmojiReorder.AdaperEmojiReorder;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.ui.adapters.AutoCopyItemClickListener;
import com.ralbevio.usemoji.ui.utils.AppUtils;

import java.util.ArrayList;

public class AutoMsgActivity extends AppCompatActivity implements AutoCopyItemClickListener {

    public RecyclerView recycler_copydata;
    public ImageView img_add;
    public ArrayList listauto = new ArrayList();
    public Dbhelper dbhelper;
    public AutoCopy autoCopy;

    public AdaperEmojiReorder adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the inflated layout uses the chosen locale.
        AppUtils.setLocale(this, AppLanguageKt.get_language(this));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_auto_msg);

        // dbhelper and autoCopy must exist before any click, because AddTextClickListener reads
        // both.
        dbhelper = new Dbhelper(this);
        autoCopy = new AutoCopy();
        listauto = dbhelper.getAlldata();


        recycler_copydata = (RecyclerView) findViewById(R.id.recycler_copydata);
        img_add = (ImageView) findViewById(R.id.img_add);

        findViewById(R.id.img_back).setOnClickListener(new AutoMsgActivityClickListener(this,0));
        img_add.setOnClickListener(new AutoMsgActivityClickListener(this,1));

        // The activity is passed twice, once as the context and once as its own
        // AutoCopyItemClickListener.
        adapter=new AdaperEmojiReorder(this,listauto,this);


        recycler_copydata.setHasFixedSize(true);
        recycler_copydata.setLayoutManager(new LinearLayoutManager(this));
        recycler_copydata.setAdapter(adapter);

        // Back, whether the system gesture or img_back through type 0, only finishes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
