/*
 * Converts ExternalMailAccount values to and from JSON objects through Gson, and provides the
 * concrete subclass that the parent type is built on. The subclass adds only a constructor, which
 * hands all thirty property values unchanged to the parent. The nested adapter's read walks a JSON
 * object key by key, feeds each recognised non-null value to a fresh builder, and finishes with
 * build(). Its write emits the same thirty keys in a fixed order. Read and write share three
 * lazily fetched delegate adapters, one each for String, Boolean and Long, which come from the
 * Gson instance the adapter was created with.
 */
package com.minonia.dradavel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Final and package-private, so code outside this package can only reach instances through the
 * ExternalMailAccount type. Beyond forwarding its constructor, its only member is the nested Gson
 * adapter.
 */
final class AutoValue_ExternalMailAccount extends $AutoValue_ExternalMailAccount {

  /**
   * Every argument is a boxed type, so any of them may be null as far as this constructor is
   * concerned. Values are passed by position, so the order here must match the parent constructor.
   * Swapping two arguments of the same type, such as host and smtpHost (both String) or port and
   * smtpPort (both Long), still compiles but stores each value under the wrong property.
   */
  AutoValue_ExternalMailAccount(final Boolean sendFromMainAccount,
      final String imapDraftsFolder, final String accountName, final Long smtpPort,
      final String signatureId, final Boolean checkOnStartup, final Long accountOrder,
      final String password, final String protocol, final Long autoCheckInterval,
      final String imapJunkFolder, final String host, final String smtpPassword,
      final String imapTrashFolder, final String id, final String imapSentFolder,
      final String accountReplyTo, final String accountFromEmail, final Boolean keepExternalMessages,
      final String smtpSecurityType, final Boolean smtpUseMainCredentials, final String smtpUser,
      final String accountEmail, final String smtpHost, final Long port, final String securityType,
      final Boolean useAuthentication, final String accountFromName,
      final Boolean smtpUseAuthentication, final String username) {
    // Forwards the arguments in exactly the order received. Any checks on the values are left to
    // the parent.
    super(sendFromMainAccount, imapDraftsFolder, accountName, smtpPort, signatureId, checkOnStartup,
    accountOrder, password, protocol, autoCheckInterval, imapJunkFolder, host, smtpPassword,
    imapTrashFolder, id, imapSentFolder, accountReplyTo, accountFromEmail, keepExternalMessages,
    smtpSecurityType, smtpUseMainCredentials, smtpUser, accountEmail, smtpHost, port, securityType,
    useAuthentication, accountFromName, smtpUseAuthentication, username);
  }

  /**
   * Maps the 30 properties to JSON keys that match the property names character for character.
   * Unknown keys are skipped when reading, and every property is written out.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ExternalMailAccount> {
    /**
     * The Gson instance that supplies the delegate adapters. Delegates are looked up here rather
     * than created directly, so any adapter registered on this Gson for String, Boolean or Long is
     * the one used.
     */
    private final Gson gson;
    /**
     * Null until first needed, then filled by whichever of read or write meets a String property
     * first. Twenty of the thirty properties go through it. It is volatile so a thread that sees a
     * non-null reference sees a fully set adapter. Two threads may both find it null and both
     * fetch; either stored result is then used.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Cached delegate for the six Boolean properties. It is filled lazily in the same way as the
     * String adapter.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    /**
     * Cached delegate for the four Long properties: smtpPort, accountOrder, autoCheckInterval and
     * port. It is filled lazily like the others.
     */
    private volatile TypeAdapter<Long> long__adapter;

    /**
     * Stores the Gson reference but fetches no delegate yet, so creating an adapter does no
     * lookups. The first read or write pays that cost once per type.
     */
    GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public ExternalMailAccount read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returns a null account rather than an error. The
      // caller must therefore handle null even though no object was read.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Anything other than a JSON object or null at this point, such as an array or a string,
      // makes beginObject throw. In that case no builder is created.
      jsonReader.beginObject();
      // A new builder is made on each call, so no property values carry over from an earlier read
      // through the same adapter.
      final ExternalMailAccount.Builder builder = ExternalMailAccount.builder();
      while (jsonReader.hasNext()) {
        // Keys are matched exactly and case-sensitively. "Host" or "smtp_port" fall through to the
        // default branch and are ignored.
        final String jsonTag = jsonReader.nextName();
        // A key whose value is null is consumed and skipped before the switch, so its builder
        // setter is never called. For example, {"password":null} leaves password exactly as it
        // would be with the key absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, its setter is called twice and the later value is the one passed
        // last. For example, {"port":1,"port":2} calls port(1) and then port(2).
        switch (jsonTag) {
          case "sendFromMainAccount": {
            // The volatile field is read once into a local variable. The null check and the later
            // use then see the same reference, even if another thread writes the field between
            // them.
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              // The chained assignment fills both the local variable and the shared field. Later
              // reads and writes of Boolean properties then skip the lookup.
              this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
            }
            // The delegate reads exactly one JSON value. Gson's Boolean adapter also accepts a
            // string such as "true", while a number here makes the read throw.
            builder.sendFromMainAccount(boolean__adapter.read(jsonReader));
            break;
          }
          case "imapDraftsFolder": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            // Whatever the String delegate returns is stored as is; an empty string is kept, not
            // treated as absent.
            builder.imapDraftsFolder(string_adapter.read(jsonReader));
            break;
          }
          case "accountName": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.accountName(string_adapter.read(jsonReader));
            break;
          }
          case "smtpPort": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
            }
            // The Long delegate needs an integral number. A value such as 25.5, or one outside the
            // long range, makes the read fail instead of being rounded or clipped.
            builder.smtpPort(long__adapter.read(jsonReader));
            break;
          }
          case "signatureId": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.signatureId(string_adapter.read(jsonReader));
            break;
          }
          case "checkOnStartup": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
            }
            builder.checkOnStartup(boolean__adapter.read(jsonReader));
            break;
          }
          case "accountOrder": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
            }
            // accountOrder is read like any other Long. No range or ordering check happens here.
            builder.accountOrder(long__adapter.read(jsonReader));
            break;
          }
          case "password": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.password(string_adapter.read(jsonReader));
            break;
          }
          case "protocol": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.protocol(string_adapter.read(jsonReader));
            break;
          }
          case "autoCheckInterval": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
            }
            // autoCheckInterval is stored exactly as read. Zero or negative numbers pass through
            // unchanged.
            builder.autoCheckInterval(long__adapter.read(jsonReader));
            break;
          }
          case "imapJunkFolder": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.imapJunkFolder(string_adapter.read(jsonReader));
            break;
          }
          case "host": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.host(string_adapter.read(jsonReader));
            break;
          }
          case "smtpPassword": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.smtpPassword(string_adapter.read(jsonReader));
            break;
          }
          case "imapTrashFolder": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.imapTrashFolder(string_adapter.read(jsonReader));
            break;
          }
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            // id is handled like any other string. Nothing here requires it to be present, so a
            // JSON object without "id" still reaches build().
            builder.id(string_adapter.read(jsonReader));
            break;
          }
          case "imapSentFolder": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.imapSentFolder(string_adapter.read(jsonReader));
            break;
          }
          case "accountReplyTo": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.accountReplyTo(string_adapter.read(jsonReader));
            break;
          }
          case "accountFromEmail": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.accountFromEmail(string_adapter.read(jsonReader));
            break;
          }
          case "keepExternalMessages": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
            }
            // keepExternalMessages uses the same shared Boolean delegate as the other five Boolean
            // properties.
            builder.keepExternalMessages(boolean__adapter.read(jsonReader));
            break;
          }
          case "smtpSecurityType": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.smtpSecurityType(string_adapter.read(jsonReader));
            break;
          }
          case "smtpUseMainCredentials": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
            }
            builder.smtpUseMainCredentials(boolean__adapter.read(jsonReader));
            break;
          }
          case "smtpUser": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.smtpUser(string_adapter.read(jsonReader));
            break;
          }
          case "accountEmail": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.accountEmail(string_adapter.read(jsonReader));
            break;
          }
          case "smtpHost": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.smtpHost(string_adapter.read(jsonReader));
            break;
          }
          case "port": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
            }
            // port and smtpPort are separate keys with separate setters. A value under one key
            // never fills the other.
            builder.port(long__adapter.read(jsonReader));
            break;
          }
          case "securityType": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.securityType(string_adapter.read(jsonReader));
            break;
          }
          case "useAuthentication": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
            }
            builder.useAuthentication(boolean__adapter.read(jsonReader));
            break;
          }
          case "accountFromName": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            builder.accountFromName(string_adapter.read(jsonReader));
            break;
          }
          case "smtpUseAuthentication": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
            }
            builder.smtpUseAuthentication(boolean__adapter.read(jsonReader));
            break;
          }
          case "username": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            // username is the last recognised key. Keys may arrive in any order, since each one is
            // dispatched on its own.
            builder.username(string_adapter.read(jsonReader));
            break;
          }
          // Any other key is skipped together with its whole value, including nested objects or
          // arrays. Newer or foreign fields therefore do not break reading.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      // Consumes the closing brace. This leaves the reader positioned after the object, so an
      // enclosing array or object can continue.
      jsonReader.endObject();
      // Whatever build() checks or defaults applies here. Keys that were absent or null in the
      // JSON never reached the builder.
      return builder.build();
    }

    @Override
    public void write(final JsonWriter jsonWriter, final ExternalMailAccount object)
        throws IOException {
      // A null account becomes a single JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The name is written before the null check, so each of the thirty keys is named exactly
      // once per object, whether its value is null or not.
      jsonWriter.name("sendFromMainAccount");
      // Null is handled here and not passed to the delegate, so the delegate only ever receives
      // non-null values.
      if (object.getSendFromMainAccount() == null) {
        jsonWriter.nullValue();
      }
      else {
        // The same lazy caching as in read. A write may be the first use and fill the shared field
        // for later reads.
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getSendFromMainAccount());
      }
      jsonWriter.name("imapDraftsFolder");
      if (object.getImapDraftsFolder() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getImapDraftsFolder());
      }
      jsonWriter.name("accountName");
      if (object.getAccountName() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getAccountName());
      }
      jsonWriter.name("smtpPort");
      if (object.getSmtpPort() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
        }
        // Written through the Long delegate, so the JSON holds a whole number that the matching
        // read accepts back.
        long__adapter.write(jsonWriter, object.getSmtpPort());
      }
      jsonWriter.name("signatureId");
      if (object.getSignatureId() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getSignatureId());
      }
      jsonWriter.name("checkOnStartup");
      if (object.getCheckOnStartup() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getCheckOnStartup());
      }
      jsonWriter.name("accountOrder");
      if (object.getAccountOrder() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getAccountOrder());
      }
      jsonWriter.name("password");
      // Like every string property, this is written only when non-null. Otherwise an explicit null
      // follows its name.
      if (object.getPassword() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getPassword());
      }
      jsonWriter.name("protocol");
      if (object.getProtocol() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getProtocol());
      }
      jsonWriter.name("autoCheckInterval");
      if (object.getAutoCheckInterval() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getAutoCheckInterval());
      }
      jsonWriter.name("imapJunkFolder");
      if (object.getImapJunkFolder() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getImapJunkFolder());
      }
      jsonWriter.name("host");
      if (object.getHost() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getHost());
      }
      jsonWriter.name("smtpPassword");
      if (object.getSmtpPassword() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getSmtpPassword());
      }
      jsonWriter.name("imapTrashFolder");
      if (object.getImapTrashFolder() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getImapTrashFolder());
      }
      // id sits in the middle of the key order. Read does not depend on position, so this order
      // only affects how the output text looks.
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("imapSentFolder");
      if (object.getImapSentFolder() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getImapSentFolder());
      }
      jsonWriter.name("accountReplyTo");
      if (object.getAccountReplyTo() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getAccountReplyTo());
      }
      jsonWriter.name("accountFromEmail");
      if (object.getAccountFromEmail() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getAccountFromEmail());
      }
      jsonWriter.name("keepExternalMessages");
      // Boolean properties are written as JSON true or false, which the Boolean delegate reads
      // back directly.
      if (object.getKeepExternalMessages() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getKeepExternalMessages());
      }
      jsonWriter.name("smtpSecurityType");
      if (object.getSmtpSecurityType() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getSmtpSecurityType());
      }
      jsonWriter.name("smtpUseMainCredentials");
      if (object.getSmtpUseMainCredentials() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getSmtpUseMainCredentials());
      }
      jsonWriter.name("smtpUser");
      if (object.getSmtpUser() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getSmtpUser());
      }
      jsonWriter.name("accountEmail");
      if (object.getAccountEmail() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getAccountEmail());
      }
      jsonWriter.name("smtpHost");
      if (object.getSmtpHost() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getSmtpHost());
      }
      // Uses the same cached Long delegate as smtpPort, accountOrder and autoCheckInterval.
      jsonWriter.name("port");
      if (object.getPort() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Long> long__adapter = this.long__adapter;
        if (long__adapter == null) {
          this.long__adapter = long__adapter = this.gson.getAdapter(Long.class);
        }
        long__adapter.write(jsonWriter, object.getPort());
      }
      jsonWriter.name("securityType");
      if (object.getSecurityType() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getSecurityType());
      }
      jsonWriter.name("useAuthentication");
      if (object.getUseAuthentication() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getUseAuthentication());
      }
      jsonWriter.name("accountFromName");
      if (object.getAccountFromName() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getAccountFromName());
      }
      jsonWriter.name("smtpUseAuthentication");
      if (object.getSmtpUseAuthentication() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.getSmtpUseAuthentication());
      }
      // The last key written. Its order matches read's switch, but read would accept any order.
      jsonWriter.name("username");
      if (object.getUsername() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getUsername());
      }
      // Closes the object opened at the start of write. Every branch above writes exactly one
      // value, so names and values stay paired.
      jsonWriter.endObject();
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("TypeAdapter(").append("ExternalMailAccount").append(")");
      return sb.toString();
    }
  }
}
