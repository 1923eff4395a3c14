package com.ixvirio.mysmart911.domain.repository;

import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.domain.models.InAppReviewModel;
import com.ixvirio.mysmart911.domain.models.InvitePersonModel;
import com.ixvirio.mysmart911.domain.models.InviteeListModel;
import com.ixvirio.mysmart911.domain.models.InviteeListResponseModel;
import com.ixvirio.mysmart911.domain.models.LanguageModel;
import com.ixvirio.mysmart911.domain.models.NotificationModel;
import com.ixvirio.mysmart911.domain.models.UserStateModel;
import com.ixvirio.mysmart911.domain.models.inbox.HomePageResponseModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMapInfoModel;
import com.ixvirio.mysmart911.domain.models.inbox.UpdateInboxMessageModel;
import com.ixvirio.mysmart911.domain.models.location.UserLocationModel;
import com.ixvirio.mysmart911.domain.models.preferences.SsoDataModel;
import com.ixvirio.mysmart911.domain.models.profile.PersonProfileModel;
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderModel;
import com.ixvirio.mysmart911.domain.models.registration.PersonModel;
import com.ixvirio.mysmart911.domain.models.registration.SelectedUserModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nd.b_2;
import nd.l_2;
import nd.r_2;

/**
 * Inbox and public message calls keyed by id return l_2, a type distinct from the r_2 and b_2 used
 * by the other methods.
 */
public interface UserRepository {
    public abstract r_2<File> createAudioFile();
    
    public abstract l_2 deleteInboxMessage(String inboxId);
    public abstract r_2<HomePageResponseModel> getHomePage();
    public abstract l_2 getInboxMessage(String inboxId);
    public abstract r_2<InviteeListModel> getInviteeList();
    public abstract r_2<List<LanguageModel>> getLanguageList(int code);
    public abstract r_2<InboxMapInfoModel> getMapInfo();
    
    public abstract r_2<NotificationModel> getNotification(String type);
    public abstract r_2<Boolean> getPinFrequency();
    public abstract r_2<Boolean> getPinStatus();
    public abstract r_2<ProfileReminderModel> getProfileReminders();
    public abstract l_2 getPublicMessage(String publicId);
    public abstract r_2<String> getPushToken();
    public abstract r_2<SsoDataModel> getSsoData();

    public abstract r_2<String> getUserAppId();
    /**
     * Typed to ArrayList rather than List, so implementations must return that concrete class.
     */
    public abstract r_2<ArrayList<PersonModel>> getUserList();
    public abstract r_2<PersonProfileModel> getUserProfile();
    public abstract r_2<UserStateModel> getUserState();
    public abstract r_2<Boolean> inviteUser(InvitePersonModel invitePerson);
    /**
     * Emulator and root checks each pair a completion read with a setter. The root read is spelled
     * isRootCheckCheckCompleted, and implementations must match that name.
     */
    public abstract r_2<Boolean> isEmulatorCheckCompleted();
    public abstract r_2<Boolean> isInternetAvailable();
    public abstract r_2<Boolean> isRootCheckCheckCompleted();
    public abstract r_2<Boolean> isUserAnonymous();
    public abstract r_2<Boolean> isUserLoggedIn();
    public abstract b_2 removeInboxFiles();

    public abstract r_2<InAppReviewModel> requestInAppReview();
    /**
     * Takes the current version as an int. setInAppUpdate records a version number the same way.
     */
    public abstract r_2<Boolean> requestInAppUpdate(int currentAppVersion);
    /**
     * Takes no argument, unlike setPinFrequency, which sets the always flag explicitly.
     */
    public abstract b_2 resetPinFrequency();
    public abstract b_2 setEmulatorCheckCompleted(boolean isCompleted);
    public abstract b_2 setInAppUpdate(int versionNumber);
    public abstract b_2 setPinFrequency(boolean pinFrequencyAlways);
    public abstract b_2 setProfilePhotoUpdated();
    public abstract b_2 setRootCheckCompleted(boolean isCompleted);
    public abstract r_2<Boolean> setSelectedUser(SelectedUserModel person);
    public abstract r_2<Boolean> shouldAllowProfileSharing();
    public abstract r_2<Boolean> shouldAllowProfileUpdate();
    public abstract r_2<Boolean> shouldShowHibernationModal();
    public abstract r_2<Boolean> shouldShowPin();
    public abstract b_2 updateDeviceToken(String deviceFcmToken);
    public abstract b_2 updateDeviceValues(DeviceValuesModel deviceValues);
    public abstract l_2 updateInboxMessage(UpdateInboxMessageModel inboxMessage);
    public abstract r_2<ApiResponseStatusModel> updateInviteeList(InviteeListResponseModel inviteeResponse);
    public abstract b_2 updateMapInfo(InboxMapInfoModel mapData);
    public abstract b_2 updateProfileReminders(ProfileReminderModel profileReminder);

    public abstract b_2 updatePushToken(String token);
    public abstract b_2 updateUserLocation(UserLocationModel userLocation);
    /**
     * Passes the whole UserStateModel, and any of its Boolean flags may still be null.
     */
    public abstract b_2 updateUserState(UserStateModel userStateData);
}
