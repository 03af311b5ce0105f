// Stand-in for the Facebook SDK (sign-in is not rebuilt here): signs in at once as a local user.
package com.facebook;

public class FacebookException extends RuntimeException {
}
