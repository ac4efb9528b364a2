/*
 * Dagger subcomponent that injects an AiResponseBottomSheetDialog; its nested factory lets
 * dagger.android build an injector for each dialog instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.ai.AiResponseBottomSheetDialog;

import dagger.android.AndroidInjector;

public interface AiResponseSheetSubcomponent extends
        AndroidInjector<AiResponseBottomSheetDialog> {

    interface AiResponseSheetSubcomponentBuilder extends
            AndroidInjector.Factory<AiResponseBottomSheetDialog> {
    }

}
