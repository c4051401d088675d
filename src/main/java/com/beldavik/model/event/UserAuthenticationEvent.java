/*
 * Carries the outcome of an authentication step: an access token whose presence alone decides
 * isAuthenticated, plus either the next screen to switch to or a subscription list, depending on
 * which constructor built it. The token and subscriptions can be replaced later; the next screen
 * is fixed at construction.
 */
package com.beldavik.model.event;

import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.model.AccessToken;
import com.beldavik.model.data.model.Suscription;

import java.util.ArrayList;

/**
 * Event when a user is authenticated or need to be recognised
 */
public class UserAuthenticationEvent {
  private AccessToken accessToken;
  private ScreenSwitchEvent nextScreenSwitchEvent;
  private ArrayList<Suscription> suscription;

  public UserAuthenticationEvent(AccessToken accessToken, ScreenSwitchEvent screenSwitchEvent) {
    this.accessToken = accessToken;
    this.nextScreenSwitchEvent = screenSwitchEvent;
  }

  public UserAuthenticationEvent(AccessToken accessToken, ArrayList<Suscription> suscription) {
    this.accessToken = accessToken;
    this.suscription = suscription;
  }

  public UserAuthenticationEvent(AccessToken accessToken) {
    this.accessToken = accessToken;
  }

  public UserAuthenticationEvent() {

  }

  /**
   * A null token, as left by the no-argument constructor, means not authenticated; the token's
   * contents are not checked.
   */
  public boolean isAuthenticated() {
    return accessToken != null;
  }

  public AccessToken getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(AccessToken accessToken) {
    this.accessToken = accessToken;
  }

  public ArrayList<Suscription> getSuscription() {
    return suscription;
  }

  public void setSuscription(ArrayList<Suscription> suscription) {
    this.suscription = suscription;
  }

  /**
   * Null unless the ScreenSwitchEvent constructor was used.
   */
  public ScreenSwitchEvent getNextScreenSwitchEvent() {
    return nextScreenSwitchEvent;
  }
}
