/*
 * Name entry for a high score: the text box listens to its own commands and, on any of them,
 * stores the current GameCanvas score under the typed name through ScoreStore, then reinitialises
 * the game engine.
 */
package app.j2me.projects.jumpingBallons;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import app.j2me.projects.base.ScoreStore;

/** Ввод имени игрока, попавшего в таблицу рекордов. */
class MessageScreen extends TextBox implements CommandListener {
    /** Команда сохранения рекорда. */
    Command okCommand = new Command("OK", Command.OK, 1);

    /**
     * @param title
     *            сообщение о занятом месте
     */
    MessageScreen(String title) {
        // Starts empty and accepts up to 10 characters of any kind.
        super(title, "", 10, TextField.ANY);
        addCommand(okCommand);
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        new ScoreStore().replaceFirst(GameCanvas.score, getString());
        GameCanvas.engine.initialize();
    }
}
