/*
 * Uploads an identity document form as a multipart post while the base class shows a progress
 * message.
 */
package app.core;

import com.torleren.unifi.activity.IdentifierDetailActivity;
import com.torleren.unifi.model.BaseResponse;

import java.util.HashMap;

public final class SubmitIdentifierTask extends BaseRequestTask<BaseResponse> {

    private IdentifierDetailActivity activity;

    public SubmitIdentifierTask(IdentifierDetailActivity activity,
            Class<? extends BaseResponse> responseClass, IdentifierDetailActivity context,
                                String progressMessage) {
        super(responseClass, context, progressMessage);
        this.activity = activity;
    }

    @Override
    protected String fetchResponse() {
        // Form values are read from the activity's inputs when the request is built and trimmed of
        // surrounding whitespace. The device id and token come from AppState.cardProfile, agentId
        // is fixed at 1000, and the photo is sent as the Bitmap itself.
        HashMap params = new HashMap<>();
        params.put("deviceId", AppState.cardProfile.cardDeviceId);
        params.put("agentId", 1000);
        params.put("token", AppState.cardProfile.token);
        params.put("firstName", activity.firstName.getText().toString().trim());
        params.put("lastName", activity.lastName.getText().toString().trim());
        params.put("identificationType", activity.typeCode);
        params.put("identificationCode", activity.passportNum.getText().toString().trim());
        params.put("indetificationPicture", activity.photoBitmap);
        return HttpUtils.postMultipart("https://api.service.example/identity/submit", params);
    }

    @Override
    protected void onResponse(BaseResponse response) {

    }

}
