// Stand-in for the Aztec rich-text editor (org.wordpress.aztec, not served by a registry): the image loading contract.
package org.wordpress.aztec;

import android.graphics.drawable.Drawable;

public final class Html {
    private Html() {
    }

    /** Loads the image of an img tag and reports it through the callbacks. */
    public interface ImageGetter {
        void loadImage(String source, Callbacks callbacks, int maxWidth, int minWidth);

        interface Callbacks {
            void onImageFailed();

            void onImageLoaded(Drawable drawable);

            void onImageLoading(Drawable drawable);
        }
    }
}
