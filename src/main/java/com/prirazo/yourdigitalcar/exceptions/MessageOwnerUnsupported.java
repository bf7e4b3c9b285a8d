/*
 * Unchecked exception for a bot message model that is not supported for the user; its message
 * includes the model.
 */
package com.prirazo.yourdigitalcar.exceptions;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

public class MessageOwnerUnsupported extends RuntimeException {

  public MessageOwnerUnsupported(ABotMessageModelView owner) {
    super("Message type not supported for user: " + owner);
  }

}
