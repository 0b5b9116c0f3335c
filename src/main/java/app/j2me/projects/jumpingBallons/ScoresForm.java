/*
 * Shows the top three records from the shared ScoreStore, creating the store if needed and
 * dropping it after reading. The two-argument constructor adds a back command and makes the form
 * current.
 */
package app.j2me.projects.jumpingBallons;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import app.j2me.projects.base.ScoreStore;

/** Список рекордов. */
class ScoresForm extends Form implements CommandListener {
    /** Команда "Назад". */
    Command backCommand;

    /** Экран, на который возвращается приложение. */
    Displayable returnScreen;

    /** Объект дисплея. */
    Display display;

    /** Создается форма списка рекордов. */
    ScoresForm() {
        // Builds the list only: it has no command and does not show itself.
        super(decodeText("\022\002\010\024T)\010\000\016\021)"));
        // Uses the shared static store, creating it if no other code has.
        if (GameCanvas.highScores == null)
            GameCanvas.highScores = new ScoreStore();
        String[] records = GameCanvas.highScores.getRecords();
        // Reads exactly indexes 0 to 2, so getRecords must return at least three entries. Each
        // item is labeled with its rank, from 1 to 3.
        for (byte i = 0; i < 3; i++) {
            append(new StringItem(i + 1 + "", records[i]));
            // An empty line after each record spaces the entries apart.
            append("");
        }
        // Nulls the shared store after reading, so the next opening reads it again.
        GameCanvas.highScores = null;
        Runtime.getRuntime().gc();
    }

    /** Создает список рекордов и инициализирует возврат назад.
     * @param disp объект экрана
     * @param screen экран, на который возвращается приложение при нажатии
     *        команды "Назад"
     */
    ScoresForm(Display disp, Displayable screen) {
        // The contents are built first, and then the back handling is added.
        this();
        display = disp;
        returnScreen = screen;
        backCommand = new Command(decodeText("\030\012\014\027"), Command.BACK, 0);
        addCommand(backCommand);
        setCommandListener(this);
        // Makes itself current, so the caller only needs to construct it.
        display.setCurrent(this);
    }

    /**
     * Unlike InfoForm, the fields are kept, so the back command works every time.
     */
    public void commandAction(Command c, Displayable s) {
        if (c == backCommand)
            display.setCurrent(returnScreen);
    }

    /**
     * The same per-position XOR scheme, with this class's own five-character key.
     */
    private static String decodeText(String message) {
        char[] a = message.toCharArray();
        int b = 0;
        // снимает XOR-маскировку циклическим ключом из пяти символов
        for (int i = 0, j = a.length; i < j; i++)
            switch (b++ % 5) {
            case 0:
                a[i] = (char) (a[i] ^ 'Z');
                break;
            case 1:
                a[i] = (char) (a[i] ^ 'k');
                break;
            case 2:
                a[i] = (char) (a[i] ^ 'o');
                break;
            case 3:
                a[i] = (char) (a[i] ^ '|');
                break;
            default:
                a[i] = (char) (a[i] ^ 't');
            }
        return new String(a);
    }

}
