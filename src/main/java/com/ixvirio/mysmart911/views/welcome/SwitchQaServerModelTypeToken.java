/*
 * Subclasses Gson's TypeToken so SwitchQaServerModelData can be passed to Gson as a runtime type.
 */
package com.ixvirio.mysmart911.views.welcome;

import com.google.gson.reflect.TypeToken;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;

class SwitchQaServerModelTypeToken extends TypeToken<SwitchQaServerModelData> {
}
