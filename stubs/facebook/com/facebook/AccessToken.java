// Stand-in for Facebook's AccessToken (a sign-in service): the token of a login.
package com.facebook;

public final class AccessToken {
}
