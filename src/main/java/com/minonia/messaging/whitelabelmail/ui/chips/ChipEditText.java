package com.minonia.messaging.whitelabelmail.ui.chips;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of a chips field, where the next recipient is typed.
 */
public class ChipEditText extends AppCompatEditText {
    public ChipEditText(Context context) {
        super(context);
    }
}
