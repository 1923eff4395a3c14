/*
 * Contract for screens that react to server responses. It has one callback per outcome, such as
 * connected, timeout, maintenance or denied. It also covers a password hash hand-off that may
 * throw NoSuchAlgorithmException, a failed integrity validation carrying its
 * ApiResponseStatusModel, and saving and restoring server state in a Bundle. Finally,
 * getApiResponseModel builds an ApiResponseStatusModel from a status string and a code.
 */
package app.mvp.view;

import android.os.Bundle;

import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;

import java.security.NoSuchAlgorithmException;

public interface ServerResponseView extends BaseView {
    void onServerResponse();

    void onServerConnected();

    void onServerDisconnected();

    void onServerAuthorized();

    void onServerRefresh();

    void onServerRetry();

    void onServerTimeout();

    void onServerUnavailable();

    void onServerMaintenance();

    void onServerDenied();

    void onServerError();

    void onPasswordHashed(String passwordHash) throws NoSuchAlgorithmException;

    void onIntegrityValidationFailed(ApiResponseStatusModel responseModel);

    void showServerMessage(String message);

    void saveServerState(Bundle outState);

    void restoreServerState(Bundle inState);

    ApiResponseStatusModel getApiResponseModel(String status, int code);

    abstract class ServerResponseViewDefaults {
        /**
         * With mask 1 set, getResponseModelDefault(view, null, 404, 1, null) calls
         * getApiResponseModel(FAILURE, 404); with mask 0 the given status passes through, the code
         * is never changed, and a non-null last argument throws first.
         */
        public static ApiResponseStatusModel getResponseModelDefault(ServerResponseView serverResponseView, String status, int code, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getApiResponseModel");
            }
            // Bit 1 of the mask marks an omitted status, which falls back to FAILURE.
            return serverResponseView.getApiResponseModel((mask & 1) != 0 ? ServerResponseStatus.Companion.getFAILURE() : status, code);
        }
    }
}
