package app.j2me.projects.jumpingBallons;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MyMIDlet extends MIDlet implements CommandListener {

  GameCanvas game; // Current game, null when none is running
  Display display;

  private Displayable firstScreen;
  private Displayable secondScreen;

  private SplashCanvas state = new SplashCanvas();

  public MyMIDlet () {
    display = Display.getDisplay(this);
    firstScreen = new MainMenuForm(this);
    secondScreen = new OptionsForm(this);
  }

  protected void destroyApp(boolean p1) throws MIDletStateChangeException {
    if (game != null) {
      game.reset();
    }

    game = null;
    display = null;
    firstScreen = null;
    secondScreen = null;
    Runtime.getRuntime().gc();
    this.notifyDestroyed();
  }

  protected void pauseApp() {
  }

  protected void startApp() throws MIDletStateChangeException {
    (new StartupThread(this)).start();
  }

  static SplashCanvas getState (MyMIDlet midlet) {
    return midlet.state;
  }

  static void setState (MyMIDlet midlet, SplashCanvas state) {
    midlet.state = state;
  }

  static Displayable getFirstScreen (MyMIDlet midlet) {
    return midlet.firstScreen;
  }

  static Displayable getSecondScreen (MyMIDlet midlet) {
    return midlet.secondScreen;
  }

  public void quit () {
    try {
      destroyApp(false);
    }
    catch (MIDletStateChangeException e) {
      //
    }
  }

  public void commandAction (Command command, Displayable displayable) {
    try {


      if (command == exitCommand) {
        destroyApp(false);
      }

      if (command == resumeCommand) {
        display.setCurrent(game.menuList);
      }

      if (command == restartCommand) {
        game.reset();
	game = null;

	Runtime.getRuntime().gc();

        game = new GameCanvas(display, firstScreen, secondScreen, this);
      }

      if (command == menuCommand) {
	display.setCurrent(game.menuList);
      }
    }
    catch (MIDletStateChangeException e) {
      //
    }
    catch (NullPointerException e) {
      //
    }
  }

  public Command exitCommand = new Command(xorDecode("\012g\007o"), Command.SCREEN, 1);
  public Command resumeCommand = new Command(xorDecode("\015~\015p"), Command.BACK, 1);
  public Command restartCommand = new Command(xorDecode("\035z\035oL=k"), Command.SCREEN, 1);
  public Command menuCommand = new Command(xorDecode("\015~\015p"), Command.BACK, 1);

	// XOR with a repeating five-value key
	private static String xorDecode (String encoded) {
	char[] enc = encoded.toCharArray();
	for (int i = 0; i < enc.length; ++i) {
	  int key;
	  switch (i % 5) {
	    case 0: key = 79; break;
	    case 1: key = 31; break;
	    case 2: key = 110; break;
	    case 3: key = 27; break;
	    default: key = 45; break;
	  }
	  enc[i] ^= (char) key;
	}
return new String(enc);
}

}
