/*
 * Declares the user-side data operations: home page and inbox messages, invitees and profiles, PIN
 * and device check flags, push tokens and device values, in-app review and update prompts, and the
 * stored UserStateModel. Flag checks emit a Single of Boolean, and saves with no result return
 * Completable. Several methods pair up to read and write the same model, such as getUserState with
 * updateUserState, getMapInfo with updateMapInfo, and getProfileReminders with
 * updateProfileReminders.
 */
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

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

/**
 * Inbox and public message calls keyed by id return Maybe, a type distinct from the Single and Completable used
 * by the other methods.
 */
public interface UserRepository {
    /**
     * Emits a java.io.File. removeInboxFiles takes no argument and returns Completable.
     */
    public abstract Single<File> createAudioFile();
    
    /**
     * These Maybe results are raw types with no type argument, so subscribers receive Object and
     * must cast. A Maybe can also complete without any value, so callers need an empty path as
     * well as success and error paths.
     */
    public abstract Maybe deleteInboxMessage(String inboxId);
    public abstract Single<HomePageResponseModel> getHomePage();
    public abstract Maybe getInboxMessage(String inboxId);
    public abstract Single<InviteeListModel> getInviteeList();
    public abstract Single<List<LanguageModel>> getLanguageList(int code);
    public abstract Single<InboxMapInfoModel> getMapInfo();
    
    public abstract Single<NotificationModel> getNotification(String type);
    /**
     * getPinFrequency pairs with setPinFrequency, which takes pinFrequencyAlways, and with
     * resetPinFrequency, which takes no value. UserStateModel also carries an isPinFrequencyAlways
     * flag.
     */
    public abstract Single<Boolean> getPinFrequency();
    public abstract Single<Boolean> getPinStatus();
    public abstract Single<ProfileReminderModel> getProfileReminders();
    public abstract Maybe getPublicMessage(String publicId);
    /**
     * getPushToken and updatePushToken handle a token string, while updateDeviceToken takes its
     * own deviceFcmToken parameter.
     */
    public abstract Single<String> getPushToken();
    public abstract Single<SsoDataModel> getSsoData();

    public abstract Single<String> getUserAppId();
    /**
     * Emits a mutable ArrayList of PersonModel. setSelectedUser takes a SelectedUserModel and
     * emits a Boolean.
     */
    public abstract Single<ArrayList<PersonModel>> getUserList();
    public abstract Single<PersonProfileModel> getUserProfile();
    public abstract Single<UserStateModel> getUserState();
    public abstract Single<Boolean> inviteUser(InvitePersonModel invitePerson);
    /**
     * The emulator and root checks each have a Boolean read and a Completable setter that takes
     * isCompleted.
     */
    public abstract Single<Boolean> isEmulatorCheckCompleted();
    public abstract Single<Boolean> isInternetAvailable();
    public abstract Single<Boolean> isRootCheckCheckCompleted();
    public abstract Single<Boolean> isUserAnonymous();
    public abstract Single<Boolean> isUserLoggedIn();
    public abstract Completable removeInboxFiles();

    public abstract Single<InAppReviewModel> requestInAppReview();
    /**
     * Takes the current app version as an int and emits a Boolean. setInAppUpdate stores a version
     * number as an int and emits no value.
     */
    public abstract Single<Boolean> requestInAppUpdate(int currentAppVersion);
    public abstract Completable resetPinFrequency();
    public abstract Completable setEmulatorCheckCompleted(boolean isCompleted);
    public abstract Completable setInAppUpdate(int versionNumber);
    public abstract Completable setPinFrequency(boolean pinFrequencyAlways);
    public abstract Completable setProfilePhotoUpdated();
    public abstract Completable setRootCheckCompleted(boolean isCompleted);
    public abstract Single<Boolean> setSelectedUser(SelectedUserModel person);
    public abstract Single<Boolean> shouldAllowProfileSharing();
    public abstract Single<Boolean> shouldAllowProfileUpdate();
    public abstract Single<Boolean> shouldShowHibernationModal();
    public abstract Single<Boolean> shouldShowPin();
    public abstract Completable updateDeviceToken(String deviceFcmToken);
    public abstract Completable updateDeviceValues(DeviceValuesModel deviceValues);
    public abstract Maybe updateInboxMessage(UpdateInboxMessageModel inboxMessage);
    public abstract Single<ApiResponseStatusModel> updateInviteeList(InviteeListResponseModel inviteeResponse);
    public abstract Completable updateMapInfo(InboxMapInfoModel mapData);
    public abstract Completable updateProfileReminders(ProfileReminderModel profileReminder);

    public abstract Completable updatePushToken(String token);
    public abstract Completable updateUserLocation(UserLocationModel userLocation);
    public abstract Completable updateUserState(UserStateModel userStateData);
}
