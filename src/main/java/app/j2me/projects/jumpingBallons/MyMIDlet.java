/*
 * Application entry point: the constructor obtains the Display and builds the menu and options
 * screens, startApp launches a StartupThread, and commandAction dispatches on four Command objects
 * compared by identity. game holds the current GameCanvas; restart resets it and builds a fresh
 * one with the same display, screens and this MIDlet.
 */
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

  private Displayable exitScreen;
  private Displayable newGameScreen;

  private SplashCanvas splashScreen = new SplashCanvas();

  public MyMIDlet () {
    display = Display.getDisplay(this);
    exitScreen = new MainMenuForm(this);
    newGameScreen = new OptionsForm(this);
  }

  /**
   * Resets any running game, drops every reference and then calls notifyDestroyed, so the MIDlet
   * ends whether reached from quit or the exit command.
   */
  protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    if (game != null) {
      game.reset();
    }

    game = null;
    display = null;
    exitScreen = null;
    newGameScreen = null;
    Runtime.getRuntime().gc();
    this.notifyDestroyed();
  }

  protected void pauseApp() {
  }

  protected void startApp() throws MIDletStateChangeException {
    // Each call starts a new StartupThread.
    new StartupThread(this).start();
  }

  static SplashCanvas getSplashScreen (MyMIDlet midlet) {
    return midlet.splashScreen;
  }

  static void setSplashScreen (MyMIDlet midlet, SplashCanvas splashScreen) {
    midlet.splashScreen = splashScreen;
  }

  static Displayable getExitScreen (MyMIDlet midlet) {
    return midlet.exitScreen;
  }

  static Displayable getNewGameScreen (MyMIDlet midlet) {
    return midlet.newGameScreen;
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


      // Commands are matched by reference, so resumeCommand and menuCommand stay distinct objects
      // although both are built from the same string and both show game.menuList.
      if (command == exitCommand) {
        destroyApp(false);
      }

      if (command == resumeCommand) {
        display.setCurrent(game.menuList);
      }

      if (command == restartCommand) {
        // With no game, reset throws NullPointerException, which is caught below, so no new game
        // is created.
        game.reset();
	game = null;

	Runtime.getRuntime().gc();

        game = new GameCanvas(display, exitScreen, newGameScreen, this);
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
	// XORs each character with a key chosen by index mod 5; applying it twice gives back the
	// input.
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
