/*
 * Lets a login screen ask whether moving on is allowed, and trigger the move.
 */
package com.prirazo.yourdigitalcar.view.login;

public interface ILoginActivityRouteController {
	void navigateToNextScreen();

	boolean isRouteAllowed();
}
