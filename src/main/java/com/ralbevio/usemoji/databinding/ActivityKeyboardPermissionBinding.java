/*
 * Binds the keyboard-permission layout: inflate loads it and bind looks up its two cards and two
 * texts. The cards are looked up in layout order, and the first missing one stops the lookup with
 * a NullPointerException that names its resource. Because the constructor is private, instances
 * only come from bind, so every field is non-null.
 */
package com.ralbevio.usemoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralbevio.usemoji.R;

/**
 * View binding of activity_keyboard_permission: the "enable" card and the "switch" card with their texts.
 */
public final class ActivityKeyboardPermissionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialCardView cardEnable;
    public final TextView txtEnableKeyboard;
    public final MaterialCardView cardSwitch;
    public final TextView txtSwitch;

    /**
     * Private, so every instance comes from bind, which has already checked all four views.
     */
    private ActivityKeyboardPermissionBinding(LinearLayout rootView, MaterialCardView cardEnable,
                                              TextView txtEnableKeyboard, MaterialCardView cardSwitch,
                                              TextView txtSwitch) {
        this.rootView = rootView;
        this.cardEnable = cardEnable;
        this.txtEnableKeyboard = txtEnableKeyboard;
        this.cardSwitch = cardSwitch;
        this.txtSwitch = txtSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root's layout params are not created; the
     * activity's setContentView supplies them.
     */
    public static ActivityKeyboardPermissionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_keyboard_permission, null, false));
    }

    /**
     * Looks the views up in a fixed order. id always holds the last id tried, so when a lookup
     * fails the exception names that view. For example, if cardEnable is found but
     * txtEnableKeyboard is not, the message names txtEnableKeyboard.
     */
    public static ActivityKeyboardPermissionBinding bind(View rootView) {
        int id = R.id.cardEnable;
        MaterialCardView cardEnable = ViewBindings.findChildViewById(rootView, id);
        if (cardEnable != null) {
            id = R.id.txtEnableKeyboard;
            TextView txtEnableKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (txtEnableKeyboard != null) {
                id = R.id.cardSwitch;
                MaterialCardView cardSwitch = ViewBindings.findChildViewById(rootView, id);
                if (cardSwitch != null) {
                    id = R.id.txtSwitch;
                    TextView txtSwitch = ViewBindings.findChildViewById(rootView, id);
                    if (txtSwitch != null) {
                        // The root is cast to LinearLayout, so binding a view of another type
                        // throws ClassCastException.
                        return new ActivityKeyboardPermissionBinding((LinearLayout) rootView, cardEnable,
                                txtEnableKeyboard, cardSwitch, txtSwitch);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
