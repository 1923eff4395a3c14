/*
 * Gson TypeToken fixed to SwitchQaServerModelData, so that generic type can be read at runtime.
 */
package com.ixvirio.mysmart911.views.user;

import com.google.gson.reflect.TypeToken;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;

class UserActivity$1 extends TypeToken<SwitchQaServerModelData> {
  UserActivity$1() {
  }
}
