// Stand-in for the phone: one session of the app on the Robolectric device, started by Phone.main.
package com.valberel.sqbbxmx.phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneRun {
    @Test
    public void run() {
        Device device = Device.start(System.getProperty("phone.imsi"), System.getProperty("phone.iccid"), true);
        while (!device.closed()) {
            device.frame();
        }
    }
}
