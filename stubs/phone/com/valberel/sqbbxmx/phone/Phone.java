// Stand-in for the phone: starts the game in a 720x1280 window. A mouse click is a tap, Esc is the back key,
// minimising the window is the home key. Options: --imsi DIGITS and --iccid DIGITS put a SIM in the phone
// (e.g. --imsi 460001234567890 for China Mobile, 46001... China Unicom, 46003... China Telecom).
package com.valberel.sqbbxmx.phone;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Phone {
    public static void main(String[] args) {
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--imsi")) System.setProperty("phone.imsi", args[i + 1]);
            else if (args[i].equals("--iccid")) System.setProperty("phone.iccid", args[i + 1]);
            else throw new IllegalArgumentException("unknown option " + args[i]);
        }
        Result result = new JUnitCore().run(PhoneRun.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
