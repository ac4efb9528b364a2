/*
 * requestSync() only queues work on the background executor. syncUserInfo() then runs the
 * repository sync for the given message id, reads that id's mail settings and posts the toggle
 * state to syncState. Any exception along that path is logged and nothing is posted.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.UserInfoRepository;

import com.minonia.messaging.whitelabelmail.entity.FeatureToggle;
import com.minonia.messaging.whitelabelmail.entity.MailSettings;

/*
 * Refreshes user info in the background and publishes whether the feature
 * is enabled.
 */
public class UserInfoSyncImpl implements UserInfoSync {
    private static final String TAG = "com.minonia.messaging.whitelabelmail.ui.messages.C2";

    private UserInfoRepository userRepository;

    private ExecutorProvider executors; 
    private LogDispatcher logger;

    /**
     * Starts with no value, so observers get nothing until the first successful sync. postValue is
     * used because the write happens on a background thread.
     */
    private MutableLiveData<Boolean> syncState = new MutableLiveData<>();

    public UserInfoSyncImpl(UserInfoRepository userRepository, 
            ExecutorProvider executors, LogDispatcher logger) {
        this.userRepository = userRepository;
        this.executors = executors;
        this.logger = logger;
    }

    private void syncUserInfo(long messageId) {
        try{
            userRepository.syncUserInfo(messageId, false);
            // Only reached after syncUserInfo returns without throwing.
            syncState.postValue(isUserInfoEnabled(messageId));
        }catch(Exception ex){
            // On failure nothing is posted, so observers keep the last value.
            logger.logSevereWithThrowable(TAG, "Exception in syncUserInfo()", ex);
        }
    }


    @Override
    public LiveData<Boolean> getSyncState() {
        return syncState;
    }

    @Override
    public void requestSync(long messageId) {
            // Each call queues its own task, and repeated calls are not merged.
            executors.backgroundExecutor().execute(() -> syncUserInfo(messageId));
    }

    /**
     * Returns true only when the settings, their preferences and the enabled flag are all non-null
     * and the flag is true. Any null along the way gives false.
     */
    boolean isUserInfoEnabled(long messageId){
        MailSettings mailSettings = userRepository.getMailSettings(messageId);
        if (mailSettings != null) {
            FeatureToggle preferences = mailSettings.getPreferences();
            if (preferences != null && preferences.getEnabled() != null) {
                if(preferences.getEnabled())
                    return true;
            }

        }
        return false;
    }

}
