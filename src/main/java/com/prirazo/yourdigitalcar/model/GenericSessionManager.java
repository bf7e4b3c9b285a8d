/*
 * Lazily created process-wide singleton that holds one active flag, which stays false until
 * setActive is called.
 */
package com.prirazo.yourdigitalcar.model;

public class GenericSessionManager {

  private static GenericSessionManager instance;
  private boolean active;

  private GenericSessionManager() {
  }

  public static GenericSessionManager getInstance() {
    if (instance == null) {
      instance = new GenericSessionManager();
    }
    return instance;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }
}
