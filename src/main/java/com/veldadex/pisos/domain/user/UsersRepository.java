/*
 * Suspending phone-number validation contract, seen from Java with an explicit Continuation.
 */
package com.veldadex.pisos.domain.user;

import kotlin.coroutines.Continuation;

public interface UsersRepository {
  Object validateUserPhone(String phone, Continuation<? super ValidateUserPhoneResult> continuation);
}
