/*
 * Builds a HugeMailAdapter from the item list, account, keep-alive id, folder name, selection
 * callback and executor.
 */
package com.minonia.messaging.whitelabelmail.ui.hugemail;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Facrotry which helps to create instance of {@link HugeMailAdapter}
 */

public interface HugeMailAdapterFactory {
        /**
         * In HugeMailAdapterFactoryImpl, keepAliveId is passed on into the creator's seriesId
         * parameter.
         */
        HugeMailAdapter create(
                ArrayList<HugeMailUiItem> list,
                long currentAccount,
                String keepAliveId,
                String folderName,
                HugeMailCallback callback,
                ExecutorService executorService);
}
