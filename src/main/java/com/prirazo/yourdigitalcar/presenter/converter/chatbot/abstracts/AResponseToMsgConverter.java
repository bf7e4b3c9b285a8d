/*
 * Base class for response converters. It creates the view through createView and sets its owner
 * and timestamp; subclasses call super.convertMsg and then add their own content.
 */
package com.prirazo.yourdigitalcar.presenter.converter.chatbot.abstracts;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.interfaces.IResponseToMsgConverter;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.orhanobut.logger.Logger;

import java.util.Date;

public abstract class AResponseToMsgConverter<T extends ABotMessageModelView>
		implements IResponseToMsgConverter<T> {

	@Override
	public T convertMsg(
			final ChatBotMsgResponseDto msg) {

		final T ret = createView();

		// Owner is 1 when the sender equals "user" in any letter case. It is 0 for any other
		// sender, including null.
		ret.setOwner("user".equalsIgnoreCase(msg.getSender()) ? 1 : 0);

		final Date parsedDate = DateUtils.parseIsoDateTimeMillis(msg.getDate());
		// If the date cannot be parsed, the timestamp is left unset on the view and only an error
		// is logged.
		if (parsedDate != null) {
			ret.setTimestamp(parsedDate.getTime());
		} else {
			Logger.e("msg date not properly formatted: %s", msg.getDate());
		}

		return ret;
	}

	protected abstract T createView();
}
