/*
 * Gives Gson the serialization adapter for each of a fixed set of model, error, JSON-RPC envelope
 * and nested service types. Each call to create takes a type token, tests its raw class against
 * the list from top to bottom, and returns the adapter built by the static method of the first
 * class that matches. No state is kept: the Gson instance is passed straight through to the chosen
 * method, and only the two JSON-RPC envelope branches look at more than the raw class. A type that
 * matches nothing gets null, which Gson reads as this factory declining it.
 */
package com.minonia.dradavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.minonia.dradavel.impl.jsonrpc.JsonRpcRequest;
import com.minonia.dradavel.impl.jsonrpc.JsonRpcResponse;
import com.minonia.dradavel.model.Advertising;
import com.minonia.dradavel.model.AiFeatures;
import com.minonia.dradavel.model.AiRequestOptions;
import com.minonia.dradavel.model.AiSmartComposeActions;
import com.minonia.dradavel.model.AiSmartReplyActions;
import com.minonia.dradavel.model.AllowedSenderSettings;
import com.minonia.dradavel.model.AutoSuggestResult;
import com.minonia.dradavel.model.BlockedSenderSettings;
import com.minonia.dradavel.model.BootStrapConfigData;
import com.minonia.dradavel.model.BootstrapConfig;
import com.minonia.dradavel.model.BootstrapConfigGmailOauth2;
import com.minonia.dradavel.model.BootstrapConfigMail;
import com.minonia.dradavel.model.CalendarJsonServiceAdapterCalendarSummary;
import com.minonia.dradavel.model.ClientConfig;
import com.minonia.dradavel.model.CollectedAddress;
import com.minonia.dradavel.model.Contact;
import com.minonia.dradavel.model.ContactField;
import com.minonia.dradavel.model.ContactGroup;
import com.minonia.dradavel.model.Device;
import com.minonia.dradavel.model.DeviceNotificationSettings;
import com.minonia.dradavel.model.DeviceNotificationSettingsPreference;
import com.minonia.dradavel.model.DownloadResponse;
import com.minonia.dradavel.model.DraftProperties;
import com.minonia.dradavel.model.EmailAddress;
import com.minonia.dradavel.model.EmailBody;
import com.minonia.dradavel.model.EmailFlags;
import com.minonia.dradavel.model.EmailRecipients;
import com.minonia.dradavel.model.EmailSummary;
import com.minonia.dradavel.model.ExternalMailAccount;
import com.minonia.dradavel.model.File;
import com.minonia.dradavel.model.JsonNode;
import com.minonia.dradavel.model.MailActions;
import com.minonia.dradavel.model.MailAlias;
import com.minonia.dradavel.model.MailAliasSettings;
import com.minonia.dradavel.model.MailCondition;
import com.minonia.dradavel.model.MailFilter;
import com.minonia.dradavel.model.MailFilterActions;
import com.minonia.dradavel.model.MailFilterCondition;
import com.minonia.dradavel.model.MailFilterConditionOverrides;
import com.minonia.dradavel.model.MailFilterConfig;
import com.minonia.dradavel.model.MailFilterRule;
import com.minonia.dradavel.model.MailFilterSettings;
import com.minonia.dradavel.model.MailFolder;
import com.minonia.dradavel.model.MailFolderStatus;
import com.minonia.dradavel.model.MailHugeMailSettings;
import com.minonia.dradavel.model.MailMessage;
import com.minonia.dradavel.model.MailMessageServiceAdapterMailSearchResult;
import com.minonia.dradavel.model.MailMessageServiceAdapterMessageCheckResponse;
import com.minonia.dradavel.model.MailMessageServiceAdapterMessageListResponse;
import com.minonia.dradavel.model.MailPreference;
import com.minonia.dradavel.model.MailResourceDescriptor;
import com.minonia.dradavel.model.MailRule;
import com.minonia.dradavel.model.MailRules;
import com.minonia.dradavel.model.MailTag;
import com.minonia.dradavel.model.MailTags;
import com.minonia.dradavel.model.MailTagsSettings;
import com.minonia.dradavel.model.MessagePreview;
import com.minonia.dradavel.model.MessageSelection;
import com.minonia.dradavel.model.MessageSelectionResponse;
import com.minonia.dradavel.model.MessageSelectionResponseUidPair;
import com.minonia.dradavel.model.MessageSelectionResponseUidRangePair;
import com.minonia.dradavel.model.MessageStatistics;
import com.minonia.dradavel.model.Method;
import com.minonia.dradavel.model.NCAuthServiceNCLoginResponse;
import com.minonia.dradavel.model.OctaneVacationMessage;
import com.minonia.dradavel.model.Pagination;
import com.minonia.dradavel.model.ParameterList;
import com.minonia.dradavel.model.PhishingResult;
import com.minonia.dradavel.model.Response;
import com.minonia.dradavel.model.Sort;
import com.minonia.dradavel.model.SsoMobileResponse;
import com.minonia.dradavel.model.StorageAccount;
import com.minonia.dradavel.model.StorageFile;
import com.minonia.dradavel.model.StorageFolder;
import com.minonia.dradavel.model.StorageItemThumbnail;
import com.minonia.dradavel.model.StorageQuota;
import com.minonia.dradavel.model.StorageResourceDescriptor;
import com.minonia.dradavel.model.SuperUid;
import com.minonia.dradavel.model.UidRange;
import com.minonia.dradavel.model.UploadError;
import com.minonia.dradavel.model.UploadResourceDescriptor;
import com.minonia.dradavel.model.UploadResponse;
import com.minonia.dradavel.model.User;
import com.minonia.dradavel.model.UserInfo;
import com.minonia.dradavel.model.Verification;
import com.minonia.dradavel.model.WtAlarm;
import com.minonia.dradavel.model.WtAttendee;
import com.minonia.dradavel.model.WtCalAddress;
import com.minonia.dradavel.model.WtEvent;
import com.minonia.dradavel.model.WtRecurrence;
import com.minonia.dradavel.service.AiChatService;
import com.minonia.dradavel.service.AiChatTcsService;
import com.minonia.dradavel.service.AuthNcCookielessService;
import com.minonia.dradavel.service.BootstrapService;
import com.minonia.dradavel.service.CalendarEventService;
import com.minonia.dradavel.service.CalendarService;
import com.minonia.dradavel.service.ClientConfigService;
import com.minonia.dradavel.service.ContactsService;
import com.minonia.dradavel.service.DeviceService;
import com.minonia.dradavel.service.LogService;
import com.minonia.dradavel.service.MailAliasService;
import com.minonia.dradavel.service.MailAllowedSenderService;
import com.minonia.dradavel.service.MailBlockedSenderService;
import com.minonia.dradavel.service.CollectedAddressService;
import com.minonia.dradavel.service.MailExternalAccountService;
import com.minonia.dradavel.service.MailFilterService;
import com.minonia.dradavel.service.MailFolderService;
import com.minonia.dradavel.service.MailMessageService;
import com.minonia.dradavel.service.MailMessageTagService;
import com.minonia.dradavel.service.MailPreferenceLoadParams;
import com.minonia.dradavel.service.MailPreferenceSaveParams;
import com.minonia.dradavel.service.MailVacationMessageService;
import com.minonia.dradavel.service.PrefsService;
import com.minonia.dradavel.service.ResourceService;
import com.minonia.dradavel.service.SsoMobileService;
import com.minonia.dradavel.service.StorageAccountService;
import com.minonia.dradavel.service.StorageFileService;
import com.minonia.dradavel.service.StorageFolderService;
import com.minonia.dradavel.service.TagService;
import com.minonia.dradavel.service.UserProfileService;
import com.minonia.dradavel.service.UserService;
import com.minonia.dradavel.service.VerificationPhishingService;

import java.lang.reflect.ParameterizedType;

/**
 * Package-private and final, so only code in com.minonia.dradavel can name it and nothing can
 * subclass it to change the lookup. It declares no fields, so calling create twice with the same
 * arguments runs the same checks in the same order. Gson keeps the adapter it gets for each type
 * token, so for one Gson instance the chain normally runs once per distinct type, not once per
 * value.
 */
final class AutoValueGson_DradavelTypeAdapterFactory extends DradavelTypeAdapterFactory {

  // Picks the generated adapter of the first known type the requested raw type is assignable to.
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // getRawType drops type arguments, so a parameterized token such as JsonRpcRequest<X> gives
    // the plain class JsonRpcRequest. All the checks below compare plain classes; only the two
    // JSON-RPC branches go back to the full generic type.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom is true when rawType is the listed class itself or any subtype of it, so a
    // subclass or implementation of Advertising also gets this branch. The method returns at the
    // first true check, so if a requested class were a subtype of two listed types, the earlier
    // block would decide its adapter.
    if (Advertising.class.isAssignableFrom(rawType)) {
      // The cast is unchecked because the static method returns an adapter typed for its own
      // class, and the compiler cannot relate that class to T. For an exact match the types agree.
      // For a subclass, the returned adapter is still the one Advertising.typeAdapter builds,
      // typed as if it were for the subclass.
      return (TypeAdapter<T>) Advertising.typeAdapter(gson);
    }
    // A nested type such as AiChatService.SmartComposeParams is not a subtype of the type that
    // encloses it. Each nested class therefore needs a branch of its own, and a new nested type in
    // any service is not found through its enclosing class.
    if (AiChatService.SmartComposeParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AiChatService.SmartComposeParams.typeAdapter(gson);
    }
    if (AiChatService.SmartReplyParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AiChatService.SmartReplyParams.typeAdapter(gson);
    }
    if (AiChatService.SummarizeParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AiChatService.SummarizeParams.typeAdapter(gson);
    }
    // AiChatTcsService.AcceptParams is a different class from the AiChatService types above, so
    // the two services' entries never match each other's tokens unless one class extends another.
    if (AiChatTcsService.AcceptParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AiChatTcsService.AcceptParams.typeAdapter(gson);
    }
    if (AiFeatures.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AiFeatures.typeAdapter(gson);
    }
    if (AiRequestOptions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AiRequestOptions.typeAdapter(gson);
    }
    if (AiSmartComposeActions.class.isAssignableFrom(rawType)) {
      // From here on, some classes expose getTypeAdapter and others typeAdapter. Each branch calls
      // the name its own class declares, and a wrong name fails at compile time, not at run time.
      // When adding a type, use the method name that class actually has.
      return (TypeAdapter<T>) AiSmartComposeActions.getTypeAdapter(gson);
    }
    if (AiSmartReplyActions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AiSmartReplyActions.getTypeAdapter(gson);
    }
    if (AllowedSenderSettings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AllowedSenderSettings.getTypeAdapter(gson);
    }
    // Four nested AuthNcCookielessService types, each checked on its own class object. Adding a
    // fifth nested type to that service means adding a fifth branch here, or tokens for it fall
    // through to null.
    if (AuthNcCookielessService.ActivateTokenParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AuthNcCookielessService.ActivateTokenParams.typeAdapter(gson);
    }
    if (AuthNcCookielessService.LoginByTokenParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AuthNcCookielessService.LoginByTokenParams.typeAdapter(gson);
    }
    if (AuthNcCookielessService.LoginParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AuthNcCookielessService.LoginParams.typeAdapter(gson);
    }
    if (AuthNcCookielessService.LogoutParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AuthNcCookielessService.LogoutParams.typeAdapter(gson);
    }
    if (AutoSuggestResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AutoSuggestResult.getTypeAdapter(gson);
    }
    if (BlockedSenderSettings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BlockedSenderSettings.getTypeAdapter(gson);
    }
    // BootStrapConfigData and BootstrapConfig differ in more than a suffix: the capital S makes
    // them separately named classes. Each branch must use the exact spelling of its class.
    if (BootStrapConfigData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BootStrapConfigData.typeAdapter(gson);
    }
    if (BootstrapConfig.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BootstrapConfig.typeAdapter(gson);
    }
    // BootstrapConfigElement has no import, so it resolves to a class in this same package, not in
    // the model package. Moving this factory to another package would need an added import for it
    // and for the DradavelError types below.
    if (BootstrapConfigElement.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BootstrapConfigElement.typeAdapter(gson);
    }
    if (BootstrapConfigGmailOauth2.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BootstrapConfigGmailOauth2.typeAdapter(gson);
    }
    if (BootstrapConfigMail.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BootstrapConfigMail.typeAdapter(gson);
    }
    // BootstrapService.GetConfigParams comes after the BootstrapConfig model types. Because these
    // classes are tested by type relation and not by name, their closeness in the list has no
    // effect on matching.
    if (BootstrapService.GetConfigParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BootstrapService.GetConfigParams.typeAdapter(gson);
    }
    // Six nested CalendarEventService types follow, one branch each. UpdateRsvpByMailParams and
    // UpdateRsvpParams are tested separately, and their order matters only if one extends the
    // other.
    if (CalendarEventService.CreateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalendarEventService.CreateParams.typeAdapter(gson);
    }
    if (CalendarEventService.DeleteParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalendarEventService.DeleteParams.typeAdapter(gson);
    }
    if (CalendarEventService.ReadParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalendarEventService.ReadParams.typeAdapter(gson);
    }
    if (CalendarEventService.UpdateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalendarEventService.UpdateParams.typeAdapter(gson);
    }
    if (CalendarEventService.UpdateRsvpByMailParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalendarEventService.UpdateRsvpByMailParams.typeAdapter(gson);
    }
    if (CalendarEventService.UpdateRsvpParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalendarEventService.UpdateRsvpParams.typeAdapter(gson);
    }
    // Uses getTypeAdapter, while the CalendarService nested types just below use typeAdapter. The
    // calls differ only because the classes declare differently named static methods.
    if (CalendarJsonServiceAdapterCalendarSummary.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalendarJsonServiceAdapterCalendarSummary.getTypeAdapter(gson);
    }
    if (CalendarService.ImportParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalendarService.ImportParams.typeAdapter(gson);
    }
    if (CalendarService.ListParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CalendarService.ListParams.typeAdapter(gson);
    }
    // The ClientConfig model is tested before ClientConfigService's two nested types, which are
    // distinct classes, so a token for either nested type skips this branch.
    if (ClientConfig.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ClientConfig.getTypeAdapter(gson);
    }
    if (ClientConfigService.ReadBootstrapParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ClientConfigService.ReadBootstrapParams.typeAdapter(gson);
    }
    if (ClientConfigService.ReadParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ClientConfigService.ReadParams.typeAdapter(gson);
    }
    // CollectedAddress is matched here. CollectedAddressService.CollectAddressesParams sits much
    // further down among the mail sender entries, and that position changes nothing unless it is
    // related by inheritance to a type listed between the two.
    if (CollectedAddress.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CollectedAddress.getTypeAdapter(gson);
    }
    if (Contact.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Contact.getTypeAdapter(gson);
    }
    if (ContactField.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContactField.getTypeAdapter(gson);
    }
    if (ContactGroup.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContactGroup.getTypeAdapter(gson);
    }
    if (ContactsService.SuggestParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContactsService.SuggestParams.typeAdapter(gson);
    }
    // Device and its two settings types come first, then five DeviceService nested types. A token
    // for DeviceNotificationSettingsPreference reaches its own branch only if it is not also a
    // subtype of Device or DeviceNotificationSettings, since those are checked first.
    if (Device.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Device.getTypeAdapter(gson);
    }
    if (DeviceNotificationSettings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeviceNotificationSettings.getTypeAdapter(gson);
    }
    if (DeviceNotificationSettingsPreference.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeviceNotificationSettingsPreference.getTypeAdapter(gson);
    }
    if (DeviceService.CreateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeviceService.CreateParams.typeAdapter(gson);
    }
    if (DeviceService.DeleteParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeviceService.DeleteParams.typeAdapter(gson);
    }
    if (DeviceService.GetParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeviceService.GetParams.typeAdapter(gson);
    }
    if (DeviceService.ListParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeviceService.ListParams.typeAdapter(gson);
    }
    if (DeviceService.UpdateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeviceService.UpdateParams.typeAdapter(gson);
    }
    // DownloadResponse calls typeAdapter, where the Email types after it call getTypeAdapter. When
    // a class's method name changes, the branch here has to change with it.
    if (DownloadResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DownloadResponse.typeAdapter(gson);
    }
    if (DraftProperties.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DraftProperties.getTypeAdapter(gson);
    }
    // Five Email model types, one branch each. Sharing a name prefix means nothing to
    // isAssignableFrom, so EmailAddress matches only EmailAddress and its subtypes, never
    // EmailBody or EmailSummary.
    if (EmailAddress.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EmailAddress.getTypeAdapter(gson);
    }
    if (EmailBody.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EmailBody.getTypeAdapter(gson);
    }
    if (EmailFlags.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EmailFlags.getTypeAdapter(gson);
    }
    if (EmailRecipients.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EmailRecipients.getTypeAdapter(gson);
    }
    if (EmailSummary.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EmailSummary.getTypeAdapter(gson);
    }
    if (ExternalMailAccount.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ExternalMailAccount.getTypeAdapter(gson);
    }
    // File is the model class imported above, not java.io.File. A token for java.io.File is not
    // assignable to it, so it passes every check and ends at the final return null, leaving it to
    // Gson's other factories.
    if (File.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) File.typeAdapter(gson);
    }
    // JsonNode is the imported model class as well. A class that is neither it nor a subtype falls
    // through here like any unknown class.
    if (JsonNode.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) JsonNode.typeAdapter(gson);
    }
    // This branch reads the full generic type and not just the raw class, because the adapter
    // needs the request's type arguments. For a token built as JsonRpcRequest<X>, the array passed
    // on holds X. The cast to ParameterizedType means the token must carry type arguments. A token
    // for the bare class JsonRpcRequest has a plain Class as its type, and the cast then throws
    // ClassCastException instead of returning an adapter.
    if (JsonRpcRequest.class.isAssignableFrom(rawType)) {
      // Casting through the raw TypeAdapter discards whatever type arguments the envelope adapter
      // is declared with, so the conversion to TypeAdapter<T> compiles. The unchecked warning this
      // causes is covered by the annotation on create.
      return (TypeAdapter<T>) (TypeAdapter) JsonRpcRequest.typeAdapter(gson, ((ParameterizedType)type.getType()).getActualTypeArguments());
    }
    // The response envelope has the same precondition as the request branch above: the token's
    // type must be a ParameterizedType. A token written with all of JsonRpcResponse's type
    // arguments, for instance through an anonymous TypeToken subclass, passes those arguments on
    // in the array. A token for a class that extends a parameterized JsonRpcResponse but has no
    // type arguments of its own is a plain Class, and the cast throws.
    if (JsonRpcResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) (TypeAdapter) JsonRpcResponse.typeAdapter(gson, ((ParameterizedType)type.getType()).getActualTypeArguments());
    }
    // LogService.LogParams is the only nested type of LogService listed. Any other type in that
    // service gets null here.
    if (LogService.LogParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LogService.LogParams.typeAdapter(gson);
    }
    // Mail model types and mail service nested types are interleaved from here on. Each branch
    // tests one class and nothing more.
    if (MailActions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailActions.getTypeAdapter(gson);
    }
    if (MailAlias.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailAlias.getTypeAdapter(gson);
    }
    // Four MailAliasService nested types: create, delete, list and update. The MailAliasSettings
    // model follows them and is matched separately.
    if (MailAliasService.CreateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailAliasService.CreateParams.typeAdapter(gson);
    }
    if (MailAliasService.DeleteParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailAliasService.DeleteParams.typeAdapter(gson);
    }
    if (MailAliasService.ListParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailAliasService.ListParams.typeAdapter(gson);
    }
    if (MailAliasService.UpdateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailAliasService.UpdateParams.typeAdapter(gson);
    }
    if (MailAliasSettings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailAliasSettings.typeAdapter(gson);
    }
    // MailAllowedSenderService and MailBlockedSenderService each have nested types with the same
    // five simple names. Because they are nested in different types they are different classes, so
    // all ten branches are needed, and a token for a blocked-sender type never matches an
    // allowed-sender branch.
    if (MailAllowedSenderService.DisableParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailAllowedSenderService.DisableParams.typeAdapter(gson);
    }
    if (MailAllowedSenderService.EnableParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailAllowedSenderService.EnableParams.typeAdapter(gson);
    }
    if (MailAllowedSenderService.LoadParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailAllowedSenderService.LoadParams.typeAdapter(gson);
    }
    if (MailAllowedSenderService.ModifyParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailAllowedSenderService.ModifyParams.typeAdapter(gson);
    }
    if (MailAllowedSenderService.SaveParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailAllowedSenderService.SaveParams.typeAdapter(gson);
    }
    if (MailBlockedSenderService.DisableParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailBlockedSenderService.DisableParams.typeAdapter(gson);
    }
    if (MailBlockedSenderService.EnableParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailBlockedSenderService.EnableParams.typeAdapter(gson);
    }
    if (MailBlockedSenderService.LoadParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailBlockedSenderService.LoadParams.typeAdapter(gson);
    }
    if (MailBlockedSenderService.ModifyParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailBlockedSenderService.ModifyParams.typeAdapter(gson);
    }
    if (MailBlockedSenderService.SaveParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailBlockedSenderService.SaveParams.typeAdapter(gson);
    }
    // CollectedAddressService.CollectAddressesParams is tested here, among the mail entries. The
    // result is the same as testing it next to the CollectedAddress model above, unless some
    // listed class lies in its type hierarchy.
    if (CollectedAddressService.CollectAddressesParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CollectedAddressService.CollectAddressesParams.typeAdapter(gson);
    }
    if (MailCondition.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailCondition.getTypeAdapter(gson);
    }
    // MailExternalAccountService has seven branches. PopImportParams and TestParams sit beside the
    // usual create, delete, get, list and update types and are matched by class like the rest.
    if (MailExternalAccountService.CreateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailExternalAccountService.CreateParams.typeAdapter(gson);
    }
    if (MailExternalAccountService.DeleteParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailExternalAccountService.DeleteParams.typeAdapter(gson);
    }
    if (MailExternalAccountService.GetParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailExternalAccountService.GetParams.typeAdapter(gson);
    }
    if (MailExternalAccountService.ListParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailExternalAccountService.ListParams.typeAdapter(gson);
    }
    if (MailExternalAccountService.PopImportParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailExternalAccountService.PopImportParams.typeAdapter(gson);
    }
    if (MailExternalAccountService.TestParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailExternalAccountService.TestParams.typeAdapter(gson);
    }
    if (MailExternalAccountService.UpdateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailExternalAccountService.UpdateParams.typeAdapter(gson);
    }
    // Six MailFilter model types share a name prefix. Each check still tests only its own class
    // and subtypes, so MailFilter does not match MailFilterRule unless MailFilterRule extends it.
    if (MailFilter.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFilter.getTypeAdapter(gson);
    }
    if (MailFilterActions.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFilterActions.getTypeAdapter(gson);
    }
    if (MailFilterCondition.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFilterCondition.getTypeAdapter(gson);
    }
    if (MailFilterConditionOverrides.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFilterConditionOverrides.getTypeAdapter(gson);
    }
    if (MailFilterConfig.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFilterConfig.getTypeAdapter(gson);
    }
    if (MailFilterRule.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFilterRule.getTypeAdapter(gson);
    }
    // MailFilterService has two nested types, LoadParams and SaveParams. The MailFilterSettings
    // model after them is tested on its own.
    if (MailFilterService.LoadParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFilterService.LoadParams.typeAdapter(gson);
    }
    if (MailFilterService.SaveParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFilterService.SaveParams.typeAdapter(gson);
    }
    if (MailFilterSettings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFilterSettings.getTypeAdapter(gson);
    }
    if (MailFolder.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFolder.getTypeAdapter(gson);
    }
    // Seven MailFolderService nested types. EmptyParams and EmptyTrashParams are separate classes
    // with separate branches, and neither reaches the other's adapter unless one extends the
    // other.
    if (MailFolderService.CreateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFolderService.CreateParams.typeAdapter(gson);
    }
    if (MailFolderService.DeleteParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFolderService.DeleteParams.typeAdapter(gson);
    }
    if (MailFolderService.EmptyParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFolderService.EmptyParams.typeAdapter(gson);
    }
    if (MailFolderService.EmptyTrashParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFolderService.EmptyTrashParams.typeAdapter(gson);
    }
    if (MailFolderService.ListParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFolderService.ListParams.typeAdapter(gson);
    }
    if (MailFolderService.MoveParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFolderService.MoveParams.typeAdapter(gson);
    }
    if (MailFolderService.RenameParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFolderService.RenameParams.typeAdapter(gson);
    }
    if (MailFolderStatus.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailFolderStatus.getTypeAdapter(gson);
    }
    if (MailHugeMailSettings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailHugeMailSettings.typeAdapter(gson);
    }
    if (MailMessage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessage.getTypeAdapter(gson);
    }
    // Twelve MailMessageService nested types follow, one branch each. A token for any other nested
    // type of that service gets null.
    if (MailMessageService.CheckParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.CheckParams.typeAdapter(gson);
    }
    if (MailMessageService.DeleteParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.DeleteParams.typeAdapter(gson);
    }
    if (MailMessageService.GetParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.GetParams.typeAdapter(gson);
    }
    if (MailMessageService.GetSummaryParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.GetSummaryParams.typeAdapter(gson);
    }
    if (MailMessageService.ListParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.ListParams.typeAdapter(gson);
    }
    if (MailMessageService.MoveParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.MoveParams.typeAdapter(gson);
    }
    if (MailMessageService.MultiFlagParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.MultiFlagParams.typeAdapter(gson);
    }
    if (MailMessageService.ReportParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.ReportParams.typeAdapter(gson);
    }
    if (MailMessageService.SaveDraftParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.SaveDraftParams.typeAdapter(gson);
    }
    // SearchListParams is tested before SearchParams. Both are exact classes, so this order
    // affects the result only if one extends the other.
    if (MailMessageService.SearchListParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.SearchListParams.typeAdapter(gson);
    }
    if (MailMessageService.SearchParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.SearchParams.typeAdapter(gson);
    }
    if (MailMessageService.SendParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageService.SendParams.typeAdapter(gson);
    }
    // Three types whose names join MailMessageServiceAdapter with a result name, all using
    // getTypeAdapter.
    if (MailMessageServiceAdapterMailSearchResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageServiceAdapterMailSearchResult.getTypeAdapter(gson);
    }
    if (MailMessageServiceAdapterMessageCheckResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageServiceAdapterMessageCheckResponse.getTypeAdapter(gson);
    }
    if (MailMessageServiceAdapterMessageListResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageServiceAdapterMessageListResponse.getTypeAdapter(gson);
    }
    // MailMessageTagService has three nested types. TagService further down has its own,
    // differently nested set, so the two services never share an adapter.
    if (MailMessageTagService.FilterParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageTagService.FilterParams.typeAdapter(gson);
    }
    if (MailMessageTagService.SetParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageTagService.SetParams.typeAdapter(gson);
    }
    if (MailMessageTagService.UnsetParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailMessageTagService.UnsetParams.typeAdapter(gson);
    }
    if (MailPreference.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailPreference.getTypeAdapter(gson);
    }
    // MailPreferenceLoadParams and MailPreferenceSaveParams are imported directly from the service
    // package rather than nested in a service, but they are matched the same way.
    if (MailPreferenceLoadParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailPreferenceLoadParams.typeAdapter(gson);
    }
    if (MailPreferenceSaveParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailPreferenceSaveParams.typeAdapter(gson);
    }
    if (MailResourceDescriptor.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailResourceDescriptor.typeAdapter(gson);
    }
    if (MailRule.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailRule.getTypeAdapter(gson);
    }
    if (MailRules.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailRules.getTypeAdapter(gson);
    }
    if (MailTag.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailTag.getTypeAdapter(gson);
    }
    if (MailTags.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailTags.getTypeAdapter(gson);
    }
    if (MailTagsSettings.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailTagsSettings.typeAdapter(gson);
    }
    // The nested names repeat the service name, MailVacationMessageLoadParams and
    // MailVacationMessageSaveParams, and the branches use them exactly as the class declares them.
    if (MailVacationMessageService.MailVacationMessageLoadParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailVacationMessageService.MailVacationMessageLoadParams.typeAdapter(gson);
    }
    if (MailVacationMessageService.MailVacationMessageSaveParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MailVacationMessageService.MailVacationMessageSaveParams.typeAdapter(gson);
    }
    if (MessagePreview.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessagePreview.getTypeAdapter(gson);
    }
    // MessageSelection and its three response types are four separate branches. UidPair and
    // UidRangePair are matched only by their own classes.
    if (MessageSelection.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageSelection.getTypeAdapter(gson);
    }
    if (MessageSelectionResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageSelectionResponse.getTypeAdapter(gson);
    }
    if (MessageSelectionResponseUidPair.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageSelectionResponseUidPair.getTypeAdapter(gson);
    }
    if (MessageSelectionResponseUidRangePair.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageSelectionResponseUidRangePair.getTypeAdapter(gson);
    }
    if (MessageStatistics.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageStatistics.getTypeAdapter(gson);
    }
    // Method is the model class imported above. The only reflection import in this file is
    // ParameterizedType, so the name does not refer to java.lang.reflect.Method.
    if (Method.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Method.getTypeAdapter(gson);
    }
    if (NCAuthServiceNCLoginResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NCAuthServiceNCLoginResponse.getTypeAdapter(gson);
    }
    if (OctaneVacationMessage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) OctaneVacationMessage.getTypeAdapter(gson);
    }
    if (Pagination.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Pagination.getTypeAdapter(gson);
    }
    // ParameterList, like most model types in this part of the list, is reached through
    // getTypeAdapter.
    if (ParameterList.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ParameterList.getTypeAdapter(gson);
    }
    if (PhishingResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PhishingResult.getTypeAdapter(gson);
    }
    // Two PrefsService nested types, for get and set, each with its own adapter.
    if (PrefsService.PrefsGetParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PrefsService.PrefsGetParams.typeAdapter(gson);
    }
    if (PrefsService.PrefsSetParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PrefsService.PrefsSetParams.typeAdapter(gson);
    }
    // ResourceService has two nested types, for download and upload, each matched separately from
    // the DownloadResponse and UploadResponse models.
    if (ResourceService.ResourceDownloadParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ResourceService.ResourceDownloadParams.typeAdapter(gson);
    }
    if (ResourceService.ResourceUploadParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ResourceService.ResourceUploadParams.typeAdapter(gson);
    }
    // Response is the imported model class. Its adapter gets no type arguments, unlike the
    // JsonRpcResponse branch above, which runs first.
    if (Response.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Response.typeAdapter(gson);
    }
    if (Sort.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Sort.getTypeAdapter(gson);
    }
    if (SsoMobileResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SsoMobileResponse.getTypeAdapter(gson);
    }
    if (SsoMobileService.SsoMobileSsoParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SsoMobileService.SsoMobileSsoParams.typeAdapter(gson);
    }
    // The storage group starts here: model types for account, file, folder, thumbnail, quota and
    // resource descriptor, mixed with the nested types of three storage services. Each has its own
    // branch.
    if (StorageAccount.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageAccount.getTypeAdapter(gson);
    }
    if (StorageAccountService.StorageAccountGetQuotaParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageAccountService.StorageAccountGetQuotaParams.typeAdapter(gson);
    }
    if (StorageAccountService.StorageAccountListParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageAccountService.StorageAccountListParams.typeAdapter(gson);
    }
    if (StorageFile.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageFile.typeAdapter(gson);
    }
    if (StorageFileService.StorageFileCreateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageFileService.StorageFileCreateParams.typeAdapter(gson);
    }
    if (StorageFileService.StorageFileGetUrlParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageFileService.StorageFileGetUrlParams.typeAdapter(gson);
    }
    if (StorageFolder.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageFolder.typeAdapter(gson);
    }
    if (StorageFolderService.StorageFolderCreateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageFolderService.StorageFolderCreateParams.typeAdapter(gson);
    }
    if (StorageFolderService.StorageFolderListParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageFolderService.StorageFolderListParams.typeAdapter(gson);
    }
    if (StorageItemThumbnail.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageItemThumbnail.typeAdapter(gson);
    }
    if (StorageQuota.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageQuota.getTypeAdapter(gson);
    }
    if (StorageResourceDescriptor.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StorageResourceDescriptor.typeAdapter(gson);
    }
    // SuperUid and UidRange further down are distinct model types, each using getTypeAdapter.
    if (SuperUid.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SuperUid.getTypeAdapter(gson);
    }
    // TagService's five nested types, separate from MailMessageTagService's three, so a token for
    // one set never reaches the other's branch.
    if (TagService.CreateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TagService.CreateParams.typeAdapter(gson);
    }
    if (TagService.DeleteParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TagService.DeleteParams.typeAdapter(gson);
    }
    if (TagService.GetParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TagService.GetParams.typeAdapter(gson);
    }
    if (TagService.ListParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TagService.ListParams.typeAdapter(gson);
    }
    if (TagService.UpdateParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TagService.UpdateParams.typeAdapter(gson);
    }
    if (UidRange.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UidRange.getTypeAdapter(gson);
    }
    // UploadError, UploadResourceDescriptor and UploadResponse all call typeAdapter and are
    // matched separately.
    if (UploadError.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UploadError.typeAdapter(gson);
    }
    if (UploadResourceDescriptor.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UploadResourceDescriptor.typeAdapter(gson);
    }
    if (UploadResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UploadResponse.typeAdapter(gson);
    }
    // User and UserInfo are separate model classes. A class extending User would stop at this
    // branch before UserInfo is ever tested.
    if (User.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) User.typeAdapter(gson);
    }
    if (UserInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserInfo.typeAdapter(gson);
    }
    // UserProfileService has two nested types and UserService one, and each needs its own branch.
    if (UserProfileService.LoadParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserProfileService.LoadParams.typeAdapter(gson);
    }
    if (UserProfileService.SaveParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserProfileService.SaveParams.typeAdapter(gson);
    }
    if (UserService.GetCurrentUserInfoParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserService.GetCurrentUserInfoParams.typeAdapter(gson);
    }
    if (Verification.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Verification.typeAdapter(gson);
    }
    // VerificationPhishingService.VerifyUrlsParams is matched separately from the Verification and
    // PhishingResult models.
    if (VerificationPhishingService.VerifyUrlsParams.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) VerificationPhishingService.VerifyUrlsParams.typeAdapter(gson);
    }
    // DradavelError, DradavelErrorData and DradavelErrorMessage are not imported, so they too are
    // classes in this package. Each has its own branch, so a nested error payload gets its
    // matching adapter.
    if (DradavelError.class.isAssignableFrom(rawType)) {
      // The top-level error type comes first. A subtype of DradavelError would stop here even if
      // it also matched a later error branch.
      return (TypeAdapter<T>) DradavelError.typeAdapter(gson);
    }
    // DradavelErrorData and DradavelErrorMessage are tested only after DradavelError, each by its
    // own class.
    if (DradavelErrorData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DradavelErrorData.typeAdapter(gson);
    }
    if (DradavelErrorMessage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DradavelErrorMessage.typeAdapter(gson);
    }
    // Five Wt model types close the list, each with getTypeAdapter. They are tested last, so only
    // a token that matched nothing above reaches them.
    if (WtAlarm.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WtAlarm.getTypeAdapter(gson);
    }
    if (WtAttendee.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WtAttendee.getTypeAdapter(gson);
    }
    if (WtCalAddress.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WtCalAddress.getTypeAdapter(gson);
    }
    if (WtEvent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WtEvent.getTypeAdapter(gson);
    }
    if (WtRecurrence.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WtRecurrence.getTypeAdapter(gson);
    }
    // Reached when no listed type matches, for example a token for String or for a class outside
    // these packages. Returning null is Gson's way for a factory to decline a type; Gson then asks
    // its other factories. This method throws for nothing except a JSON-RPC token without type
    // arguments, so registering it does not stop Gson from handling other classes.
    return null;
  }
}
