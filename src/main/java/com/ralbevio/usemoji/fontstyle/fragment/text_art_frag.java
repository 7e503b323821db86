/*
 * Shows a list of decorated versions of the user's text and regenerates it as they type.
 * onActivityCreated builds a getArt holding two string tables, one and two. It then adds a
 * TextWatcher to edit_query and starts TextArtStarter on a new thread with the spinner and the
 * text field. On each text change, setUpArts starts a TextArtListTask thread: getlist refills
 * _models from getArt.generate for the spinner position, and the task posts showArts to the main
 * thread. The first run builds _adapter over _models, and later runs only redraw it.
 */
package com.ralbevio.usemoji.fontstyle.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.fontstyle.getArt;
import com.ralbevio.usemoji.fontstyle.listModel;
import com.ralbevio.usemoji.ui.adapters.EmojiAdapter;

import java.util.ArrayList;
import java.util.Random;

public class text_art_frag extends Fragment {

    /**
     * Final and only cleared and refilled in getlist, never replaced, so the same list object is
     * handed to each adapter built in showArts.
     */
    public final ArrayList _models = new ArrayList();
    public RecyclerView _recyclerView;

    /**
     * Assigned in onActivityCreated before the watcher or any thread exists, so getlist never
     * reaches it unset along those paths.
     */
    public getArt _getArt;
    /**
     * Null until the first mode-1 showArts and never set back to null; setUpArts picks the task
     * mode from it.
     */
    public EmojiAdapter _adapter;


    /**
     * Runs on worker threads and is synchronized on the fragment, so overlapping refills from fast
     * typing run one after another instead of clearing _models during another fill.
     */
    public final synchronized void getlist(int i, String str) {
        try {
            if (_models != null) {
                // Cleared before the resources and generate are read, so if either throws, the
                // list is left empty.
                _models.clear();
                // getActivity is null once the fragment is detached; only
                // Resources.NotFoundException is caught here, so any other exception reaches
                // TextArtListTask, which drops it without posting showArts.
                int[] iArr = getActivity().getResources().getIntArray(R.array.colors2);

                // Gets the spinner position and the text; each returned string becomes one
                // listModel holding only its _name.
                ArrayList<String> generate = _getArt.generate(i, str);
                Random random = new Random();
                for (int i2 = 0; i2 < generate.size(); i2++) {
                    listModel listModel = new listModel();
                    String item = generate.get(i2);
                    int i3 = iArr[random.nextInt(iArr.length)];
                    listModel._name = item;
                    _models.add(listModel);
                }
            }
        } catch (Resources.NotFoundException unused) {
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an activity or a root view nothing is wired, so the text field gets no watcher
        // and the list stays empty.
        if (getActivity() != null && getView() != null) {

            FragmentActivity activity = getActivity();
            getArt art = new getArt(0);
            art.mContext = activity;
            art.one = new String[]{
                    "\u2022\u266b\u2022\u266c\u2022",
                    "\u25e6\u2022\u25cf\u25c9\u273f",
                    "\u2605\u5f61",
                    "\ua9c1",
                    "\u00b0\u2022\u272e\u2022\u00b0",
                    "\u2af7",
                    "\u0f12\u0fd0\u17da",
                    "\u04c1",
                    "\u0f3a",
                    "\u25cf\u233e\u25cf\u2b24\u26ab\u2b24\u25cf",
                    "\u2581 \u2582 \u2584 \u2585 \u2586 \u2587 \u2588",
                    "\u2580\u2584\u2580\u2584\u2580\u2584",
                    "\u2551\u258c\u2551\u258c\u2551\u2588\u2502\u258c",
                    "\u261b",
                    "\u2763\u2762",
                    "\ufe3b\u2533\u30c7\u2550\u2014",
                    "\u2584\ufe3b\u0337\u033f\u253b\u033f\u2550\u2501\u4e00",
                    "\ufe3b\u2566\u0335\u0335\u0347\u033f\u033f\u033f\u033f\u2564\u2500\u2500",
                    "\ufe3b\u2533\u2550\u4e00",
                    "\u2022\u2665\ufe0f\u2022\u2665\ufe0f\u2022",
                    "\u0387\u0660\u2022\u25cf\u2665\ufe0f",
                    "\u2661\u2767\u2766\u2765\u2619",
                    "\u262c",
                    "(--)",
                    "\u2022.\u00b8\u2661",
                    "\u2668\u2668",
                    "(\u1d54\u1d25\u1d54)(\u1d54\u1d25\u1d54)",
                    "\u2686 _ \u2686",
                    "\u2726\u2727\u2727",
                    "\u255a\u00bb\u2605\u00ab\u255d",
                    "\u3010\uff61\uff61\u3011",
                    "\u27b6\u27b6\u27b6\u27b6\u27b6",
                    "\u0b9c\u06e9\u06de\u06e9\u0b9c",
                    "\u00ab-(\u00af`v\u00b4\u00af)-\u00ab",
                    "\u00a4 (\u00af\u00b4\u2606\u272d.\u00b8)\u00a4",
                    "\u2605\u00b7.\u00b7\u00b4\u00af`\u00b7.\u00b7\u2605[",
                    "\u2022\u2022\u00a4(`\u00d7[\u00a4",
                    "\u2022..\u00b7\u00b0\u00af))\u061f\u2022",
                    "\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u00ba\u00a4\u00f8,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0",
                    "\u00b0\u00b0\u00b0\u00b7.\u00b0\u00b7..\u00b7\u00b0\u00af\u00b0\u00b7..\u00b7",
                    "\u2022\u00b4\u00af`\u2022.",
                    "\u00d7\u00ba\u00b0\u201d\u02dc`\u201d\u00b0\u00ba\u00d7",
                    "\u2022 \u2022\u2022\u00b4\u00ba\u00b4\u2022\u00bb",
                    "|I{\u2022------\u00bb",
                    "\u00a7.\u2022\u00b4\u00a8'\u00b0\u00f7\u2022..\u00d7",
                    "\u2022\u00b0\u00af`\u2022\u2022",
                    "\u00b4\u00af`.\u00b8\u00b8.\u00b4\u00af`",
                    "(\u00af`\u00b7.\u00b8\u00b8.-> \u00b0\u00ba",
                    "|!\u00a4'``'\u00a4!|",
                    "\u2022..\u2022\u2022\u00b4\u00af``\u2022.\u00b8\u00b8.\u2022`",
                    "\u00b8\u201e.-\u2022\u00b9\u00b0\u201d\u02c6\u02dc\u00a8",
                    "(\u00af\u00b4\u2022..\u2022",
                    "\u2022\u2022\u00a4(`\u00d7 \u00a4",
                    "\u2022\u00b4\u00af`\u2022\u00bb",
                    ".o0\u00d7X\u00d70o.",
                    ",-'^'~-.,,.-~",
                    ".\u2022\u00b0\u00a4(\u00af`\u2605\u00b4\u00af)\u00a4\u00b0",
                    "\u0e51\u06de\u0e51,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u0e51\u06e9",
                    "-\u6f2b'\u00a8\u00af\u00a8'\u00b7\u821e",
                    "\u10e6(\u00af`\u25d5\u203f\u25d5\u00b4\u00af) \u266b \u266a \u266b",
                    "\u26e3\uff6f\ufb62\u30c4\u30c3\u30b7\u30c4",
                    "\u269b\u269b",
                    "\u27b3\u27b3"
            };
            art.two = new String[]{
                    "\u2022\u266b\u2022\u266c\u2022",
                    "\u273f\u25c9\u25cf\u2022\u25e6",
                    "\u5f61\u2605",
                    "\ua9c2",
                    "\u00b0\u2022\u272e\u2022\u00b0",
                    "\u2af8",
                    "\u0f12\u0fd0\u17da",
                    "\u04c1",
                    "\u0f3b",
                    "\u25cf\u2b24\u26ab\u2b24\u233e\u25cf",
                    "\u2588 \u2587 \u2586 \u2585 \u2584 \u2582 \u2581",
                    "\u2584\u2580\u2584\u2580\u2584\u2580",
                    "\u258c\u2502\u2588\u2551\u258c\u2551\u258c\u2551",
                    "\u261a",
                    "\u2762\u2763",
                    "",
                    "",
                    "",
                    "",
                    "\u2665\ufe0f\u2022\u2665\ufe0f\u2022\u2665\ufe0f\u2022",
                    "\u2665\ufe0f\u25cf\u2022\u0660\u0387",
                    "\u0f89\u2661\u2767\u2766\u2765\u2619",
                    "\u262c",
                    "(--)",
                    "\u2661\u00b8.\u2022",
                    "\u2668\u2668",
                    "(\u1d54\u1d25\u1d54)(\u1d54\u1d25\u1d54)",
                    "\u2686 _ \u2686",
                    "\u2727\u2727\u2726",
                    "\u255a\u00bb\u2605\u00ab\u255d",
                    "\u3010\uff61\uff61\u3011",
                    "\u27b7\u27b7\u27b7\u27b7\u27b7",
                    "\u0b9c\u06e9\u06de\u06e9\u0b9c",
                    "\u00ab-(\u00af`v\u00b4\u00af)-\u00ab",
                    "\u00a4 (\u00af\u00b4\u2606\u272d.\u00b8)\u00a4",
                    "]\u2605\u00b7.\u00b7\u00b4\u00af`\u00b7.\u00b7\u2605",
                    "\u00a4]\u00d7\u00b4)\u00a4\u2022\u2022",
                    "\u2022._.\u00b7\u00b0\u00af))\u061f\u2022",
                    "\u00b0\u00ba\u00a4\u00f8,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u00ba\u00a4\u00f8,\u00b8",
                    "\u00b7..\u00b7\u00b0\u00af\u00b0\u00b7.\u00b7\u00b0 .\u00b7\u00b0\u00b0\u00b0",
                    ".\u2022\u00b4\u00af`\u2022",
                    "\u00d7\u00ba\u00b0\u201d\u02dc`\u201d\u00b0\u00ba\u00d7",
                    "\u00ab\u2022\u00b4\u00ba\u00b4\u2022\u2022 \u2022",
                    "\u00ab------\u2022}I|",
                    "\u00d7,.\u2022\u00b4\u00a8'\u00b0\u00f7\u2022..\u00a7",
                    "\u2022\u2022\u00b4\u00af\u00b0\u2022",
                    "\u00b4\u00af`.\u00b8\u00b8.\u00b4\u00af`",
                    "<.\u00b8\u00b8.\u00b7\u00b4\u00af)",
                    "|!\u00a4'``'\u00a4!|",
                    "\u2022..\u2022\u2022\u00b4\u00af``\u2022.\u00b8\u00b8.\u2022`",
                    "\u00a8\u02dc\u02c6\u201d\u00b0\u00b9\u2022-.\u201e\u00b8",
                    "\u2022..\u2022\u00b4\u00af)",
                    "\u00a4]\u00d7\u00b4)\u00a4\u2022\u2022",
                    "\u00ab\u2022\u00b4\u00af`\u2022",
                    ".o0\u00d7X\u00d70o.",
                    "~-.,,.-~'^'-,",
                    "\u00b0\u00a4(\u00af`\u2605\u00b4\u00af)\u00a4\u00b0\u2022.",
                    "\u0e51\u06e9 ,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u0e51\u06de\u0e51",
                    "\u821e'\u00a8\u00af\u00a8'\u00b7\u6f2b-",
                    "\u266b \u266a \u266b (\u00af`\u25d5\u203f\u25d5\u00b4\u00af)\u10e6",
                    "\u26e3\uff6f\ufb62\u30c4\u30c3\u30b7\u30c4",
                    "\u269b\u269b",
                    "\u2602"
            };
            // Published only after both tables are filled; Thread.start on the threads that read
            // it makes those writes visible to them.
            _getArt = art;

            _recyclerView = getView().findViewById(R.id.recycler_art);
            EditText editText = getView().findViewById(R.id.edit_query);
            // Final so the watcher can read the spinner's current position on each text change.
            final Spinner spinner = getView().findViewById(R.id.spinner1);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int st, int sa, int c) {

                }

                @Override
                public void onTextChanged(CharSequence s, int st, int a, int b) {
                    String sss = s.toString();
                    int length = sss.length();

                    // Clearing the field still fills the list, using "type something" as the text,
                    // so the list is rebuilt with those samples instead of going blank.
                    if (length == 0) {
                        setUpArts(spinner.getSelectedItemPosition(), "type something");
                        Log.i("textchanged", "empty");
                        return;
                    }
                    // Each change starts a new worker thread. For example, typing abc starts
                    // three, and getlist's lock makes them refill _models one at a time, though
                    // not necessarily in typing order.
                    setUpArts(spinner.getSelectedItemPosition(), sss);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Started last, once _getArt, _recyclerView and the watcher are in place.
            Thread t = new Thread(new TextArtStarter(this, spinner, editText));
            t.start();
        }
    }

    /**
     * Main thread, after getlist: mode 0 redraws the existing adapter, mode 1 puts a new text-art
     * adapter (EmojiAdapter kind 4) over _models on the list. Skipped once the fragment is gone.
     */
    public final void showArts(int mode) {
        FragmentActivity activity = getActivity();
        if (activity == null || _recyclerView == null) {
            return;
        }
        // Mode 0 is only requested after setUpArts saw _adapter set on the main thread, and
        // nothing resets it to null, so it is not null here.
        if (mode == 0) {
            _adapter.notifyDataSetChanged();
            return;
        }
        // Mode-1 runs that start before the first one is shown each build an adapter here, and the
        // last one to be posted stays on the list; each gets a new LinearLayoutManager too.
        _adapter = new EmojiAdapter(activity, _models);
        _recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        _recyclerView.setAdapter(_adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list's adapter registered with the application-wide manager; it goes with the page.
        if (_adapter != null) {
            LocalBroadcastManager.getInstance(requireContext().getApplicationContext()).unregisterReceiver(_adapter.refreshReceiver);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; all wiring waits for onActivityCreated, when getView returns
        // this view.
        return inflater.inflate(R.layout.text_art_frag, container, false);
    }

    /**
     * Called on the main thread by the watcher; it reads _adapter there to choose refresh (0) or
     * create (1), then passes the work to a new thread so generate runs off the main thread.
     */
    public final void setUpArts(int i, String str) {

        if (_adapter != null) {
            new Thread(new TextArtListTask(this, str, i, 0)).start();
            return;
        }
        new Thread(new TextArtListTask(this, str, i, 1)).start();

    }
}
