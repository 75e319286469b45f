// Seeds the Vihuni client's server list in its record stores before it starts, so that it connects to
// the stand-in chat server on this machine and never to the fixed address in its code. It writes the
// list with the app's own T50MMidlet.saveIps/savePorts. Run it headless just before the app:
//   java -Dvihuni.host=127.0.0.1 -Dvihuni.port=11887 -cp ... org.microemu.app.Headless --rms file SeedServerList
import javax.microedition.midlet.MIDlet;

public class SeedServerList extends MIDlet {

    public static void seed(String host, int port) {
        T50MMidlet.saveIps(new String[] {host});
        T50MMidlet.savePorts(new int[] {port});
    }

    protected void startApp() {
        String host = System.getProperty("vihuni.host");
        String port = System.getProperty("vihuni.port");
        seed(host == null ? "127.0.0.1" : host, Integer.parseInt(port == null ? "11887" : port));
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
