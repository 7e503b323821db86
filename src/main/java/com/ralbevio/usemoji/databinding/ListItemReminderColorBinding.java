/*
 * Connects list_item_reminder_color's view tree to typed fields for one colour entry. inflate
 * builds the layout and calls bind, which finds the four children by id one after another and
 * returns a binding only if all are present. Otherwise it throws, naming the first id that is
 * missing.
 */
package com.ralbevio.usemoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbevio.usemoji.R;

/**
 * View binding of list_item_reminder_color: one colour dot of the reminder form. frameColorItem is
 * tinted with the colour, frameMain takes the click and frameSelectedBack rings the chosen one.
 */
public final class ListItemReminderColorBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after a cast, so the layout root must be a RelativeLayout.
     */
    public final RelativeLayout rootView;
    public final ImageView frameColorItem;
    public final FrameLayout frameMain;
    public final ImageView frameMain1;
    public final FrameLayout frameSelectedBack;

    public ListItemReminderColorBinding(RelativeLayout rootView, ImageView frameColorItem, FrameLayout frameMain,
                                        ImageView frameMain1, FrameLayout frameSelectedBack) {
        this.rootView = rootView;
        this.frameColorItem = frameColorItem;
        this.frameMain = frameMain;
        this.frameMain1 = frameMain1;
        this.frameSelectedBack = frameSelectedBack;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ListItemReminderColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the item root. Attaching afterwards
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_reminder_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemReminderColorBinding bind(View rootView) {
        // Lookups stop at the first null, and id then still names the view that failed.
        int id = R.id.frame_color_item;
        ImageView frameColorItem = ViewBindings.findChildViewById(rootView, id);
        if (frameColorItem != null) {
            id = R.id.frameMain;
            FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
            if (frameMain != null) {
                id = R.id.frameMain1;
                ImageView frameMain1 = ViewBindings.findChildViewById(rootView, id);
                if (frameMain1 != null) {
                    id = R.id.frame_selected_back;
                    FrameLayout frameSelectedBack = ViewBindings.findChildViewById(rootView, id);
                    if (frameSelectedBack != null) {
                        return new ListItemReminderColorBinding((RelativeLayout) rootView, frameColorItem, frameMain,
                                frameMain1, frameSelectedBack);
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName converts that id into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
