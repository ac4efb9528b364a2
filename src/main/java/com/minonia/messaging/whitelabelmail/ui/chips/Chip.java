package com.minonia.messaging.whitelabelmail.ui.chips;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import chips.ChipItem;

/**
 * One chosen recipient shown in a chips field, with its delete icon at the end; a tap removes it.
 */
public class Chip extends AppCompatTextView {
    private final ChipItem chipItem;

    public Chip(Context context, ChipItem chipItem, int deleteIcon) {
        super(context);
        this.chipItem = chipItem;
        setText(chipItem.toString());
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, deleteIcon, 0);
    }

    public ChipItem getChipItem() {
        return chipItem;
    }
}
