/*
 * Defines the kinds of contact rows a detail screen lists: every row has a fixed title, and the
 * four nested subclasses add an address's coordinates, a web address, an email or a phone number.
 * The constructor is package-private, so new row kinds can only be declared inside this package.
 */
package com.beldavik.model.helper;

/**
 * Base model for an info row. Represent contact data to be shown,
 * for example address, web, email or phone.
 */
public abstract class InfoRowModelTransformer {

  private final String title;

  InfoRowModelTransformer(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public static class Address extends InfoRowModelTransformer {
    /**
     * Coordinates are mutable Double objects, unlike the final fields of the other rows;
     * InfoModelTransformer passes only non-null values.
     */
    private Double latitude;
    private Double longitude;

    public Address(String title, Double latitude, Double longitude) {
      super(title);
      this.latitude = latitude;
      this.longitude = longitude;
    }

    public Double getLatitude() {
      return latitude;
    }

    public void setLatitude(Double latitude) {
      this.latitude = latitude;
    }

    public Double getLongitude() {
      return longitude;
    }

    public void setLongitude(Double longitude) {
      this.longitude = longitude;
    }
  }

  public static class Web extends InfoRowModelTransformer {
    private final String web;

    /**
     * Title and value are kept apart, though InfoModelTransformer passes the same string for both.
     */
    public Web(String title, String web) {
      super(title);
      this.web = web;
    }

    public String getWeb() {
      return web;
    }
  }

  public static class Email extends InfoRowModelTransformer {
    private final String email;

    public Email(String title, String email) {
      super(title);
      this.email = email;
    }

    public String getEmail() {
      return email;
    }
  }

  public static class Phone extends InfoRowModelTransformer {
    private final String phone;

    public Phone(String title, String phone) {
      super(title);
      this.phone = phone;
    }

    public String getPhone() {
      return phone;
    }
  }
}
