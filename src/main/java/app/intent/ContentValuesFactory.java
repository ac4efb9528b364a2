package app.intent;

import android.content.ContentValues;

/**
 * Creates the ContentValues a MediaStore insert is given.
 */
public class ContentValuesFactory
{
    public ContentValues create(int size)
    {
        return new ContentValues(size);
    }
}
