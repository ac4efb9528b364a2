/*
 * Holds a push notification's six properties (an app id, a user id, a string uid, an integer code,
 * a long creation time and a nested Fields) as immutable references and gives them value
 * semantics. The nested Builder gathers properties, and build() hands them to the
 * AutoValue_Notification subclass. toBuilder() seeds a Builder from an existing value. No property
 * is checked, so each may be null.
 */
package com.minonia.messaging.whitelabelmail.push.model;


/**
 * Fields, accessors, equals, hashCode and builder of Notification (AutoValue's output for it); AutoValue_Notification adds the Gson adapter.
 */
abstract class $AutoValue_Notification extends Notification {
  private final String appId;
  private final String userId;
  private final String uid;
  private final Integer code;
  private final Long creationTime;
  private final Fields fields;

  $AutoValue_Notification(String appId, String userId, String uid, Integer code, Long creationTime, Fields fields) {
    this.appId = appId;
    this.userId = userId;
    this.uid = uid;
    this.code = code;
    this.creationTime = creationTime;
    this.fields = fields;
  }

  @Override
  public String getAppId() {
    return appId;
  }

  @Override
  public String getUserId() {
    return userId;
  }

  @Override
  public String getUid() {
    return uid;
  }

  @Override
  public Integer getCode() {
    return code;
  }

  @Override
  public Long getCreationTime() {
    return creationTime;
  }

  @Override
  public Fields getFields() {
    return fields;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Notification matches when all six properties are equal by Objects.equals; the nested
    // Fields is compared with its own equals, so equal but distinct Fields objects still match.
    if (!(o instanceof Notification)) {
      return false;
    }
    Notification that = (Notification) o;
    return java.util.Objects.equals(appId, that.getAppId())
        && java.util.Objects.equals(userId, that.getUserId())
        && java.util.Objects.equals(uid, that.getUid())
        && java.util.Objects.equals(code, that.getCode())
        && java.util.Objects.equals(creationTime, that.getCreationTime())
        && java.util.Objects.equals(fields, that.getFields());
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property multiplies by 1000003 and XORs in its hash (0 for null),
    // in the order equals uses; the nested Fields adds its own hashCode.
    int h = 1;
    h = h * 1000003 ^ java.util.Objects.hashCode(appId);
    h = h * 1000003 ^ java.util.Objects.hashCode(userId);
    h = h * 1000003 ^ java.util.Objects.hashCode(uid);
    h = h * 1000003 ^ java.util.Objects.hashCode(code);
    h = h * 1000003 ^ java.util.Objects.hashCode(creationTime);
    h = h * 1000003 ^ java.util.Objects.hashCode(fields);
    return h;
  }

  @Override
  public String toString() {
    return "Notification{"
        + "appId=" + appId
        + ", userId=" + userId
        + ", uid=" + uid
        + ", code=" + code
        + ", creationTime=" + creationTime
        + ", fields=" + fields
        + "}";
  }

  @Override
  public Notification.Builder toBuilder() {
    // The new builder holds the same Fields reference as this value; building from it makes a new
    // Notification and this one keeps its values.
    return new Builder(this);
  }

  static final class Builder implements Notification.Builder {
    private String appId;
    private String userId;
    private String uid;
    private Integer code;
    private Long creationTime;
    private Fields fields;

    Builder() {
    }

    private Builder(Notification source) {
      this.appId = source.getAppId();
      this.userId = source.getUserId();
      this.uid = source.getUid();
      this.code = source.getCode();
      this.creationTime = source.getCreationTime();
      this.fields = source.getFields();
    }

    @Override
    public Notification.Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    @Override
    public Notification.Builder userId(String userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public Notification.Builder uid(String uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public Notification.Builder code(Integer code) {
      this.code = code;
      return this;
    }

    @Override
    public Notification.Builder creationTime(Long creationTime) {
      this.creationTime = creationTime;
      return this;
    }

    @Override
    public Notification.Builder fields(Fields fields) {
      this.fields = fields;
      return this;
    }

    @Override
    public Notification build() {
      // Nothing is required, so a builder with no properties set builds a Notification whose
      // getters all return null.
      return new AutoValue_Notification(this.appId, this.userId, this.uid, this.code, this.creationTime, this.fields);
    }
  }
}
