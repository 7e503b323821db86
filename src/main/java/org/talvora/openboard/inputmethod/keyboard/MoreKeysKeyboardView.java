/*
 * Builds a vertical panel of text rows for the more-keys popup and reports its showing, choosing
 * and cancelling to a MoreKeysPanel.Controller. showMoreKeysPanel fills the rows, stores the
 * controller and hands the panel to it. A row tap or dismissMoreKeysPanel ends that showing, and
 * cancelMoreKeysPanel reports only while a controller is stored.
 */
package org.talvora.openboard.inputmethod.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevio.usemoji.R;

import java.util.List;

/**
 * A panel of more keys: one row per text. Tapping a row types its text and closes the panel
 * through its controller.
 */
public class MoreKeysKeyboardView extends LinearLayout implements MoreKeysPanel {
    private Controller mController;

    public MoreKeysKeyboardView(final Context context) {
        this(context, null);
    }

    public MoreKeysKeyboardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.more_keys_background);
    }

    @Override
    public void showMoreKeysPanel(final List<String> texts, final Controller controller,
            final KeyboardActionListener listener) {
        mController = controller;
        // Rows from an earlier showing are dropped, so the panel holds only the given texts; an
        // empty list shows an empty panel.
        removeAllViews();
        final int padding = getResources().getDimensionPixelSize(R.dimen.config_more_keys_padding);
        for (final String text : texts) {
            final TextView row = new TextView(getContext());
            row.setText(text);
            row.setSingleLine(true);
            row.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.config_more_keys_text_size));
            row.setTextColor(getResources().getColor(R.color.keyboard_key_text));
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                // The text is sent first; the controller is then read at tap time and asked to
                // close the panel.
                listener.onTextInput(text);
                mController.onDismissMoreKeysPanel();
            });
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The controller receives the panel only after all its rows have been added.
        controller.onShowMoreKeysPanel(this);
    }

    /** Closed from outside without a choice: the controller is told so. */
    public void cancelMoreKeysPanel() {
        // After dismissMoreKeysPanel the controller is null, so a cancel that follows a dismissal
        // reports nothing.
        final Controller controller = mController;
        if (controller != null) {
            controller.onCancelMoreKeysPanel();
        }
    }

    @Override
    public void dismissMoreKeysPanel() {
        mController = null;
        removeAllViews();
    }
}
