/*
 * Builds a vertical recipients field from a ChipsView row of chips above a single-line
 * ChipEditText, and keeps three lists: chosen recipients, a pool of candidate suggestions, and the
 * subset now shown in a drop-down. Each text change is reported to the text listener, and the
 * keyboard's done action splits the typed text into addresses for the contact listener.
 * showFilteredDropDown() filters the pool into the drop-down, where a pick becomes a chip. Nothing
 * in this class calls it, so callers decide when to filter. Tapping a chip removes it, and the
 * chip listener hears of each addition and removal.
 */
package com.minonia.messaging.whitelabelmail.ui.chips;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import chips.ChipItem;

/**
 * A recipients field: the chosen recipients as chips, a text field for the next one, and a
 * drop-down of the suggested contacts that match the typed text.
 */
public class ChipsInputLayout extends LinearLayout {

    /** Told when a suggestion is picked, or when typed addresses are entered with the keyboard's action key. */
    public interface ContactSelectedListener {
        void onContactSelected();

        void onAddressesEntered(List<String> addresses);
    }

    public interface OnChipsInputTextChangedListener {
        void onChipsInputTextChanged(CharSequence text);
    }

    public interface ChipLoadListener {
        void onChipsLoaded();
    }

    private final ChipsView chipsView;
    private final ChipEditText editText;
    /**
     * Chosen recipients in the order added; addSelectedChip keeps duplicates out by ChipItem's
     * equals.
     */
    private final List<ChipItem> selectedChips = new ArrayList<>();
    /**
     * Candidate suggestions, filled by callers through addFilteredChip; nothing in this class
     * removes from it.
     */
    private final List<ChipItem> filteredChips = new ArrayList<>();
    /**
     * Backing list of the drop-down adapter; it is cleared and refilled in place, never replaced,
     * because the adapter holds this same list.
     */
    private final List<ChipItem> shownChips = new ArrayList<>();
    private ListPopupWindow dropDown;
    private ArrayAdapter<ChipItem> dropDownAdapter;
    private int chipDeleteIcon;
    /**
     * Minimum length of the trimmed query before suggestions show; it starts at 0, so even an
     * empty field matches every candidate with a name or address.
     */
    private int contactSearchCharacterLimit;
    private ContactSelectedListener contactSelectedListener;
    private ChipsView.ChipListener chipListener;
    private OnChipsInputTextChangedListener textChangedListener;
    private ChipLoadListener chipLoadListener;

    public ChipsInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        chipsView = new ChipsView(context);
        editText = new ChipEditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addView(chipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for every change, including the one clearInputText() causes, so the
                // listener also sees the field being emptied.
                if (textChangedListener != null) {
                    textChangedListener.onChipsInputTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            String text = editText.getText().toString().trim();
            // Returning false for empty text or a missing listener leaves the action to default
            // handling; true marks it consumed.
            if (text.isEmpty() || contactSelectedListener == null) {
                return false;
            }
            // The text is already captured, so clearing first means the text listener sees the
            // empty field before onAddressesEntered runs.
            clearInputText();
            contactSelectedListener.onAddressesEntered(Arrays.asList(text.split("[,;\\s]+")));
            return true;
        });
    }

    public ChipEditText getEditText() {
        return editText;
    }

    public void setChipDeleteIcon(int chipDeleteIcon) {
        this.chipDeleteIcon = chipDeleteIcon;
    }

    public void setContactSearchCharacterLimit(int limit) {
        this.contactSearchCharacterLimit = limit;
    }

    public void setContactSelectedListener(ContactSelectedListener listener) {
        this.contactSelectedListener = listener;
    }

    public void setChipListener(ChipsView.ChipListener listener) {
        this.chipListener = listener;
    }

    public void setOnChipsInputTextChangedListener(OnChipsInputTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public void setChipLoadListener(ChipLoadListener listener) {
        this.chipLoadListener = listener;
    }

    /**
     * Returns the live list; items added to it get chips only at the next loadChips().
     */
    public List<ChipItem> getSelectedChips() {
        return selectedChips;
    }

    public List<ChipItem> getFilteredChips() {
        return filteredChips;
    }

    public void addFilteredChip(ChipItem chip) {
        filteredChips.add(chip);
    }

    /** Adds a chosen recipient; an item without an address is refused. */
    public void addSelectedChip(ChipItem item) {
        String address = item.getEmailAddress();
        // Checked before the duplicate test, so an item with a blank address is refused even if
        // already chosen.
        if (address == null || address.trim().isEmpty()) {
            throw new IllegalArgumentException("A chip needs an address");
        }
        // A duplicate is ignored: no second chip and no listener call.
        if (selectedChips.contains(item)) {
            return;
        }
        selectedChips.add(item);
        Chip chip = addChipView(item);
        if (chipListener != null) {
            chipListener.onChipAdded(chip);
        }
    }

    private Chip addChipView(ChipItem item) {
        Chip chip = new Chip(getContext(), item, chipDeleteIcon);
        // The handler holds this chip, so tapping it removes exactly this recipient.
        chip.setOnClickListener(v -> removeChip(chip));
        chipsView.addView(chip);
        return chip;
    }

    private void removeChip(Chip chip) {
        selectedChips.remove(chip.getChipItem());
        chipsView.removeView(chip);
        if (chipListener != null) {
            chipListener.onChipRemoved(chip);
        }
    }

    /** Lays the chosen recipients out as chips again, then tells the load listener. */
    public void loadChips() {
        // Old chip views are dropped and rebuilt from selectedChips; the chip listener hears
        // nothing about these, only the load listener is told once at the end.
        chipsView.removeAllViews();
        for (ChipItem item : selectedChips) {
            addChipView(item);
        }
        if (chipLoadListener != null) {
            chipLoadListener.onChipsLoaded();
        }
    }

    public void clearInputText() {
        editText.setText("");
    }

    /** Shows the suggestions whose name or address contains the typed text, once it is long enough. */
    public void showFilteredDropDown() {
        // With a limit of 3, typing " Jo " trims to "jo", too short, so shownChips stays empty and
        // the popup hides; "joh" then matches a display name or address containing "joh" in any
        // case.
        String query = editText.getText().toString().trim().toLowerCase(Locale.ROOT);
        shownChips.clear();
        if (query.length() >= contactSearchCharacterLimit) {
            for (ChipItem chip : filteredChips) {
                if (contains(chip.getDisplayName(), query) || contains(chip.getEmailAddress(), query)) {
                    shownChips.add(chip);
                }
            }
        }
        // No popup is shown while the field has no window token, that is, while it is not attached
        // to a window.
        if (shownChips.isEmpty() || editText.getWindowToken() == null) {
            hideDropDown();
            return;
        }
        // The popup and adapter are made once and reused; the item listener indexes shownChips,
        // the list the adapter displays, so a position maps to the right item.
        if (dropDown == null) {
            dropDown = new ListPopupWindow(getContext());
            dropDown.setAnchorView(editText);
            dropDownAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, shownChips);
            dropDown.setAdapter(dropDownAdapter);
            dropDown.setOnItemClickListener((parent, view, position, id) -> onSuggestionPicked(shownChips.get(position)));
        }
        dropDownAdapter.notifyDataSetChanged();
        dropDown.show();
    }

    private static boolean contains(String value, String query) {
        // A null name or address never matches; the query is already lower-cased, so only the
        // value is lowered here.
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }

    private void onSuggestionPicked(ChipItem chip) {
        // The chip is added and the text cleared before the contact listener runs, so the listener
        // finds the recipient already in selectedChips.
        hideDropDown();
        addSelectedChip(chip);
        clearInputText();
        if (contactSelectedListener != null) {
            contactSelectedListener.onContactSelected();
        }
    }

    public void hideDropDown() {
        // Does nothing before the popup exists or while it is hidden.
        if (dropDown != null && dropDown.isShowing()) {
            dropDown.dismiss();
        }
    }
}
