package app.rules.sheet;

/** Told when the contacts button of a text input dialog is tapped. */
public interface TextInputListener {
    void onContactsRequested();
}
