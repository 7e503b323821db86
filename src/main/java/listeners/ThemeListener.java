package listeners;

/**
 * What the theme list rows may ask of the theme screen.
 */
public interface ThemeListener {

    /** Closes the test keyboard; true when it was open. */
    boolean hideKeyboard();
}
