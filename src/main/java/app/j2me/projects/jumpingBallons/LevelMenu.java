package app.j2me.projects.jumpingBallons;

import javax.microedition.lcdui.List;

/** Меню игры, выбор пункта обрабатывает холст игры. */
class LevelMenu extends List {
    LevelMenu(String[] items, GameCanvas game) {
        super("Menu", List.IMPLICIT, items, null);
        setCommandListener(game);
    }
}
