/*
 * Unchecked exception for when a token has not been persisted.
 */
package com.prirazo.yourdigitalcar.exceptions;

public class PersistenceTokenNotExists extends RuntimeException {

  public PersistenceTokenNotExists() {
    super("Token is not persisted");
  }

}
