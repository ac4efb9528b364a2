package app.rules.sheet;

/** Receives the text typed into an input dialog when its positive button is tapped. */
public interface InputTextListener {
    void onTextEntered(String text);
}
