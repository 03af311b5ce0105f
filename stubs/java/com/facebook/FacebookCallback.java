// Stand-in for the Facebook SDK (sign-in is not rebuilt here): signs in at once as a local user.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
