package device;

import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Stands in for the phone's SIM slot: Robolectric's TelephonyManager has no card in slot 0, and the
 * app asks the hidden hasIccCard(int) before it reads the IMSI. Slot 0 holds a card whenever a
 * subscriber id is set.
 */
@Implements(TelephonyManager.class)
public class SimShadow extends ShadowTelephonyManager {
    private String subscriberId;

    @Override
    public void setSubscriberId(String id) {
        super.setSubscriberId(id);
        subscriberId = id;
    }

    @Implementation
    protected boolean hasIccCard(int slotIndex) {
        return slotIndex == 0 && subscriberId != null && !subscriberId.isEmpty();
    }

    @Implementation
    protected String getSubscriberId(int subId) {
        return subscriberId;
    }
}
