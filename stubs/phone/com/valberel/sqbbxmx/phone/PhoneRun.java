// Stand-in for the phone: one session of the app on the Robolectric device, started by Phone.main. The app's
// files (its save R_) live in the phone's storage folder between sessions, as on a phone's flash memory.
package com.valberel.sqbbxmx.phone;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneRun {
    @Test
    public void run() throws IOException {
        // Robolectric gives the app a new, empty files folder each session: it becomes a link to the storage.
        Path storage = Files.createDirectories(Paths.get(System.getProperty("phone.storage", "target/phone-storage")));
        Path files = RuntimeEnvironment.getApplication().getFilesDir().toPath();
        Files.delete(files);
        Files.createSymbolicLink(files, storage.toAbsolutePath());
        Device device = Device.start(System.getProperty("phone.imsi"), System.getProperty("phone.iccid"), true);
        while (!device.closed()) {
            device.frame();
        }
    }
}
