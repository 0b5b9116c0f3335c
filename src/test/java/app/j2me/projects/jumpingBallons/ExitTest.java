package app.j2me.projects.jumpingBallons;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class ExitTest {
    @Test
    public void exitInTheExitScreenEndsTheMidlet() {
        GameCanvas game = Host.start();
        game.commandAction(game.menuCommand, game);
        game.menuList.setSelectedIndex(3, true);
        game.commandAction(List.SELECT_COMMAND, game.menuList);
        MyMIDlet midlet = game.midlet;
        midlet.commandAction(midlet.exitCommand, Host.shown(MainMenuForm.class));
        assertNull(midlet.game);
        assertNull(GameCanvas.engine);
    }
}
