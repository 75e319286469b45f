/*
 * Starts the app by building the display and the shared ChatCanvas, stops the canvas on destroy,
 * and keeps small settings in RMS through static helpers. Each key maps to its own record store
 * named "vh" plus the key, whose single record writeRecord creates or overwrites; most readers
 * turn a missing record into a default. IP addresses and ports are saved as indexed text records,
 * with their count under its own key.
 */
import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class T50MMidlet extends MIDlet {

  public static T50MMidlet instance;

  public T50MMidlet() {
    T50MMidlet.instance = this;
  }

  protected void startApp() {
    new AppDisplay(this);
    ChatCanvas.instance = new ChatCanvas();
    ChatCanvas.restoreDisplay();
  }

  public void pauseApp() {
  }

  /**
   * Clears the canvas running flag; nothing else is released here.
   */
  public void destroyApp(boolean flag) {
    ChatCanvas.instance.running = false;
  }

  public static byte[] readRecord(String name) {
    try {
      // Opening without create throws when the store is absent, and the catch turns that, like any
      // other failure, into null.
      RecordStore rs = RecordStore.openRecordStore("vh" + name, false);
      byte[] d = rs.getRecord(1);
      rs.closeRecordStore();
      return d;
    } catch (Exception e) {
      return null;
    }
  }

  public static void writeRecord(String name, byte[] data) {
    try {
      RecordStore rs = RecordStore.openRecordStore("vh" + name, true);
      // Keeps a single record: an existing one is overwritten at id 1 rather than added to, and
      // errors are silently dropped.
      if (rs.getNumRecords() > 0) {
        rs.setRecord(1, data, 0, data.length);
      } else {
        rs.addRecord(data, 0, data.length);
      }
      rs.closeRecordStore();
    } catch (Exception e) {
    }
  }

  public static int readVersionByte() {
    byte[] record = readRecord("vb");
    return (record == null) ? 0 : record[0];
  }

  /**
   * Big-endian assembly with each byte masked to drop sign extension: bytes 0, 0, 1, -1 give 256 +
   * 255 = 511, not -1.
   */
  public static int bytesToInt(byte b1, byte b2, byte b3, byte b4) {
    int i = (((b1 << 24) & 0xff000000) | ((b2 << 16) & 0xff0000)
        | ((b3 << 8) & 0xff00) | (b4 & 0xff));
    return i;
  }

  public static int readChecksum() {
    byte[] record = readRecord("checksum");
    // -1 marks a missing or malformed checksum record, which must be exactly four bytes.
    return (record == null || record.length != 4) ? -1
        : bytesToInt(record[0], record[1], record[2], record[3]);
  }

  // UI language index (0 English, 1 Vietnamese without accents, 2 with accents); -1 until one is chosen
  public static int readLang() {
    byte[] record = readRecord("lang");
    return (record == null || record.length == 0) ? -1 : record[0];
  }

  public static void writeLang(int lang) {
    byte[] data = new byte[1];
    data[0] = (byte) lang;
    writeRecord("lang", data);
  }

  // Colour theme index of the settings screen
  public static int readColor() {
    byte[] record = readRecord("color");
    return (record == null || record.length == 0) ? 0 : record[0];
  }

  // Typing speed index of the settings screen
  public static int readCaret() {
    byte[] record = readRecord("caret");
    return (record == null || record.length == 0) ? 0 : record[0];
  }

  public static String[] splitString(String input, String delimiter) {
    Vector vector = new Vector();
    int index;
    // Consumes the input one delimiter at a time, so "a,,b" split on "," yields "a", "", "b", and
    // input without the delimiter yields a single element.
    while((index = input.indexOf(delimiter)) >= 0) {
      vector.addElement(input.substring(0, index));
      input = input.substring(index + delimiter.length());
    }
    vector.addElement(input);
    String[] result = new String[vector.size()];
    if(vector.size() > 0) {
      for(int i = 0; i < vector.size(); i++)
        result[i] = (String) vector.elementAt(i);
    }
    return result;
  }

  public static int readIpCount() {
    byte[] record = T50MMidlet.readRecord("nIP");
    if(record == null) {
      return -1;
    } else {
	  // Log output is disabled; the message is only built
	  LogForm.getInstance();
	  new StringBuffer("loadNIP=").append(record[0]).toString();
      return record[0];
    }
  }
  
  public static int[] loadPorts() {
    int ips = readIpCount();
    // With no saved count, returns an empty array rather than null.
    if (ips < 0) return new int[0];

    int[] result = new int[ips];
    for (int i = 0; i < ips; i++) {
      // Ports are stored as decimal text, one record per index.
      byte[] record = T50MMidlet.readRecord(new StringBuffer("_Port").append(i).toString());
      if (record == null)
        result[i] = Integer.parseInt(null);
      else {
        String port = new String(record);
        result[i] = Integer.parseInt(port);

		LogForm.getInstance();
		new StringBuffer(">> Get Port from RMS: ").append(result[i]).toString();
      }
    }
    return result;
  }


  public static void saveIps(String[] ips) {
    int count = ips.length;

	LogForm.getInstance();
	new StringBuffer("SAVE nIP=").append(count).toString();

    byte[] countBytes = new byte[1];
    // The count is kept in one signed byte, so 200 addresses read back as -56 and loadPorts then
    // returns no ports.
    countBytes[0] = (byte) count;
    writeRecord("nIP", countBytes);
    for(int i = 0; i < ips.length; ++i) {
      String ip = ips[i];
      T50MMidlet.writeRecord(new StringBuffer("_IP").append(i).toString(), ip.getBytes());

	  LogForm.getInstance();
	  new StringBuffer("<< Save IP to RMS: ").append(ips[i]).toString();

    }
  }

  /**
   * Stores no count; loadPorts reads the count saved by saveIps and expects a port record for each
   * of those indices.
   */
  public static void savePorts(int ports[]) {
    for(int i = 0; i < ports.length; ++i) {
      String port = new StringBuffer(String.valueOf(ports[i])).toString();
      T50MMidlet.writeRecord(new StringBuffer("_Port").append(i).toString(), port.getBytes());

	  LogForm.getInstance();
	  new StringBuffer("<< Save port to RMS: ").append(ports[i]).toString();
    }
  }

	protected void startAppBackup(T50MMidlet midlet) {
		ChatCanvas.instance = new ChatCanvas();
		ChatCanvas.restoreDisplay();
	}
}
