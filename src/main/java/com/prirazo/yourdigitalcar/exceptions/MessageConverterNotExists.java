/*
 * Unchecked exception for when a bot message model has no message converter; its message includes
 * the model.
 */
package com.prirazo.yourdigitalcar.exceptions;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

public class MessageConverterNotExists extends RuntimeException {

  public MessageConverterNotExists(ABotMessageModelView model) {
    super("Message converter not exists for this type of model: " + model);
  }

}
