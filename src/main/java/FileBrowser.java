/*
 * A singleton full-screen list lets the user walk the device file system and pick a PNG or JPG
 * image. The static path holds the folder being shown and is exposed through getPath and setPath;
 * loadEntries refills the list from it and lists the file system roots when it is "/". Choosing an
 * image returns to the chat canvas and, if a listener is set, starts a chosen-file task on a new
 * thread. Choosing anything else starts a directory-change task. Cancel, or a failure while
 * loading in show, returns to the canvas.
 */
import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class FileBrowser extends List
  implements CommandListener
{
  private static FileBrowser instance;
  public Action listener;
  private static String path;
  private static Command cancelCommand;
  private static Command selectCommand;

  public static FileBrowser getInstance()
  {
    if (instance == null)
      instance = new FileBrowser();
    return instance;
  }

  public final void show()
  {
    // Each call restarts at the roots. The display is switched before loading, so a failure can
    // switch it straight back.
    Display.getDisplay(T50MMidlet.instance).setCurrent(this);
    try
    {
      path = "/";
      loadEntries();
      return;
    }
    catch (Exception e)
    {
    }
    ChatCanvas.restoreDisplay();
  }

  protected FileBrowser()
  {
    // List type 3 is IMPLICIT, so picking an item fires the select command; the commands of type 2
    // and 4 are BACK and OK.
    super("File Browser", 3);
    cancelCommand = new Command(LocalizedStrings.getCancelLabel(), 2, 0);
    selectCommand = new Command(LocalizedStrings.getOkLabel(), 4, 0);
    path = "/";
    setSelectCommand(selectCommand);
    addCommand(cancelCommand);
    setCommandListener(this);
  }

  public final void commandAction(Command command, Displayable displayable)
  {
    if (command == cancelCommand)
    {
      ChatCanvas.restoreDisplay();
      return;
    }
    if (command == selectCommand)
    {
      String name;
      if (((name = getString(getSelectedIndex())).toLowerCase().endsWith("png")) || (name.toLowerCase().endsWith("jpg")))
      {
        ChatCanvas.restoreDisplay();
        if (this.listener != null)
          new Thread(new FileChosenTask(this)).start();
        return;
      }
      // Any entry that is not an image, including "..", goes to the directory-change task, which
      // runs on its own thread rather than inside this callback.
      new Thread(new DirectoryChangeTask(this, name)).start();
    }
  }

  public final String selectedPath()
  {
    String name;
    if ((!(name = getString(getSelectedIndex())).endsWith("/")) && (!name.equals("..")))
      return new StringBuffer("file:///").append(path).append(name).toString();
    return "";
  }

  public final void loadEntries() throws IOException
  {
    Connection connection = null;
    deleteAll();
    Enumeration entries;
    if ("/".equals(path))
    {
      entries = FileSystemRegistry.listRoots();
      setTitle("File Browser");
    }
    else
    {
      // Below the root level, ".." is always the first item.
      append("..", null);
      System.out.println(new StringBuffer("file://localhost/").append(path).toString());
      FileConnection fileConnection = (FileConnection)Connector.open(new StringBuffer("file://localhost/").append(path).toString());
      connection = fileConnection;
      try
      {
        entries = fileConnection.list();
      }
      catch (IOException e)
      {
        // Closing before rethrowing keeps a failed listing from leaving the connection open.
        fileConnection.close();
        throw e;
      }
      setTitle(path);
    }
    // only folders and png/jpg images are listed
    while (entries.hasMoreElements())
    {
      String entry;
      if ((entry = String.valueOf(entries.nextElement())) != null)
      {
        if (entry.endsWith("/"))
        {
          append(entry, null);
          continue;
        }
        if ((entry.toLowerCase().endsWith("png")) || (entry.toLowerCase().endsWith("jpg")))
          append(entry, null);
      }
    }
    if (connection != null)
      connection.close();
  }

  static String getPath()
  {
    return path;
  }

  static void setPath(String newPath)
  {
    path = newPath;
  }
}
