package org.talvora.openboard.inputmethod.keyboard;

/** A panel of more keys shown over the keyboard, and who shows and dismisses it. */
public interface MoreKeysPanel {
    interface Controller {
        void onShowMoreKeysPanel(MoreKeysKeyboardView panel);

        void onDismissMoreKeysPanel();

        /** The panel was closed without a key chosen (touch outside, back). */
        void onCancelMoreKeysPanel();
    }

    void showMoreKeysPanel(java.util.List<String> texts, Controller controller,
            KeyboardActionListener listener);

    void dismissMoreKeysPanel();
}
