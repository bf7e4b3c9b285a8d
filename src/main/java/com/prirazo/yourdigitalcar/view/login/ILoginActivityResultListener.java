/*
 * Callbacks for a login activity's outcome: the login result as a view model, and the decoded SAML
 * response user data.
 */
package com.prirazo.yourdigitalcar.view.login;

import com.prirazo.yourdigitalcar.model.network.http.data.authentication.DecodeSAMLResponseUserDto;
import com.prirazo.yourdigitalcar.view.modelview.login.LoginResultInfoModelView;

public interface ILoginActivityResultListener {
	void onLoginResult(LoginResultInfoModelView loginResultInfo);
	void onSamlResponse(DecodeSAMLResponseUserDto samlResponse);
}
