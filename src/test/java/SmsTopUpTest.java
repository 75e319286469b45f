import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Top-up by premium SMS (J22): each amount of My Profile's "Vihuni Fund" list sends "vhn nap <id>" to its own number. */
public class SmsTopUpTest {

    /** The lines "<number>\t<text>" the SMS stand-in recorded. */
    static List<String> sent() throws Exception {
        List<String> lines = new ArrayList<String>();
        File f = org.microemu.cldc.sms.Connection.record();
        if (!f.exists()) {
            return lines;
        }
        BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
        try {
            for (String s = r.readLine(); s != null; s = r.readLine()) {
                lines.add(s);
            }
        } finally {
            r.close();
        }
        return lines;
    }

    @Test
    public void topUp() throws Exception {
        Phone.start(0);
        Phone.server.register("alice", "secret", "Alice Nguyen", "");
        Phone.login("alice", "secret");
        Phone.home();
        Phone.click(Phone.widget(Phone.active(), LocalizedStrings.getMyProfileLabel()));
        Phone.waitForScreen(OwnProfileScreen.class);
        OwnProfileScreen profile = (OwnProfileScreen) Phone.active();
        Phone.click(profile.options[4]);
        String[] amounts = {"2000", "3000", "4000", "5000", "10000", "15000"};
        for (int i = 0; i < amounts.length; i++) {
            Phone.click(Phone.widget(profile, LocalizedStrings.getChargeLabel()));
            if (i >= 3) {
                Phone.choose(LocalizedStrings.getMoreItemsLabel());
            }
            Phone.choose(amounts[i] + " vnd");
            Phone.waitForPopup("Send SMS success");
            Phone.key(Phone.FIRE);
            assertEquals((82 + i) + "00\tvhn nap alice", sent().get(i));
        }
        assertEquals(6, sent().size());
        assertEquals(0, Phone.server.account("alice").money);
    }
}
