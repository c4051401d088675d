/*
 * Gathers what a BranchBuilding shows on screen: name, description and gallery are copied as-is,
 * and the contact data becomes a list of typed info rows in a fixed order, address, phone, email,
 * then web. Each row is added only when its source data is present, so the list may be empty but
 * is never null after construction. Every field has a setter, letting callers replace any of them
 * afterwards.
 */
package com.beldavik.model.helper;

import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.Gallery;

import java.util.ArrayList;

/**
 * This is a model for branchBuilding detail
 * providing branchBuilding information
 */
@SuppressWarnings("unused")
public class InfoModelTransformer {
  private String title;
  private String description;
  private Gallery gallery;
  private ArrayList<InfoRowModelTransformer> infoModelTransformer;

  public InfoModelTransformer(BranchBuilding branchBuilding) {
    this.title = branchBuilding.getName();
    this.description = branchBuilding.getDescription();
    this.gallery = branchBuilding.getGallery();

    this.infoModelTransformer = new ArrayList<>();
    // The address row depends on the coordinates, not on the address text, which may be null; both
    // latitude and longitude must be non-null.
    if (branchBuilding.getLatitude() != null
        && branchBuilding.getLongitude() != null) {
      this.infoModelTransformer.add(new InfoRowModelTransformer.Address(
          branchBuilding.getAddress(), branchBuilding.getLatitude(), branchBuilding.getLongitude()));
    }
    // Phone, email and web reuse the value as both row title and payload; null or empty values are
    // skipped.
    if (branchBuilding.getPhone() != null &&  !branchBuilding.getPhone().isEmpty() ) {
      this.infoModelTransformer.add(new InfoRowModelTransformer.Phone(
          branchBuilding.getPhone(), branchBuilding.getPhone()));
    }
    if (branchBuilding.getEmail() != null && !branchBuilding.getEmail().isEmpty()) {
      this.infoModelTransformer.add(new InfoRowModelTransformer.Email(
          branchBuilding.getEmail(), branchBuilding.getEmail()));
    }
    if (branchBuilding.getWebsite() != null && !branchBuilding.getWebsite().isEmpty()) {
      this.infoModelTransformer.add(new InfoRowModelTransformer.Web(
          branchBuilding.getWebsite(), branchBuilding.getWebsite()));
    }
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Gallery getGallery() {
    return gallery;
  }

  public void setGallery(Gallery gallery) {
    this.gallery = gallery;
  }

  public ArrayList<InfoRowModelTransformer> getInfoModelTransformer() {
    return infoModelTransformer;
  }

  public void setInfoModelTransformer(
      ArrayList<InfoRowModelTransformer> infoModelTransformer) {
    this.infoModelTransformer = infoModelTransformer;
  }
}
